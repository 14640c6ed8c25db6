/*
 * Settings menu screen. Four rows open other screens through their getLaunchIntent factories, and
 * this activity stays underneath them. The logout row asks for confirmation first. It then clears
 * the stored login state and the RongIM session, starts MainActivity and finishes itself.
 */
package com.bm.tengen.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.presenter.SettingPresenter;
import com.bm.tengen.util.MateriaDialogUtils;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.interfaces.SettingView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

import io.rong.imkit.RongIM;

/**
 * Settings hub: about us, help centre, feedback, change phone and logout.
 */
public class SettingActivity extends BaseActivity<SettingView, SettingPresenter> implements SettingView {
    @Bind(R.id.nvb)
    NavBar nvb;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.setting), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    /**
     * These navigation methods leave this activity running, so Back from the opened screen returns
     * here.
     */
    @OnClick(R.id.tv_about_us)
    public void aboutUs() {
        startActivity(AboutUsActivity.getLaunchIntent(this));
    }

    @OnClick(R.id.tv_help_centre)
    public void helpCentre() {
        startActivity(HelpCentreActivity.getLaunchIntent(this));
    }

    @OnClick(R.id.tv_free_back)
    public void freeBack() {
        startActivity(FreeBackActivity.getLaunchIntent(this));
    }

    @OnClick(R.id.tv_change_phone)
    public void changePhone() {
        startActivity(ChangePhoneActivity.getLaunchIntent(this));
    }

    /**
     * Everything that logs out runs only inside the dialog's onClick callback, so no state changes
     * until that callback fires.
     */
    @OnClick(R.id.tv_logout)
    public void logout() {
        new MateriaDialogUtils(this, "确定退出登录?", new MateriaDialogUtils.DialogClickListener() {
            @Override
            public void onClick() {
                // Local state is cleared first, in order: the login flag, then the stored token,
                // then the saved user. After that, the RongIM client session is ended.
                UserHelper.setLoginStatus(false);
                UserHelper.savaToken("");
                UserHelper.removeUser();
                RongIM.getInstance().logout();
                // Starting MainActivity and finishing this screen leaves the user on the main
                // screen with the login state cleared.
                startActivity(MainActivity.getLaunchIntent(SettingActivity.this));
                finish();
            }
        });
    }
}
