/*
 * Shows topic search results from CompositeBean using the same item_near_fish_together row as the
 * nearby meetup list. Each bind frames the row by position and fills author, subject, forum, time,
 * counters, city and an optional content image. It also attaches taps that open the forum area or
 * the author's profile. Unlike the meetup list, it leaves tv_name unset and listens on ll_area
 * rather than tv_fname.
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

/*
*   钓钩话题搜索 Adapter
*/
public class SearchArticleAdapter extends QuickAdapter<CompositeBean> {
    public SearchArticleAdapter(Context context) {
        super(context, R.layout.item_near_fish_together);
    }

    @Override
    public void convert(BaseAdapterHelper helper, final CompositeBean item, int position) {
        // Skipped for a null or empty list; a single result gets the one-piece frame without
        // divider.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.kuang);
            } else {
                // The title shows only on the first of several rows. Example with two results: 0
                // gets the top frame with divider, 1 the bottom frame without divider.
                if (position == 0) {
                    helper.setVisible(R.id.ll_title, true);
                    helper.setVisible(R.id.view, true);
                    helper.setBackgroundRes(R.id.rl_bg, R.drawable.fish_shop_top_list);
                } else {
                    if (position == data.size() - 1) {
                        helper.setVisible(R.id.ll_title, false);
                        helper.setVisible(R.id.view, false);
                        helper.setBackgroundRes(R.id.rl_bg, R.drawable.fish_shop_bomm_list);
                    } else {
                        helper.setVisible(R.id.ll_title, false);
                        helper.setVisible(R.id.view, true);
                        helper.setBackgroundRes(R.id.rl_bg, R.drawable.fish_shop_list);
                    }
                }
            }
        }
        // The content image is hidden when pic is null or empty, though its URL is still passed
        // with empty_image as fallback; the city label follows the same empty test.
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
                .setVisible(R.id.tv_city, TextUtils.isEmpty(item.city) ? false : true)
                .setText(R.id.tv_level, item.app_userlevel)
                .setOnClickListener(R.id.ll_area, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The forum name and fid come from the row's item.
                        context.startActivity(ForumAreaActivity.getLaunchIntent(context, item.fname, item.fid));
                    }
                })
                .setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the author's profile by authorid.
                        context.startActivity(PersonalDetailsActivity.getLaunchIntent(context, item.authorid));
                    }
                });
    }
}
