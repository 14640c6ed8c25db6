/*
 * Keeps the stored user up to date. getUserInfo fetches the profile with the current token and
 * saves it through UserHelper without calling the view. onViewAttach subscribes to the RxBus
 * REFRESH_USER_INFO_EVENT, so posting that event triggers a new fetch for as long as the
 * presenter's lifecycle binding lasts.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.MainView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.rxbus.RxBus;

public class MainPresenter extends BasePresenter<MainView> {

    private UserApi userApi;

    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        userApi = getApi(UserApi.class);
        // Registered after userApi is set, because each event received calls getUserInfo, which
        // uses it.
        registRefreshUserInfoEvent();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        userApi
                .getUserInfo(UserHelper.getToken())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        User user = userBaseData.data;
                        // The result is only saved, and no view method is called on success.
                        UserHelper.saveUser(user);
                    }
                });
    }

    /**
     * 刷新用户信息事件
     */
    private void registRefreshUserInfoEvent() {
        RxBus.getDefault().toObservable(RxBusConstants.REFRESH_USER_INFO_EVENT.class)
                .compose(this.<RxBusConstants.REFRESH_USER_INFO_EVENT>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Object>() {
                    @Override
                    public void receive(Object event) {
                        // The event's content is ignored. Every event simply starts a fresh fetch.
                        getUserInfo();
                    }
                });
    }
}
