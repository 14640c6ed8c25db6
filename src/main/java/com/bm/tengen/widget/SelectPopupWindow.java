/*
 * Shows two options in a bottom sheet and reports the tapped one as its text and index. The first
 * argument comes back as position 0, the second as 1. The popup closes before the listener is
 * called.
 */
package com.bm.tengen.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 底部二选一弹窗（如 男/女），选中后回调所选文字及其序号(0 或 1)
 */
public class SelectPopupWindow extends PopupWindow {

    public interface OnSelectResultListener {
        void onSelect(String result, int position);
    }

    private final Activity activity;

    public SelectPopupWindow(Activity activity, String first, String second, final OnSelectResultListener listener) {
        super(activity);
        this.activity = activity;
        LinearLayout menu = PopupViews.list(activity, LinearLayout.VERTICAL);
        final String[] options = {first, second};
        for (int i = 0; i < options.length; i++) {
            // A final copy per loop pass, so each click listener keeps its own index rather than
            // the loop variable.
            final int position = i;
            PopupViews.addItem(menu, options[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onSelect(options[position], position);
                }
            });
        }
        PopupViews.bottomSheet(this, activity, menu);
    }

    public void showPop() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
