/*
 * Changes the current user's phone number. getVerifyCode validates the number, requests an SMS
 * code and keeps the returned accesstoken. checkInput lets the screen verify the fields and
 * confirm that a code was requested. upDataPhone then sends the number, the code, that accesstoken
 * and the user's token. Because accesstoken is shared state, upDataPhone depends on an earlier
 * successful getVerifyCode. upDataPhone does not call checkInput itself.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.util.RxCountDownTimer;
import com.bm.tengen.util.Tools;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.ChangePhoneView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {
    private UserApi userApi;
    private String accesstoken;
    
    @Override
    public void onStart() {
        
    }
    
    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        userApi = getApi(UserApi.class);
    }

    public void upDataPhone(String phone,String code) {
        // No validation and no loading view here, so callers should run checkInput first. On
        // success, only view.reloadChangeSuccess is called.
        userApi.upDataPhone( phone,accesstoken,code, UserHelper.getToken()).compose(new ResponseTransformer<>(bindToLifeCycle())).subscribe(new ResponseSubscriber<BaseData>(view) {
            @Override
            public void success(BaseData baseData) {

                view.reloadChangeSuccess();
            }
        });
    }

    /**
     * 获取验证码
     * @param mobile
     */
    public void getVerifyCode(String mobile) {

        // Only when both checks pass is the loading view shown and a code requested; each failure
        // shows a single toast.
        if (TextUtils.isEmpty(mobile)) {
            ToastMgr.show(R.string.pleas_input_account);
        } else if (!Tools.validatePhone(mobile)) {
            ToastMgr.show(R.string.please_input_correct_mobile);
        } else {
            view.showLoading();
            userApi.getVerifyCode(mobile, 1)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            // Replaces any accesstoken from an earlier request, so the most recent
                            // code request is the one used.
                            accesstoken = baseData.accesstoken;
                            startCountDown();
                            ToastMgr.show(R.string.smscode_send_success);
                        }
                    });
        }
    }
    /**
     * 检验下输入
     * @param mobile
     * @param captcha
     * @return
     */
    public boolean checkInput(String mobile, String captcha) {
        // Returns true only when the mobile is non-empty and valid, the captcha is non-empty, and
        // an accesstoken has been stored. Each failure shows one toast and stops; for example, a
        // valid mobile with an empty captcha shows only the verify-code prompt.
        boolean pass = false;
        if (TextUtils.isEmpty(mobile)) {
            ToastMgr.show(R.string.please_input_mobile);
        } else if (!Tools.validatePhone(mobile)) {
            ToastMgr.show(R.string.please_input_correct_mobile);
        } else if (TextUtils.isEmpty(captcha)) {
            ToastMgr.show(R.string.please_input_verity_code);
        } else if (TextUtils.isEmpty(accesstoken)) {
            ToastMgr.show("请获取验证码");
        } else {
            pass = true;
        }
        return pass;
    }
    private void startCountDown() {
        // Counts down from 60. Ticks go to view.countDown, and completion goes to
        // view.countDownComplete. It is bound until ActivityEvent.DESTROY, and errors are only
        // printed.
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
}
