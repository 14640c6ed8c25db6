/*
 * Binds video search results into rows of the video search layout. Rows get top, middle or bottom
 * frames by position so consecutive results read as one card, and a single result gets the full
 * frame. The author avatar, cover picture with a play icon, subject, forum name, time, counts,
 * city and level fill the row. Taps on the forum area or the avatar open that forum area or the
 * author's personal details.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.CompositeBean;
import com.bm.tengen.view.forum.ForumAreaActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class SearchVideoAdapter extends QuickAdapter<CompositeBean> {
    public SearchVideoAdapter(Context context) {
        super(context, R.layout.item_seach_video);
    }

    @Override
    public void convert(BaseAdapterHelper helper, final CompositeBean item, int position) {
        // For a list of four, position 0 is the top with the title, 1 and 2 are middle rows with
        // dividers, and 3 is the bottom with no divider.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.kuang);
            } else if (position == 0) {
                helper.setVisible(R.id.ll_title, true);
                helper.setVisible(R.id.view, true);
                helper.setBackgroundRes(R.id.rl_bg, R.drawable.fish_shop_top_list);
            } else if (position == data.size() - 1) {
                helper.setVisible(R.id.ll_title, false);
                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.rl_bg, R.drawable.fish_shop_bomm_list);
            } else {
                helper.setVisible(R.id.ll_title, false);
                helper.setVisible(R.id.view, true);
                helper.setBackgroundRes(R.id.rl_bg, R.drawable.fish_shop_list);
            }
        }
        // The cover and its play icon share one condition, so both appear only when pic is
        // non-empty.
        helper.setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.app_useravatar)
                .setVisible(R.id.iv_content_img, !TextUtils.isEmpty(item.pic))
                .setVisible(R.id.iv_play, !TextUtils.isEmpty(item.pic))
                .setImageUrl(R.id.iv_content_img, R.mipmap.empty_image, item.pic)
                .setText(R.id.tv_user_name, item.author)
                .setText(R.id.tv_content, item.subject)
                .setText(R.id.tv_fname, item.fname)
                .setText(R.id.tv_time, item.lastpost)
                .setText(R.id.tv_comment_num, item.nums)
                .setText(R.id.tv_collect_num, item.focusnums)
                .setText(R.id.tv_city, item.city)
                .setVisible(R.id.tv_city, !TextUtils.isEmpty(item.city))
                .setText(R.id.tv_level, item.app_userlevel)
                .setOnClickListener(R.id.ll_area, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the forum area for this result, named by fname and identified by
                        // fid.
                        context.startActivity(ForumAreaActivity.getLaunchIntent(context, item.fname, item.fid));
                    }
                })
                .setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the personal details of the post's author by authorid.
                        context.startActivity(PersonalDetailsActivity.getLaunchIntent(context, item.authorid));
                    }
                });
    }
}
