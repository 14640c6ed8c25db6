/*
 * Binds a phone number to an account in steps. getVerifyCode requests an SMS code and stores the
 * accesstoken from the response. bindPhone validates the input and sends the binding together with
 * that stored accesstoken. On success, getUserInfo fetches the user with the token the bind
 * response returned, and saves both through LoginUtils before telling the view. Calling bindPhone
 * before a successful getVerifyCode sends whatever accesstoken holds, which starts out null.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.constants.SendCodeType;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.LoginUtils;
import com.bm.tengen.util.RxCountDownTimer;
import com.bm.tengen.util.Tools;
import com.bm.tengen.view.interfaces.BindMobileView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;

public class BindMobilePresenter extends BasePresenter<BindMobileView> {
    private UserApi userApi;
    /**
     * Set only by the verify-code response and read by bindPhone. Each new code request replaces
     * it.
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

    public void getVerifyCode(String phone) {


        view.showLoading();
        // Unlike bindPhone, this method does not validate the phone before requesting a code with
        // type PHONE_LOGIN.
        userApi.getVerifyCode(phone, SendCodeType.PHONE_LOGIN)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        Logger.d(baseData.toString());
                        accesstoken = baseData.accesstoken;
                        // The countdown starts only after the code request has succeeded. A failed
                        // request leaves the view's countdown untouched.
                        startCountDown();
                        ToastMgr.show(R.string.smscode_send_success);
                       // isreg is compared with 1, and the resulting boolean is passed to the view
                       // along with the stored accesstoken.
                       view.reloadIsRigst(baseData.isreg==1, accesstoken);
                    }
                });
    }


    private void startCountDown() {
        // Counts down from 60. Each tick goes to view.countDown, and completion goes to
        // view.countDownComplete. It is bound until ActivityEvent.DESTROY, so the subscription
        // ends with the activity. Errors are only printed.
        RxCountDownTimer.countdown(60)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        view.countDownComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        view.countDown(integer);
                    }
                });
    }


    public void bindPhone(String type, String token, String account, String code) {
        // The checks run in order and only the first failure is shown: empty account, then an
        // invalid phone format, then an empty code.
        if (TextUtils.isEmpty(account)) {
            ToastMgr.show(R.string.please_input_phone_code);
        } else if (!Tools.validatePhone(account)) {
            ToastMgr.show("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastMgr.show("请输入验证码");
        } else {
            view.showLoading();
            // The accesstoken stored by the last successful code request is sent along with the
            // code.
            userApi.bindPhone(type, token, account, code,"", accesstoken)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            Logger.d(baseData.toString());
                            //保存三方登陆信息
                            getUserInfo(baseData.token);
                        }
                    });
        }
    }

    private void getUserInfo(final String token) {
        userApi.getUserInfo(token)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        // The user and token are saved before the view is told, so the login state
                        // is already stored when the view reacts.
                        LoginUtils.getInstance().setLoginConfig(userBaseData.data,token);
                        view.reloadBindSuccess();
                    }
                });
    }
}
