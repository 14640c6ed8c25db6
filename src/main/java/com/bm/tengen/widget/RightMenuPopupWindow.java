/*
 * Builds a 120dp-wide dropdown with save-draft and publish items; each item dismisses the popup
 * and then calls its listener method. The popup is only configured here, so the caller decides
 * where to show it.
 */
package com.bm.tengen.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 发布页标题栏右侧的下拉菜单：保存草稿、发布
 */
public class RightMenuPopupWindow extends PopupWindow {

    public interface OnclickMenuListener {
        void onClickSave();

        void onClickPublish();
    }

    public RightMenuPopupWindow(Activity activity, final OnclickMenuListener listener) {
        super(activity);
        LinearLayout menu = PopupViews.list(activity, LinearLayout.VERTICAL);
        PopupViews.addItem(menu, "保存草稿", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClickSave();
            }
        });
        PopupViews.addItem(menu, "发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClickPublish();
            }
        });
        // Height wraps the two items; the width is 120 dp converted through PopupViews.dp.
        setContentView(menu);
        setWidth(PopupViews.dp(activity, 120));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupViews.setup(this);
    }
}
