/*
 * Fills each cell of a group chat's nine-grid avatar with an ImageBean avatar through Glide, and
 * shows empty_avater_img when a load fails.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.ImageBean;
import com.bm.tengen.widget.NineGridImageViewAdapter;
import com.bumptech.glide.Glide;

/**
 * 群聊头像的Adapter
 */

public class ChatAvatarAdapter extends NineGridImageViewAdapter<ImageBean> {
    @Override
    protected void onDisplayImage(Context context, ImageView imageView, ImageBean imageBean) {
        Glide.with(context).load(imageBean.avatar).error(R.mipmap.empty_avater_img).into(imageView);
    }
}
