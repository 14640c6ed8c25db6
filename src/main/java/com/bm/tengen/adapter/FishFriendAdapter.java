/*
 * Adapter for nearby anglers. It binds the nickname, the avatar and a distance formatted by
 * MoneyOperation with a KM suffix.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.FansBean;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**
 * 附近钓友Adapter
 */

public class FishFriendAdapter extends QuickAdapter<FansBean> {

    /**
     * When true, the distance label is hidden. The setter does not refresh the list, so set it
     * before binding or call notifyDataSetChanged after.
     */
    private boolean isShowNickName;

    public void setShowNickName(boolean showNickName) {
        isShowNickName = showNickName;
    }

    public FishFriendAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, FansBean item, int position) {
        // The distance text is set even while the label is hidden.
        helper.setVisible(R.id.tv_distance, !isShowNickName)
                .setText(R.id.tv_nickname, item.user_nicename)
                .setText(R.id.tv_distance, MoneyOperation.format(item.distance) + "KM")
                .setImageUrl(R.id.iv_avatar, R.mipmap.empty_avater_img, item.avatar);
    }
}
