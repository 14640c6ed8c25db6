/*
 * Screen that binds a phone number for a user, given a type, id and user in its launch intent.
 * Tapping get-code sends the phone number to the presenter. The view callbacks reloadIsRigst,
 * countDown and countDownComplete record whether the number is registered together with an access
 * token, and drive the get-code countdown. Next then either binds the number directly or moves on
 * to SetPasswordActivity, so the token must have arrived first.
 */
package com.bm.tengen.view.entry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.presenter.BindMobilePresenter;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.interfaces.BindMobileView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;

public class BindMobileActivity extends BaseActivity<BindMobileView, BindMobilePresenter> implements BindMobileView {

    /**
     * Extra keys shared by getLaunchIntent and init. Changing one side alone leaves the matching
     * field null.
     */
    private static final String ID = "id";
    private static final String TYPE = "type";
    private static final String USER = "user";

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.btn_next)
    Button btn_next;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_get_code)
    TextView btGetCode;

    private User user;
    private String id;
    private String type;
    private boolean isRegist;//是否注册
    /**
     * Null until reloadIsRigst delivers it, and next() treats an empty value as no code requested
     * yet.
     */
    private String accesstoken;

    public static Intent getLaunchIntent(Context context, String type, String id, User user) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ID, id);
        intent.putExtra(USER, user);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_mobile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        // Missing extras leave these fields null. They are only passed on, to bindPhone or to
        // SetPasswordActivity.
        user = (User) getIntent().getSerializableExtra(USER);
        id = getIntent().getStringExtra(ID);
        type = getIntent().getStringExtra(TYPE);
    }

    private void initTitle() {
        nvb.showBack();
        nvb.setTitle(getString(R.string.bind_mobile),ContextCompat.getColor(this, R.color.white));
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected BindMobilePresenter createPresenter() {
        return new BindMobilePresenter();
    }

    @OnClick(R.id.bt_get_code)
    public void getCode() {
        presenter.getVerifyCode(getText(etPhone));
    }

    @OnClick(R.id.btn_next)
    public void next() {
        // Checked first because before any code request isRegist is still false, and only the
        // token shows that an answer has arrived.
        if (TextUtils.isEmpty(accesstoken)) {
            showToast("请先获取验证码");
        } else if (isRegist) {//绑定手机号 存在，只需要调用绑定接口即可
            presenter.bindPhone(type, id, getText(etPhone), getText(etCode));
        } else {
            // Every value gathered here, including the token, is handed to the password screen.
            startActivity(SetPasswordActivity.getLaunchIntent(this, true, type, id, getText(etPhone), getText(etCode), accesstoken, user));
        }
    }

    @Override
    public void countDownComplete() {
        btGetCode.setEnabled(true);
        btGetCode.setText(R.string.get_verity_code);
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void countDown(Integer count) {
        // Disabled while counting so a second code request cannot start. countDownComplete
        // re-enables it.
        btGetCode.setEnabled(false);
        // The hint string formats the remaining count, for example 60 and then 59. The lint
        // suppression covers that argument.
        btGetCode.setText(String.format(getString(R.string.reg_get_code_hint), count));
    }

    @Override
    public void reloadIsRigst(boolean isRegist, String accesstoken) {
        this.isRegist = isRegist;
        this.accesstoken = accesstoken;
    }

    @Override
    public void reloadBindSuccess() {
        ToastMgr.show(R.string.bind_success);
        // This activity is not finished, so it stays beneath the main screen.
        startActivity(MainActivity.getLaunchIntent(this));
    }
}
