/*
 * Turns PtrFrameLayout's refresh hook into a RefreshCallback, and exposes its start and finish
 * calls as setRefreshing and complete.
 */
package com.calmeto.views.ptr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calmeto.views.cube.ptr.PtrFrameLayout;

/**
 * 下拉刷新布局, T 为布局文件中声明的唯一子View ({@link #getPtrView()})。
 */
public class PtrLollipopLayout<T extends View> extends PtrFrameLayout {
    private RefreshCallback refreshCallback;

    public PtrLollipopLayout(Context context) {
        super(context);
    }

    public PtrLollipopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public T getPtrView() {
        // The cast is unchecked, so a content view of another type fails only where the caller
        // uses T; before the content is added this returns null.
        return (T) getContentView();
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /** 显示刷新状态并回调 onRefreshing (isAutoRefresh() 为 true); 正在刷新时不做任何事。 */
    public void setRefreshing() {
        autoRefresh();
    }

    public void complete() {
        refreshComplete();
    }

    @Override
    protected void onRefreshBegin() {
        // Without a callback, a refresh still shows until complete is called.
        if (refreshCallback != null)
            refreshCallback.onRefreshing(this);
    }

    public interface RefreshCallback {
        void onRefreshing(PtrFrameLayout frame);
    }
}
