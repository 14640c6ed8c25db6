package com.calmeto.views.navigation;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * With a translucent status bar, adjustResize does not shrink the window for the soft keyboard;
 * this shrinks the content view to the visible area while the keyboard is up.
 */
public class AndroidBug5497Workaround {
    private final View child;
    private final ViewGroup.LayoutParams params;
    private final int originalHeight;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        params = child.getLayoutParams();
        originalHeight = params.height;
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        if (r.bottom == usableHeightPrevious)
            return;
        usableHeightPrevious = r.bottom;
        int fullHeight = child.getRootView().getHeight();
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        // keyboard shown when more than a quarter of the screen is covered
        params.height = fullHeight - r.bottom > fullHeight / 4 ? r.bottom - location[1] : originalHeight;
        child.requestLayout();
    }
}
