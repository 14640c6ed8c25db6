/*
 * Binds one post search result into a list row built from the layout id passed in. Each row's
 * frame and separators depend on its place in the adapter's current list, so the first, middle and
 * last rows join into one bordered card, and a lone result gets a complete frame. Post fields fill
 * the texts and images. Taps on the forum area or the avatar start the forum area or personal
 * details screen for that post.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.view.forum.ForumAreaActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

import java.util.List;

public class SearchEssayAdapter extends QuickAdapter<PostListBean> {
    public SearchEssayAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final PostListBean item, int position) {
        // The list is read on every bind so the row style follows the current size. With three
        // results, position 0 gets the top frame and the title, 1 gets the middle frame with a
        // divider, and 2 gets the bottom frame without one.
        List<PostListBean> data = getData();

        if (data != null && data.size() > 0) {
            // A single result gets the title, the fully framed background and no divider.
            if (data.size() == 1) {

                helper.setVisible(R.id.view, false);
                helper.setVisible(R.id.ll_title, true);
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
        // The content image is hidden when pic is empty, and the city label when city is empty, so
        // rows without them leave no blank space.
        helper.setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.app_useravatar)
                .setVisible(R.id.iv_content_img, !TextUtils.isEmpty(item.pic))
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
                        // Opens the forum area the post belongs to, named by fname and identified
                        // by fid.
                        context.startActivity(ForumAreaActivity.getLaunchIntent(context, item.fname, item.fid));
                    }
                })
                .setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(PersonalDetailsActivity.getLaunchIntent(context, item.authorid));
                    }
                });
    }
}
