/*
 * Login screen offering account and password login, QQ or WeChat sign-in, registration and
 * password recovery. Login goes through LoginPresenter. On success, loginSuccess stores the
 * session via LoginUtils, saves the account, opens the main screen and finishes. Third-party
 * sign-in shows a spinner and lets ThirdPartLogin run, and its callback passes the returned name,
 * avatar and id to the presenter's third-party login. Scrolling fades in a header view, and the
 * logo is the launcher icon cropped to a circle.
 */
package com.bm.tengen.view.entry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.constants.Constant;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.presenter.LoginPresenter;
import com.bm.tengen.thirdpartlogin.ThirdPartLogin;
import com.bm.tengen.thirdpartlogin.ThirdPartUser;
import com.bm.tengen.util.LoginUtils;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.interfaces.LoginView;
import com.bm.tengen.widget.ObservableScrollView;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.PreferencesHelper;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity<LoginView, LoginPresenter>
        implements LoginView, ThirdPartLogin.onThirdPartCompleteListener, ObservableScrollView.ScrollViewListener {
    /**
     * Intent extra that tells init not to read any stored password. It is set by the two-argument
     * getLaunchIntent.
     */
    private static final String CLEAN_PASSWORD = "clean_password";

    @Bind(R.id.view)
    View view;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_regist)
    TextView tv_regist;
    @Bind(R.id.tv_forgot_password)
    TextView tv_forgot_password;
    @Bind(R.id.tv_qq)
    TextView tv_qq;
    @Bind(R.id.tv_wechat)
    TextView tv_wechat;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.iv_see_password)
    ImageView ivSeePassword;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(R.id.imgv_login)
    ImageView imgvLogin;

    /**
     * Created along with the activity, so it posts to the looper of the thread that built it,
     * which for an activity is the main thread.
     */
    private Handler handler = new Handler();
    private ThirdPartLogin thirdPartLogin;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        scrollView.setScrollViewListener(this);
        // onThirdPartComplete is how a QQ or WeChat result comes back, so the listener is set
        // before any tap can start one.
        thirdPartLogin = new ThirdPartLogin(this);
        thirdPartLogin.setOnThirdPartCompleteListener(this);
        // The account saved after the last successful login prefills the form. The password is not
        // kept (see loginSuccess), so only one left by an earlier install can fill in; after a
        // password reset even that is not filled in. An empty value leaves its field untouched.
        String account = PreferencesHelper.getData(Constant.ACCOUNT);
        // With no extra the flag defaults to false, so the stored password is read.
        String password = getIntent().getBooleanExtra(CLEAN_PASSWORD, false) ? null : PreferencesHelper.getData(Constant.PASSWORD);
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
            // Places the cursor after the prefilled account, at 11 for an 11-digit number.
            etAccount.setSelection(account.length());
        }
        if (!TextUtils.isEmpty(password)) {
            etPassword.setText(password);
        }
        roundBitmap();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.bt_login)
    public void login() {
        presenter.login(getText(etAccount), getText(etPassword));
    }

    @OnClick(R.id.tv_regist)
    public void regist() {
        startActivity(RegistActivity.getLaunchIntent(LoginActivity.this));
    }

    @OnClick(R.id.tv_forgot_password)
    public void forgetPassword() {
        startActivity(ForgotPasswordActivity.getLaunchIntent(LoginActivity.this));
    }

    @OnClick(R.id.iv_see_password)
    public void seePassword() {
        setPasswordVisible(etPassword, ivSeePassword);
    }

    @OnClick({R.id.tv_qq, R.id.tv_wechat})
    public void OnClick(View view) {
        // Both buttons share this handler. The spinner is shown before the third-party login
        // starts and is cleared in onThirdPartComplete or onPause.
        switch (view.getId()) {
            case R.id.tv_qq:
                showLoading();
                thirdPartLogin.QQLogin();
                break;
            case R.id.tv_wechat:
                showLoading();
                thirdPartLogin.weChatLogin();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears a spinner left over from a third-party login when another screen comes in front.
        hideLoading();
    }

    @Override
    public void loginSuccess(BaseData<User> data) {
        // The account is saved only after success, so the prefill never holds input that failed
        // to log in. The password is not kept on the device, and one kept before is dropped.
        LoginUtils.getInstance().setLoginConfig(data.data, data.token);
        PreferencesHelper.saveData(Constant.ACCOUNT, getText(etAccount));
        PreferencesHelper.removeList(Constant.PASSWORD);
        startActivity(MainActivity.getLaunchIntent(LoginActivity.this));
        // Finishing removes the login screen, so pressing back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void onThirdPartComplete(final ThirdPartUser userinfo, final String type) {
        hideLoading();
        // The presenter call is queued on the main-thread handler and runs after this callback
        // returns, whatever thread delivers it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.thridLogin(type, userinfo.name, userinfo.avatar, userinfo.userId);
            }
        });
    }

    /**
     * Passing true makes init skip the stored password. Passing false behaves like the
     * one-argument overload.
     */
    public static Intent getLaunchIntent(Context context, boolean cleanPassword) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(CLEAN_PASSWORD, cleanPassword);
        return intent;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Alpha rises linearly with the scroll offset: y = 0 gives 0, y = 75 gives 0.5 and y = 150
        // gives 1.
        view.setAlpha(y / 150f);
    }

    private void roundBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap corverBitmap;
        // crop the centred square along the longer side
        if (bitmap.getWidth() > bitmap.getHeight()) {
            // Landscape example: a 200 x 100 icon gives x = 100 - 50 = 50 and a 100 x 100 square.
            corverBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2 - bitmap.getHeight() / 2, 0, bitmap.getHeight(), bitmap.getHeight());
        } else {
            // Portrait example: a 100 x 200 icon gives y = 50 and a 100 x 100 square. A square
            // icon is taken whole from 0, 0.
            corverBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - bitmap.getWidth() / 2, bitmap.getWidth(), bitmap.getWidth());
        }
        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), corverBitmap);
        // A radius of half the side turns the square into a circle, such as 72 for a 144-pixel
        // square. Odd sides round down.
        bitmapDrawable.setCornerRadius(corverBitmap.getWidth() / 2);
        bitmapDrawable.setAntiAlias(true);
        imgvLogin.setImageDrawable(bitmapDrawable);
    }
}
