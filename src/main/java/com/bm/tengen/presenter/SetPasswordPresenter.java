/*
 * Handles two account flows against the user API: binding a phone number and resetting a password.
 * Binding chains two requests: the bind call returns a token, the profile is fetched with that
 * token, and only then is the login saved through LoginUtils and the view told. Login state is
 * saved only in the second request's success callback. Password reset is a single request that
 * just notifies the view.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.LoginUtils;
import com.bm.tengen.view.interfaces.SetPasswordView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

public class SetPasswordPresenter extends BasePresenter<SetPasswordView> {

    private UserApi userApi;
    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        userApi = getApi(UserApi.class);
    }

    //绑定手机号码
    public void bindPhone(String type,String id,String phone,String code,String password,String accesstoken){
        // Loading is shown once for the whole chain; the profile request shows no loading of its
        // own.
        view.showLoading();
        userApi.bindPhone(type, id, phone,code,password,accesstoken)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The token comes from the response, not from the accesstoken argument;
                        // the new account's profile is fetched with it before login is saved.
                        getUserInfo(baseData.token);
                    }
                });
    }

    private void getUserInfo(final String token) {
        userApi.getUserInfo(token)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        // Saves the fetched user together with the token taken from the bind
                        // response.
                        LoginUtils.getInstance().setLoginConfig(userBaseData.data, token);
                        // The view receives the same token that was just saved.
                        view.reloadBindSuccess(token);
                    }
                });
    }

    //找回密码
    public void findPassword(String phone,String code,String password){
        // On success only a data-free callback reaches the view; no login state is changed by this
        // flow.
        view.showLoading();
        userApi.findPassword(phone,code,password)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadFindPasswordSuccess();
                    }
                });
    }
}
