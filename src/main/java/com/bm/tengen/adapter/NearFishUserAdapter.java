/*
 * Shows users from CompositeBean in the item_hot_fish_user row: avatar, name, level, distance and
 * a follow toggle. Rows are framed by position like the other list adapters. A tap on the follow
 * label is handed to the OnclickFollowListener given at construction, which owns the actual follow
 * request.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.CompositeBean;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/*
*   热门钓友 Adapter
*/
public class NearFishUserAdapter extends QuickAdapter<CompositeBean> {
    /**
     * Receives follow taps; it is set once in the constructor and called without a null check, so
     * it must be non-null by the time a row is tapped.
     */
    private OnclickFollowListener listener;

    public interface OnclickFollowListener {
        void onClickFollow(CompositeBean item);
    }

    public NearFishUserAdapter(Context context, OnclickFollowListener listener) {
        super(context, R.layout.item_hot_fish_user);
        this.listener = listener;
    }

    @Override
    public void convert(BaseAdapterHelper helper, final CompositeBean item, int position) {
        // Styles ll_bg from position: one item gets the single frame with title; otherwise the
        // first row is the titled top, the last is the bottom without divider, and the rest are
        // middle rows with a divider.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                helper.setVisible(R.id.ll_title, true);
                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.kuang);
            } else {
                if (position == 0) {
                    helper.setVisible(R.id.ll_title, true);
                    helper.setVisible(R.id.view, true);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_top_list);
                } else {
                    if (position == data.size() - 1) {
                        helper.setVisible(R.id.ll_title, false);
                        helper.setVisible(R.id.view, false);
                        helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_bomm_list);
                    } else {
                        helper.setVisible(R.id.ll_title, false);
                        helper.setVisible(R.id.view, true);
                        helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_list);
                    }
                }
            }
        }
        // Distance is formatted by MoneyOperation.format and suffixed with KM. Only isfoucs equal
        // to 1 counts as followed, which both selects the label and sets its text; any other value
        // shows the add-follow text.
        helper.setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.avatar)
                .setText(R.id.tv_user_name, item.user_nicename)
                .setText(R.id.tv_level, item.user_level)
                .setText(R.id.tv_distance, MoneyOperation.format(item.distance) + "KM")
                .setSelected(R.id.tv_follow, item.isfoucs == 1 ? true : false)
                .setText(R.id.tv_follow, item.isfoucs == 1 ? "已关注" : "加关注")
                .setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter does not change isfoucs itself; the listener must update the
                        // item and refresh the list for the label to change.
                        listener.onClickFollow(item);
                    }
                });
    }
}
