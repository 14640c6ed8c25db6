/*
 * Shows a screen with a styled navigation bar above a pull-to-refresh list, backed by
 * AuditingPresenter. init first sets the title bar's colour, its white caption and its back
 * button. It then registers the activity as the list's refresh and load callback. getLaunchIntent
 * builds the intent that opens the screen, so callers need no knowledge of the class beyond it.
 */
package com.bm.tengen.view.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.presenter.AuditingPresenter;
import com.bm.tengen.view.interfaces.AuditingView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

public class AuditingActivity extends BaseActivity<AuditingView, AuditingPresenter> implements AuditingView, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<ListView> ptrLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.act_auditing;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initListView();
    }

    private void initListView() {
        // Registering the callback makes pull-down and load-more gestures on ptrLayout call
        // onRefreshing and onLoading on this activity.
        ptrLayout.setRefreshLoadCallback(this);
    }

    private void initTitle() {
        // Colours are read from resources through ContextCompat, which resolves them against the
        // current theme on newer API levels and falls back on older ones.
        nav.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        nav.setTitle("通过群聊", ContextCompat.getColor(this, R.color.white));
        nav.showBack();
    }

    @Override
    protected AuditingPresenter createPresenter() {
        return new AuditingPresenter();
    }

    /**
     * 获取启动页面的Intent
     *
     * @param context Context
     * @return Intent
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, AuditingActivity.class);
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {

    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {

    }
}
