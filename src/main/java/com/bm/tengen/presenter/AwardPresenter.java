/*
 * Sends an award of the given number for the target named by a type id and an author id, using the
 * current user's token. On success it notifies the view and posts a REFRESH_USER_INFO_EVENT on the
 * default RxBus. homeApi is assigned in onViewAttach, so award must be called after attach.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.AwardView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.rxbus.RxBus;

public class AwardPresenter extends BasePresenter<AwardView> {
    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void award(int number,
                      long typeid, long authorId) {
        view.showLoading();

        homeApi.award(UserHelper.getToken(), number,typeid, authorId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadAwardSuccess();
                        // The event goes out after the view callback. Subscribers elsewhere can
                        // then reload user information without holding a reference to this
                        // presenter.
                        RxBus.getDefault().send(new RxBusConstants.REFRESH_USER_INFO_EVENT());
                    }
                });
    }
}
