package com.calmeto.views.ptr.loadmore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView used as the content of a PtrAutoLoadMoreLayout; the app's own scroll listener is kept
 * beside the layout's load-more listener.
 */
public class AutoLoadMoreListView extends ListView {
    private ScrollListeners scrollListeners;

    public AutoLoadMoreListView(Context context) {
        super(context);
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (scrollListeners == null)
            scrollListeners = new ScrollListeners();
        super.setOnScrollListener(scrollListeners.set(listener));
    }
}
