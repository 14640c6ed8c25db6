/*
 * Binds a comment or like notice row from a PostListBean. It shows the author, dateline, message,
 * post subject, avatar and post picture, and each image falls back to its placeholder.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.PostListBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**
 * 评论和点赞的适配器
 */

public class CommentAndPraiseAdapter extends QuickAdapter<PostListBean> {

    public CommentAndPraiseAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PostListBean item, int position) {
        // dateline is shown as received, while the collection list formats lastpost through
        // TimeUtil.
        helper.setText(R.id.tv_user_name, item.author)
                .setText(R.id.tv_time, item.dateline)
                .setText(R.id.tv_message, item.message)
                .setText(R.id.tv_title, item.subject)
                .setImageUrl(R.id.iv_avatar, R.mipmap.empty_avater_img, item.app_useravatar)
                .setImageUrl(R.id.iv_pic, R.mipmap.empty_image, item.pic);
    }
}
