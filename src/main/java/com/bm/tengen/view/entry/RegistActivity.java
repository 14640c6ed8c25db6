/*
 * Registration screen: it collects a mobile number, a verification code and a new password and
 * hands them to RegistPresenter, which answers through the RegistView callbacks. The code button
 * asks the presenter for a code. countDown keeps the button disabled and shows each count it
 * receives until countDownComplete restores the button. On registSuccess the account is stored,
 * the login state is set from the returned user and token, and the main screen opens. A clickable
 * part of the protocol text opens RegistProtocolActivity.
 */
package com.bm.tengen.view.entry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.constants.Constant;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.presenter.RegistPresenter;
import com.bm.tengen.util.LoginUtils;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.interfaces.RegistView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.PreferencesHelper;

public class RegistActivity extends BaseActivity<RegistView, RegistPresenter> implements RegistView {
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, RegistActivity.class);
    }

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.btn_regist)
    Button btn_regist;
    @Bind(R.id.tv_regist_protocol)
    TextView tv_regist_protocol;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.iv_see_password)
    ImageView ivSeePassword;

    @Override
    protected int getLayoutId() {
        return R.layout.act_regist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.register), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // Characters 7 to 12 of the protocol text get the main color, an underline and MyClick
        // (span end 13 is exclusive, so that is six characters). The layout text must be at least
        // 13 characters long or setSpan throws.
        String name = tv_regist_protocol.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(name);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new UnderlineSpan(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new MyClick(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_regist_protocol.setText(style);
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so
        // MyClick.onClick would never run.
        tv_regist_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter();
    }

    @OnClick(R.id.btn_regist)
    public void regist() {
        // Arguments go in the order mobile, password, code. The fields are read at click time, and
        // this method does no checks of its own.
        presenter.regist(getText(etMobile), getText(etNewPassword), getText(etVerifyCode));
    }

    @OnClick(R.id.iv_see_password)
    public void seePassword() {
        setPasswordVisible(etNewPassword, ivSeePassword);
    }

    @OnClick(R.id.tv_get_verify_code)
    public void getVerityCode() {
        presenter.getVerifyCode(getText(etMobile));
    }

    @Override
    public void countDownComplete() {
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setText(R.string.get_verity_code);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void countDown(Integer count) {
        // Disabling the view stops repeated code requests while a count is shown; a count of 60,
        // for example, is placed into the reg_get_code_hint format string.
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setText(String.format(getString(R.string.reg_get_code_hint), count));
    }

    @Override
    public void registSuccess(BaseData<User> bean) {
        // The mobile number is read from the field again, so the saved account is whatever the
        // field holds when this callback arrives.
        PreferencesHelper.saveData(Constant.ACCOUNT, getText(etMobile));
        // The password is not kept on the device, and one kept before is dropped.
        PreferencesHelper.removeList(Constant.PASSWORD);
        LoginUtils.getInstance().setLoginConfig(bean.data, bean.token);
        showToast(R.string.register_success);
        startActivity(MainActivity.getLaunchIntent(this));
    }

    /**
     * Span behind the protocol link: a tap opens RegistProtocolActivity. updateDrawState lets the
     * superclass apply its link styling, then replaces the color with R.color.main so it matches
     * the ForegroundColorSpan set in init.
     */
    private class MyClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            startActivity(RegistProtocolActivity.getLaunchIntent(RegistActivity.this));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(RegistActivity.this, R.color.main));
        }
    }
}
