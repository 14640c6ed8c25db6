/*
 * Shared builders for the popup menus. list makes a white LinearLayout. addItem appends centred
 * text items with one-pixel dividers between them. bottomSheet wraps a menu plus a separate cancel
 * item and installs both in a PopupWindow. setup applies the focus and outside-touch settings used
 * by bottomSheet and MemmberManagePopupWindow, and dp converts sizes for all of them.
 */
package com.bm.tengen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.tengen.R;

/**
 * 弹窗共用的菜单项构建
 */
final class PopupViews {

    private PopupViews() {
    }

    /**
     * Rounds to the nearest pixel: dp 20 at density 3.0 gives 60 px, and at 1.5 gives (int)(30.5)
     * = 30.
     */
    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static LinearLayout list(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        return layout;
    }

    /** 加入一个菜单项，之前已有菜单项时先加一条分隔线 */
    static TextView addItem(LinearLayout parent, String text, View.OnClickListener listener) {
        Context context = parent.getContext();
        boolean vertical = parent.getOrientation() == LinearLayout.VERTICAL;
        // Dividers go only between items, so n items get n − 1 dividers. They are a horizontal
        // line in vertical lists and a vertical line in horizontal ones.
        if (parent.getChildCount() > 0) {
            View divider = new View(context);
            divider.setBackgroundColor(0xFFE5E5E5);
            parent.addView(divider, vertical
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(0xFF333333);
        item.setGravity(Gravity.CENTER);
        item.setPadding(dp(context, 20), 0, dp(context, 20), 0);
        item.setOnClickListener(listener);
        // Vertical items fill the width at 50dp tall, while horizontal items wrap their text at
        // 40dp tall.
        parent.addView(item, new LinearLayout.LayoutParams(vertical ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, vertical ? 50 : 40)));
        return item;
    }

    /** 底部弹窗：内容为菜单列表，下方单独一项“取消” */
    static LinearLayout bottomSheet(final PopupWindow window, Context context, LinearLayout menu) {
        // The cancel block sits 8dp below the menu, so the root's own background shows as a band
        // between them.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        root.addView(menu);
        LinearLayout cancel = list(context, LinearLayout.VERTICAL);
        addItem(cancel, context.getString(R.string.action_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 8);
        root.addView(cancel, lp);
        window.setContentView(root);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(R.style.anim_style);
        setup(window);
        return root;
    }

    /** 可获得焦点，点击外部或返回键关闭 */
    static void setup(PopupWindow window) {
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A non-null background is set because on older Android releases PopupWindow closes on
        // outside touch and Back only when it has a background.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
