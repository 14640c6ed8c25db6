/*
 * Two-item horizontal popup menu for one group member, built with PopupViews.
 * showAsDropDown(anchor, xoff, yoff, bean) records the member, sets the second item's label from
 * its isgag value and shows the window. Each item dismisses the popup first and then passes the
 * recorded bean to the listener.
 */
package com.bm.tengen.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.tengen.model.bean.GroupMemberBean;

/**
 * 群成员管理菜单：移除、禁言/取消禁言，作用于最近一次 showAsDropDown 传入的成员
 */
public class MemmberManagePopupWindow extends PopupWindow {

    public interface OnClickManageListener {
        void onClickRemove(GroupMemberBean bean);

        void onClickGag(GroupMemberBean bean);
    }

    private final TextView gag;
    /**
     * Set only by the four-argument show and read by both item callbacks. Showing through the
     * plain inherited showAsDropDown keeps the previous member, or null.
     */
    private GroupMemberBean bean;

    public MemmberManagePopupWindow(Activity activity, final OnClickManageListener listener) {
        super(activity);
        LinearLayout menu = PopupViews.list(activity, LinearLayout.HORIZONTAL);
        PopupViews.addItem(menu, "移除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClickRemove(bean);
            }
        });
        gag = PopupViews.addItem(menu, "禁言", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClickGag(bean);
            }
        });
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupViews.setup(this);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, GroupMemberBean bean) {
        this.bean = bean;
        // isgag 为 1 表示已被禁言
        gag.setText(bean.isgag == 1 ? "取消禁言" : "禁言");
        showAsDropDown(anchor, xoff, yoff);
    }
}
