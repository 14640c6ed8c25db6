/*
 * List that takes the full height of all its rows, so an enclosing scroller does the scrolling.
 */
package com.calmeto.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that shows all its rows (for use inside a scrolling container).
 */
public class NoScrollingListView extends ListView {

    public NoScrollingListView(Context context) {
        super(context);
    }

    public NoScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound lets the list grow to all its rows; the shift by 2 keeps the
        // size clear of the spec's two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
