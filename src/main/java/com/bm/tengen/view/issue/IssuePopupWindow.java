/*
 * Full-screen popup offering five kinds of post to publish; tapping one starts its screen and then
 * closes the popup. The constructor inflates the pop_inssue layout, creates a ViewHolder on it and
 * sets the window's size, background, focus and animation. Every handler lives in the inner
 * ViewHolder and uses the outer popup's context and dismiss.
 */
package com.bm.tengen.view.issue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.bm.tengen.R;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.AlphaPopupWindow;

public class IssuePopupWindow extends AlphaPopupWindow {
    /**
     * Kept for the inner ViewHolder, which starts activities with it.
     */
    private Context context;


    public IssuePopupWindow(Activity context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is inflated without a parent; the popup's own width and height are set below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_inssue, null, false);
        setContentView(view);
        // The holder is not stored; its click handlers act only on the outer popup.
        new ViewHolder(view);
        // Matching the parent in both directions makes the popup cover the window, so a tap on the
        // backdrop view closes it through onClickFinish.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.pop_bg));
        // Focusable and outside-touchable settings together let a touch outside the content or the
        // back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_style);
    }


    public void showAtBottom(View v) {
        // Places the popup at the bottom of the window that holds v, with no offset.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Non-static, so its handlers can call the outer popup's dismiss and read its context.
     */
    public class ViewHolder extends BaseInnerViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * 添加照片
         */
        @OnClick(R.id.tv_add_picture)
        public void addPicture() {
            // The next screen is started before the popup is dismissed, and each entry below
            // follows the same order.
            context.startActivity(IssueFishingPictrueActivity.getLaunchIntent(context));
            dismiss();
        }

        /**
         * 钓店
         */
        @OnClick(R.id.tv_fishing_store)
        public void fishingStore() {
            context.startActivity(IssueFishingStoreActivity.getLaunchIntent(context));
            dismiss();

        }

        /**
         * 结伴钓鱼
         */
        @OnClick(R.id.tv_fishing_together)
        public void fishingTogether() {
            context.startActivity(IssueFishingTogetherActivity.getLacunIntent(context));
            dismiss();
        }

        @OnClick(R.id.tv_video)
        public void addVideo() {
            // The launcher method is called by the name IssueVideoActivity declares.
            context.startActivity(IssueVideoActivity.getLacunIntent(context));
            dismiss();
        }


        /**
         * 钓场
         */
        @OnClick(R.id.tv_fishing_field)
        public void fishingField() {
            context.startActivity(IssueFishingFieldActivity.getLaunchIntent(context));
            dismiss();
        }

        /**
         * 关闭
         */
        @OnClick({R.id.iv_finisih, R.id.view})
        public void onClickFinish() {
            dismiss();
        }
    }
}
