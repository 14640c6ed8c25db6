/*
 * Fetches the unread message count for the signed-in user's token and passes the number to the
 * view, showing loading before the request is sent. homeApi is set in onViewAttach, so the count
 * can only be requested after the view attaches.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.MessageCenterView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

public class MessageCenterPresenter extends BasePresenter<MessageCenterView> {

    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void getUnReadCont() {
        view.showLoading();
        homeApi.getUnReadCount(UserHelper.getToken())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<Integer>>(view) {
                    @Override
                    public void success(BaseData<Integer> baseData) {
                        view.reloadUnReadCount(baseData.data);
                    }
                });
    }

}
