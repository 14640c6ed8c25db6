/*
 * Changes the bound phone number. The code button sends the etMobile text to the presenter, which
 * then ticks countDown and finally countDownComplete to lock and free the button. submit sends the
 * number and code only after the presenter's checkInput passes. On success, reloadChangeSuccess
 * writes the new number into the saved user, shows a toast and closes.
 */
package com.bm.tengen.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.presenter.ChangePhonePresenter;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.ChangePhoneView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;

/**
 * 更换手机号: SMS code to the new number, then the bound number is replaced.
 */
public class ChangePhoneActivity extends BaseActivity<ChangePhoneView, ChangePhonePresenter> implements ChangePhoneView {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, ChangePhoneActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.change_phone), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        User user = UserHelper.getSavedUser();
        // The masked number is shown only when a saved mobile of 7 or more characters exists;
        // otherwise the label keeps its layout text.
        if (user != null && user.mobile != null && user.mobile.length() >= 7) {
            tvPhone.setText("当前手机号：" + UserHelper.getMaskedPhone());
        }
    }

    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter();
    }

    @OnClick(R.id.tv_get_verify_code)
    public void getVerifyCode() {
        presenter.getVerifyCode(getText(etMobile));
    }

    @OnClick(R.id.bt_submit)
    public void submit() {
        if (presenter.checkInput(getText(etMobile), getText(etVerifyCode))) {
            presenter.upDataPhone(getText(etMobile), getText(etVerifyCode));
        }
    }

    @Override
    public void reloadChangeSuccess() {
        // The stored number is read from etMobile when success arrives. A null saved user skips
        // saving but still shows the toast and finishes.
        User user = UserHelper.getSavedUser();
        if (user != null) {
            user.mobile = getText(etMobile);
            UserHelper.saveUser(user);
        }
        ToastMgr.show(R.string.change_phone_success);
        finish();
    }

    @Override
    public void countDown(Integer seconds) {
        // Disabled on every tick so no second code request starts, and the hint gets the remaining
        // seconds through String.format.
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setText(String.format(getString(R.string.reg_get_code_hint), seconds));
    }

    @Override
    public void countDownComplete() {
        // Re-enabled and reset to the plain label once the countdown ends.
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setText(R.string.get_verity_code);
    }
}
