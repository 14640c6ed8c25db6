/*
 * Adds load-more to the pull-to-refresh list. The footer is added as decor, so the pull never
 * moves it and it is never taken as the content. This layout listens to the list's scrolling, and
 * the loading flag shows the footer and blocks further onLoading calls until complete or
 * disableLoading clears it.
 */
package com.calmeto.views.ptr.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.calmeto.views.cube.ptr.PtrFrameLayout;

/**
 * 下拉刷新 + 滑到列表底部自动加载更多。onLoading 在列表最后一项可见、加载已开启、
 * 且不在刷新/加载中时触发 (滚动或布局之后都会检查), 直到 {@link #complete()}。
 */
public class PtrAutoLoadMoreLayout<T extends AbsListView> extends PtrLollipopLayout<T>
        implements AbsListView.OnScrollListener {
    private RefreshLoadCallback callback;
    private boolean loadEnabled = true;
    private boolean loading;
    private final TextView footer;

    public PtrAutoLoadMoreLayout(Context context) {
        this(context, null);
    }

    public PtrAutoLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setBackgroundColor(0xEEFFFFFF);
        footer.setPadding(0, dp(10), 0, dp(10));
        footer.setVisibility(INVISIBLE);
        addDecorView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setRefreshLoadCallback(RefreshLoadCallback callback) {
        this.callback = callback;
        setRefreshCallback(callback);
        // Needs the content list to exist already, because it registers this layout as the list's
        // scroll listener.
        getPtrView().setOnScrollListener(this);
    }

    public void enableLoading() {
        loadEnabled = true;
    }

    /**
     * Also ends a load in progress; enableLoading only reopens the check, which runs on the next
     * onScroll.
     */
    public void disableLoading() {
        loadEnabled = false;
        setLoading(false);
    }

    /** 结束刷新和加载更多 (可重复调用)。 */
    @Override
    public void complete() {
        super.complete();
        setLoading(false);
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        footer.setVisibility(loading ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (callback == null || !loadEnabled || loading || isRefreshing())
            return;
        // Example: with 20 items, the first visible at 15 and 5 visible, 15 + 5 >= 20, so loading
        // starts. dataCount must be positive, so a list that shows only headers or footers does
        // not load.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && dataCount(view) > 0) {
            setLoading(true);
            callback.onLoading(this);
        }
    }

    private static int dataCount(AbsListView view) {
        Adapter adapter = view.getAdapter();
        // Unwraps one level of header and footer wrapping, so only the real data is counted.
        if (adapter instanceof WrapperListAdapter)
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * onRefreshing is the same method as in RefreshCallback, so one object handles both pull
     * refresh and loading.
     */
    public interface RefreshLoadCallback extends RefreshCallback {
        void onRefreshing(PtrFrameLayout frame);

        void onLoading(PtrFrameLayout frame);
    }
}
