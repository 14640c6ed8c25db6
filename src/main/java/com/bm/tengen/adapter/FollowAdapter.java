/*
 * Shows each followed user with avatar, nickname and level, plus a follow button fixed in its
 * selected state with the label 已关注. A tap on that button hands the row's FansBean to the listener
 * given at construction.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.FansBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class FollowAdapter extends QuickAdapter<FansBean> {
    /**
     * This is called on every button tap without a null check, so the constructor must receive a
     * non-null listener.
     */
    private OnClickFollowListener listener;

    public FollowAdapter(Context context, int layoutResId, OnClickFollowListener listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, FansBean item, int position) {
        helper.setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.avatar)
                .setText(R.id.tv_name, item.user_nicename)
                .setText(R.id.tv_level, item.user_level)
                .setText(R.id.tv_follow, "已关注")
                .setSelected(R.id.tv_follow, true)
                .setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickFollow(item);
                    }
                });
    }


    public interface OnClickFollowListener {
        void onClickFollow(FansBean item);
    }
}
