/*
 * Runs the forgot-password steps before a reset. getVerifyCode checks the phone locally, requests
 * a code of type FORGET_PASSWORD, stores the accesstoken from the reply, and starts a 60-step
 * countdown that feeds the view. checkInput accepts the form only once phone, format, code and a
 * stored accesstoken are all present. getVerifyCode must therefore succeed before checkInput can
 * return true.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.constants.SendCodeType;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.util.RxCountDownTimer;
import com.bm.tengen.util.Tools;
import com.bm.tengen.view.interfaces.ForgotActivityView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;

public class ForgotActivityPresenter extends BasePresenter<ForgotActivityView> {

    private UserApi userApi;
    /**
     * Stays null until the first successful code request and is replaced on each later success.
     * checkInput treats a non-empty value as proof that a code was sent.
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

    public void getVerifyCode(String phone){
        // An empty phone shows pleas_input_account here, while checkInput shows
        // please_input_mobile for the same case.
        if(TextUtils.isEmpty(phone)){
            ToastMgr.show(R.string.pleas_input_account);
        } else {
            if (!Tools.validatePhone(phone)) {
                ToastMgr.show(R.string.please_input_correct_mobile);
            } else {
                view.showLoading();
                // Loading is shown only after both local checks pass, so invalid input never
                // reaches the server.
                userApi.getVerifyCode(phone, SendCodeType.FORGET_PASSWORD)
                        .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                        .subscribe(new ResponseSubscriber<BaseData>(view) {
                            @Override
                            public void success(BaseData baseData) {
                                // The token is stored before the countdown starts, so checkInput
                                // can pass while the countdown is still running.
                                accesstoken = baseData.accesstoken;
                                startCountDown();
                                ToastMgr.show(R.string.smscode_send_success);
                            }
                        });
            }
        }
    }

    public boolean checkInput(String phone,String verifyCode){
        if(TextUtils.isEmpty(phone)){
            ToastMgr.show(R.string.please_input_mobile);
            return false;
        } else if (!Tools.validatePhone(phone)) {
            ToastMgr.show(R.string.please_input_correct_mobile);
            return false;
        } else if (TextUtils.isEmpty(verifyCode)){
            ToastMgr.show(R.string.please_input_verity_code);
            return false;
        } else if (TextUtils.isEmpty(accesstoken)){
            ToastMgr.show("请获取验证码");
            return false;
        } else {
            return true;
        }
    }

    private void startCountDown(){
        // The 60 is handed to RxCountDownTimer, and each emitted integer goes to view.countDown.
        // bindUntilEvent(DESTROY) ties the countdown to the activity lifecycle so it does not
        // outlive the screen.
        RxCountDownTimer.countdown(60)
                .compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        view.countDownComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so countDownComplete is not called on this
                        // path.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        view.countDown(integer);
                    }
                });
    }
}
