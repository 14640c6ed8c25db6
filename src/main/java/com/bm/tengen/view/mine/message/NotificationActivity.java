/*
 * Shows the notification message list in a pull-to-refresh list with automatic load-more, backed
 * by a NotificationPresenter. init sets up the title bar and list, then asks the presenter for the
 * first page. Pull and load-more gestures call back into onRefreshing and onLoading, which request
 * a page with true (replace) or false (append). The presenter answers through the NotificationView
 * methods: reloadMessageList fills the adapter, and the loading and paging callbacks drive the
 * ptrLayout state.
 */
package com.bm.tengen.view.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.NotificationMessageAdapter;
import com.bm.tengen.model.bean.MessageBean;
import com.bm.tengen.presenter.NotificationPresenter;
import com.bm.tengen.view.interfaces.NotificationView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 消息通知
 */

public class NotificationActivity extends BaseActivity<NotificationView, NotificationPresenter> implements NotificationView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    @Bind(R.id.nvb)
    NavBar nvb;

    /**
     * Created in setListView and shared by the list view and reloadMessageList, so it must exist
     * before any data arrives.
     */
    private NotificationMessageAdapter adapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, NotificationActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_notification;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The list is set up before the first request so reloadMessageList always finds an adapter
        // and callback in place.
        setTitle();
        setListView();
        presenter.getNotyMessage(true);
    }

    private void setListView() {
        adapter = new NotificationMessageAdapter(this, R.layout.item_private_letter);
        ptrLayout.getPtrView().setOnItemClickListener(this);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
    }

    private void setTitle() {
        nvb.setTitle(getString(R.string.notification), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected NotificationPresenter createPresenter() {
        return new NotificationPresenter();
    }

    /**
     * Load-more asks for data with reload false, so the result is appended rather than replacing
     * the list.
     */
    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getNotyMessage(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is turned back on, since onAllPageLoaded may have disabled it on an earlier
        // pass.
        ptrLayout.enableLoading();
        // An automatic refresh sends no request here; only a refresh started another way reloads
        // from the first page.
        if (!frame.isAutoRefresh()) {
            presenter.getNotyMessage(true);
        }
    }

    @Override
    public void reloadMessageList(boolean reload, List<MessageBean> data) {
        // true replaces the whole list (first page or refresh); false adds the page to the end
        // (load-more).
        if (reload) adapter.replaceAll(data);
        else adapter.addAll(data);
    }


    @Override
    public void showLoading() {
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrLayout.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    /**
     * Stops further load-more callbacks until the next refresh re-enables loading.
     */
    @Override
    public void onAllPageLoaded() {
        ptrLayout.disableLoading();
    }

    /**
     * Registered as the list's click listener in setListView but does nothing on click.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
