/*
 * Screen with a text field and a submit button. init styles the nav bar. A tap on submit hands the
 * field's text to the presenter built in createPresenter. When the presenter reports back through
 * reloadSuccess, the screen shows a success toast and closes itself.
 */
package com.bm.tengen.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.presenter.FreeBackPresenter;
import com.bm.tengen.view.interfaces.FreeBackView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;

/**
 * 意见反馈: sends the typed text as feedback.
 */
public class FreeBackActivity extends BaseActivity<FreeBackView, FreeBackPresenter> implements FreeBackView {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.et_content)
    EditText etContent;

    /**
     * Callers open this screen through this intent, which carries no extras.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, FreeBackActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_free_back;
    }

    /**
     * The title is drawn in white on the title-coloured bar, and showBack makes the arrow close
     * this activity.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.free_back), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected FreeBackPresenter createPresenter() {
        return new FreeBackPresenter();
    }

    /**
     * No empty-text check is made here before the presenter is called.
     */
    @OnClick(R.id.bt_submit)
    public void submit() {
        presenter.submit(getText(etContent));
    }

    /**
     * Called by the presenter after a successful submit, and finish then closes this screen.
     */
    @Override
    public void reloadSuccess() {
        ToastMgr.show(R.string.submit_success);
        finish();
    }
}
