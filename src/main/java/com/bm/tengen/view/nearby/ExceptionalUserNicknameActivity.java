/*
 * Screen with only a NavBar set up in code: init gives it a white title, a back action and a
 * title-bar colour, and createPresenter builds the presenter with no arguments. getLaunchIntent
 * carries no extras, so the screen takes no input from its caller.
 */
package com.bm.tengen.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.presenter.ExceptionalUserNicknamePresenter;
import com.bm.tengen.view.interfaces.ExceptionalUserNicknameView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

public class ExceptionalUserNicknameActivity extends BaseActivity<ExceptionalUserNicknameView, ExceptionalUserNicknamePresenter> implements ExceptionalUserNicknameView {
    @Bind(R.id.nvb)
    NavBar nvb;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, ExceptionalUserNicknameActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_exception_user_nickname;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Title text and its colour are set together here; the bar's background colour comes from
        // setColor below.
        nvb.setTitle(getString(R.string.dashang_person), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected ExceptionalUserNicknamePresenter createPresenter() {
        return new ExceptionalUserNicknamePresenter();
    }
}
