/*
 * Password-recovery screen. The user requests a verification code for a mobile number and waits
 * out the countdown that reaches the view through countDown and countDownComplete. The user then
 * continues to SetPasswordActivity with the number and code, but only after the presenter has
 * accepted the input.
 */
package com.bm.tengen.view.entry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.presenter.ForgotActivityPresenter;
import com.bm.tengen.view.interfaces.ForgotActivityView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity<ForgotActivityView, ForgotActivityPresenter>
        implements ForgotActivityView {

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.btn_next)
    Button btn_next;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, ForgotPasswordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_forgot_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.get_password),ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected ForgotActivityPresenter createPresenter() {
        return new ForgotActivityPresenter();
    }

    @OnClick(R.id.btn_next)
    public void next() {
        // Only a passing check opens the password screen. On failure this method does nothing
        // further.
        if (presenter.checkInput(getText(etMobile), getText(etCode))) {
            // This overload carries just the mobile number and the code, unlike the bind-mobile
            // flow, which also passes type, id, token and user.
            startActivity(SetPasswordActivity.getLaunchIntent(this, getText(etMobile), getText(etCode)));
        }
    }

    @OnClick(R.id.tv_get_code)
    public void getVerityCode() {
        presenter.getVerifyCode(getText(etMobile));
    }

    @Override
    public void countDownComplete() {
        tvGetCode.setEnabled(true);
        tvGetCode.setText(R.string.get_verity_code);
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void countDown(Integer count) {
        // Disabled while counting so a new code cannot be requested. countDownComplete restores
        // the label and re-enables it.
        tvGetCode.setEnabled(false);
        tvGetCode.setText(String.format(getString(R.string.reg_get_code_hint), count));
    }
}
