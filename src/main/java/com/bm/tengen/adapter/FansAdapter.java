/*
 * Adapter for the fans and following list. Each row shows the avatar, nickname and level, plus a
 * follow button whose label and selected state both come from isfoucs.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.FansBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**
 * 粉丝/关注列表适配器
 */

public class FansAdapter extends QuickAdapter<FansBean> {

    private OnClickFollowListener listener;

    public FansAdapter(Context context, int layoutResId, OnClickFollowListener listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final FansBean item, int position) {
        // Only isfoucs == 1 shows 已关注 and the selected state. Any other value, such as 0 or 2,
        // shows 加关注 unselected.
        helper.setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.avatar)
                .setText(R.id.tv_name, item.user_nicename)
                .setText(R.id.tv_level, item.user_level)
                .setText(R.id.tv_follow, item.isfoucs == 1 ? "已关注" : "加关注")
                .setSelected(R.id.tv_follow, item.isfoucs == 1)
                .setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only forwards the bean. Nothing here changes isfoucs, so the button
                        // keeps its look until the data changes and the row is bound again.
                        listener.onClickFollow(item);
                    }
                });
    }

    public interface OnClickFollowListener {
        void onClickFollow(FansBean item);
    }
}
