/*
 * Handles account and password login as well as third-party login, and both report success through
 * the view's loginSuccess. login sends a request only after checkInput accepts a non-empty account
 * and a password of 6 to 14 characters. thridLogin sends the third-party type, name, avatar and
 * uid. When the server's islogin flag is not 1, it opens BindMobileActivity instead, with a User
 * prefilled from the third-party name and avatar.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.view.entry.BindMobileActivity;
import com.bm.tengen.view.interfaces.LoginView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Assigned in onViewAttach, and both login methods use it.
     */
    private UserApi userApi;

    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        userApi = getApi(UserApi.class);
    }

    public void login(String account, String password) {
        if (checkInput(account, password)) {
            view.showLoading();
            userApi.login(account, password)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<User>>(view) {

                        @Override
                        public void success(BaseData<User> userBaseData) {
                            view.loginSuccess(userBaseData);
                        }
                    });
        }
    }

    public void thridLogin(final String type, final String userName, final String headportrait, final String uid) {
        view.showLoading();
        userApi.thridLogin(type, userName, headportrait, uid)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {

                    @Override
                    public void success(BaseData<User> userBaseData) {
                        // Any islogin value other than 1 leads to BindMobileActivity. type and uid
                        // are passed along with the prefilled user, and loginSuccess is not called
                        // on this path.
                        if (userBaseData.islogin == 1) {
                            view.loginSuccess(userBaseData);
                        } else {
                            User user = new User();
                            user.user_nicename = userName;
                            user.avatar = headportrait;
                            getContext().startActivity(BindMobileActivity.getLaunchIntent(getContext(), type, uid, user));
                        }
                    }
                });
    }

    private boolean checkInput(String account, String password) {
        boolean check = false;
        if (TextUtils.isEmpty(account)) {
            ToastMgr.show(R.string.pleas_input_account);
        } else if (TextUtils.isEmpty(password) || password.length() > 14 || password.length() < 6) {
            ToastMgr.show(R.string.please_input_password);
        } else {
            check = true;
        }
        return check;
    }
}
