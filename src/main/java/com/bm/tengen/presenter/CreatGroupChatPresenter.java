/*
 * Validates a group chat name, then creates the chat through GroupChatApi at the location
 * LocationHelper reports at submit time. On success it shows a toast, finishes the hosting
 * Activity and posts REFRESH_GOURP_LIST on the default RxBus, so subscribers can reload their
 * group lists. chatApi is set in onViewAttach, so submit needs an attached view.
 */
package com.bm.tengen.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.api.GroupChatApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.CreatGroupChatView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.rxbus.RxBus;

public class CreatGroupChatPresenter extends BasePresenter<CreatGroupChatView> {

    private GroupChatApi chatApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        chatApi = getApi(GroupChatApi.class);
    }


    public void submit(String name, String content) {
        // The name must be 2 to 10 chars as counted by String.length(). For example, "ab" passes,
        // while a name of 1 or 11 chars only shows the hint toast and sends nothing. content is
        // not checked.
        if (!TextUtils.isEmpty(name) && name.length() >= 2 && name.length() <= 10) {
            view.showLoading();
            LocationDetailsBean locationDetails = LocationHelper.getLocationDetails();
            chatApi.creatGropChat(UserHelper.getToken(), name, locationDetails.lat, locationDetails.lon, content)
                    .compose(new ResponseTransformer<BaseData>(this.<BaseData>bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            // The toast, finish() and the RxBus event run in that order.
                            // getContext() is cast to Activity, so the attached view's context
                            // must be an Activity or the cast throws.
                            ToastMgr.show("创建成功");
                            ((Activity) getContext()).finish();
                            RxBus.getDefault().send(new RxBusConstants.REFRESH_GOURP_LIST());
                        }
                    });
        } else {
            ToastMgr.show("请输入2-10个字符");
        }
    }

}
