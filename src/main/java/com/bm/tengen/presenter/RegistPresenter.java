/*
 * Handles sign-up by phone number. getVerifyCode asks the server for an SMS code, keeps the
 * accesstoken from that response and starts a countdown of 60. regist then sends that token
 * together with the code and password. The order matters, because checkInput refuses to register
 * until accesstoken is set. After a successful registration the same mobile and password are used
 * to log in, and the user data from that login goes to registSuccess.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.constants.SendCodeType;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.RxCountDownTimer;
import com.bm.tengen.util.Tools;
import com.bm.tengen.view.interfaces.RegistView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;

public class RegistPresenter extends BasePresenter<RegistView> {

    private UserApi userApi;
    /**
     * Filled by a successful getVerifyCode and read by regist. It stays null until then, and each
     * later successful code request replaces it.
     */
    private String accesstoken;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        userApi = getApi(UserApi.class);
    }

    /**
     * An empty or badly formed number shows a toast and sends nothing; otherwise the request goes
     * out with SendCodeType.RETIST.
     */
    public void getVerifyCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastMgr.show(R.string.pleas_input_account);
        } else if (!Tools.validatePhone(mobile)) {
            ToastMgr.show(R.string.please_input_correct_mobile);
        } else {
            view.showLoading();
            userApi.getVerifyCode(mobile, SendCodeType.RETIST).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            // Saved for regist; without it, checkInput stops registration with the
                            // please_get_code toast.
                            accesstoken = baseData.accesstoken;
                            startCountDown();
                            ToastMgr.show(R.string.smscode_send_success);
                        }
                    });
        }
    }

    public void regist(final String mobile, final String password, String verifyCode) {
        // The field is passed, not a parameter, so the token from the latest code request is the
        // one checked and sent.
        if (checkInput(mobile, password, verifyCode, accesstoken)) {
            view.showLoading();
            userApi.regist(mobile, accesstoken, verifyCode, password)
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            // A login with the same credentials supplies the user data that is
                            // passed to registSuccess.
                            loginAndGetUserInfo(mobile, password);
                        }
                    });
        }
    }

    private void loginAndGetUserInfo(String mobile, String password) {
        userApi.login(mobile, password).compose(new ResponseTransformer<BaseData<User>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        view.registSuccess(userBaseData);
                    }
                });
    }

    /**
     * Checks run in a fixed order, and only the toast for the first failure is shown: empty
     * mobile, bad mobile format, missing token, password length outside 6 to 14, then empty code.
     * For example, a seven-character password passes, while a five-character or fifteen-character
     * one stops at the password toast.
     */
    private boolean checkInput(String mobile, String password, String verifyCode, String accesstoken) {
        if (TextUtils.isEmpty(mobile)) {
            ToastMgr.show(R.string.pleas_input_account);
        } else if (!Tools.validatePhone(mobile)) {
            ToastMgr.show(R.string.please_input_correct_mobile);
        } else if (TextUtils.isEmpty(accesstoken)) {
            ToastMgr.show(R.string.please_get_code);
        } else if (TextUtils.isEmpty(password) || password.length() > 14 || password.length() < 6) {
            ToastMgr.show(R.string.please_input_password);
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastMgr.show(R.string.please_input_verity_code);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Bound to the activity's DESTROY event, so the countdown is unsubscribed when the screen is
     * destroyed. Each tick goes to countDown and the end to countDownComplete.
     */
    private void startCountDown() {
        RxCountDownTimer.countdown(60).compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.countDownComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed; the view is not told, and countDownComplete is not
                // called.
                e.printStackTrace();
            }

            @Override
            public void onNext(Integer integer) {
                view.countDown(integer);
            }
        });
    }

}
