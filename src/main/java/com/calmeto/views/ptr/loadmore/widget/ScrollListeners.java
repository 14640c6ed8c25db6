package com.calmeto.views.ptr.loadmore.widget;

import android.widget.AbsListView;

import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

/**
 * Keeps the load-more listener of the enclosing PtrAutoLoadMoreLayout next to the one the app sets,
 * so setOnScrollListener from the app does not stop auto loading.
 */
class ScrollListeners implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener ptr, user;

    AbsListView.OnScrollListener set(AbsListView.OnScrollListener listener) {
        if (listener instanceof PtrAutoLoadMoreLayout)
            ptr = listener;
        else
            user = listener;
        return this;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (user != null)
            user.onScrollStateChanged(view, scrollState);
        if (ptr != null)
            ptr.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (user != null)
            user.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (ptr != null)
            ptr.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
