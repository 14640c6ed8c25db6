/*
 * Sends a request to join a group chat room, using the user's token and a reason. On success it
 * tells the user the request is waiting for administrator review and closes the current screen.
 * chatApi is obtained in onViewAttach, so addGrop must be called after attach.
 */
package com.bm.tengen.presenter;

import android.app.Activity;

import com.bm.tengen.model.api.GroupChatApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.AddGroupChatView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

public class AddGroupChatPresenter extends BasePresenter<AddGroupChatView> {
    private GroupChatApi chatApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        chatApi = getApi(GroupChatApi.class);

    }

    public void addGrop(long roomId, String reason) {
        // The loading view is shown before the request is made.
        view.showLoading();
        chatApi.joinGroup(UserHelper.getToken(), roomId, reason)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // getContext() is cast to Activity on the next line. The view must
                        // therefore be backed by an Activity, or that cast fails.
                        ToastMgr.show("您的请求已发送,请等待管理员审核");
                       ((Activity)getContext()).finish();
                    }
                });

    }
}
