/*
 * Dims the host activity's whole window to 60% opacity while this popup shows and restores it on
 * dismiss, by rewriting the window's alpha attribute.
 */
package com.calmeto.views;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow that dims the activity window while it is shown.
 */
public class AlphaPopupWindow extends PopupWindow {
    private static final float DIM_ALPHA = 0.6f;
    private final Activity activity;

    public AlphaPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(DIM_ALPHA);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(DIM_ALPHA);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    /**
     * The changed params take effect only once they are passed back through setAttributes.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
