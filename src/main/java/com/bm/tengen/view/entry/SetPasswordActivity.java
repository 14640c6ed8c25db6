/*
 * Collects a new password and passes it to SetPasswordPresenter in one of two modes chosen by the
 * isBandPassword extra. In one mode bindPhone also receives type, id, phone, code and token; in
 * the other, findPassword receives only phone and code. getLaunchIntent packs the extras and init
 * unpacks them into fields, so affirm depends on init having run. The presenter answers through
 * reloadBindSuccess, which opens the main screen, or reloadFindPasswordSuccess, which opens
 * LoginActivity.
 */
package com.bm.tengen.view.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.presenter.SetPasswordPresenter;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.interfaces.SetPasswordView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;

public class SetPasswordActivity extends BaseActivity<SetPasswordView, SetPasswordPresenter> implements SetPasswordView{
    /**
     * Extra keys shared by getLaunchIntent, which writes them, and init, which reads them; a key
     * changed on one side only leaves the matching field null or false.
     */
    private static final String IS_BAND_PASSWORD = "isBandPassword";
    private static final String TYPE = "type";
    private static final String ID = "id";
    private static final String PHONE = "phone";
    private static final String CODE = "code";
    private static final String ACCESSTOKEN = "accesstoken";
    private static final String USER = "user";

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.btn_affirm)
    Button btn_affirm;
    @Bind(R.id.iv_see_password)
    ImageView ivSeePassword;
    @Bind(R.id.et_password)
    EditText etPassword;
    private boolean isBandPassword;
    private String type;
    private String id;
    private String phone;
    private String code;
    private String token;
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.act_set_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();

        // Extras missing from the intent come back as false or null. The three-argument
        // getLaunchIntent sets only phone and code, so isBandPassword is false and the
        // findPassword path is taken.
        isBandPassword = getIntent().getBooleanExtra(IS_BAND_PASSWORD, false);
        type = getIntent().getStringExtra(TYPE);
        id = getIntent().getStringExtra(ID);
        phone = getIntent().getStringExtra(PHONE);
        code = getIntent().getStringExtra(CODE);
        token = getIntent().getStringExtra(ACCESSTOKEN);
        user = (User) getIntent().getSerializableExtra(USER);
    }

    private void initTitle() {
        nvb.showBack();
        nvb.setTitle(getString(R.string.set_password), ContextCompat.getColor(this, R.color.white));
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter();
    }

    @OnClick(R.id.btn_affirm)
    public void affirm() {
        // Accepted length is 6 to 14 characters inclusive. With 5 or 15 characters the toast shows
        // and nothing is sent, while 6 or 14 pass; TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(getText(etPassword)) || getText(etPassword).length() > 14 || getText(etPassword).length() < 6) {
            ToastMgr.show(R.string.please_input_password);
            return;
        }

        // Bind mode forwards every stored extra plus the password; the other mode needs only
        // phone, code and the password.
        if (isBandPassword) {
            presenter.bindPhone(type, id, phone, code, getText(etPassword), token);
        } else {
            presenter.findPassword(phone, code, getText(etPassword));
        }
    }

    @OnClick(R.id.iv_see_password)
    public void seePassword() {
        setPasswordVisible(etPassword, ivSeePassword);
    }

    @Override
    public void reloadBindSuccess(String token) {
        ToastMgr.show(R.string.bind_success);
        startActivity(MainActivity.getLaunchIntent(this));
    }

    @Override
    public void reloadFindPasswordSuccess() {
        startActivity(LoginActivity.getLaunchIntent(this, true));
        showToast(R.string.password_find_success);
    }

    public static Intent getLaunchIntent(Context context, boolean isBandPassword, String type, String id, String phone, String code, String accesstoken, User user) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(IS_BAND_PASSWORD, isBandPassword);
        intent.putExtra(TYPE, type);
        intent.putExtra(ID, id);
        intent.putExtra(PHONE, phone);
        intent.putExtra(CODE, code);
        intent.putExtra(ACCESSTOKEN, accesstoken);
        intent.putExtra(USER, user);
        return intent;
    }

    /**
     * Launcher for the findPassword mode: only phone and code are set, leaving type, id, token and
     * user null in init.
     */
    public static Intent getLaunchIntent(Context context, String mobile, String verify) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(PHONE, mobile);
        intent.putExtra(CODE, verify);
        return intent;
    }
}
