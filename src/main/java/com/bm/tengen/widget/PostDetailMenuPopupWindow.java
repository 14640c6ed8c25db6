/*
 * Builds a bottom menu of share, report and delete items, each of which closes the popup and then
 * calls the matching listener method. The delete item starts hidden; showDelete reveals it
 * together with the view placed just before it. showPop opens the menu at the bottom of the host
 * activity's window.
 */
package com.bm.tengen.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 详情页右上角菜单：分享、举报，以及作者本人可见的删除
 */
public class PostDetailMenuPopupWindow extends PopupWindow {

    public interface OnMenuPopupWindowListener {
        void onClickShare();

        void onClickReport();

        void onClickDelete();
    }

    private final Activity activity;
    private final LinearLayout menu;
    /**
     * Kept so setDeleteVisible can find the item's position in the menu.
     */
    private final TextView delete;

    public PostDetailMenuPopupWindow(Activity activity, final OnMenuPopupWindowListener listener) {
        super(activity);
        this.activity = activity;
        menu = PopupViews.list(activity, LinearLayout.VERTICAL);
        PopupViews.addItem(menu, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, in the same order as for the
                // other two items.
                dismiss();
                listener.onClickShare();
            }
        });
        PopupViews.addItem(menu, "举报", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClickReport();
            }
        });
        delete = PopupViews.addItem(menu, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClickDelete();
            }
        });
        // 删除项及其上方分隔线默认隐藏
        setDeleteVisible(View.GONE);
        PopupViews.bottomSheet(this, activity, menu);
    }

    /** 显示删除项（仅作者本人） */
    public void showDelete() {
        setDeleteVisible(View.VISIBLE);
    }

    public void showPop() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void setDeleteVisible(int visibility) {
        delete.setVisibility(visibility);
        // Also applies the visibility to the child directly before the delete item, so this
        // depends on the order in which views were added to menu.
        menu.getChildAt(menu.indexOfChild(delete) - 1).setVisibility(visibility);
    }
}
