/*
 * Binds PostListBean video results into caller-supplied rows in the framed list style. After the
 * frame is chosen from position, it fills in author, subject, forum, time, counters and city. It
 * shows the cover image and a play mark only when a pic URL is present. Taps on the forum block
 * and the avatar open the forum area or the author's profile.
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

/*
*   帖子列表
*/
public class SeachVideoAdapter extends QuickAdapter<PostListBean> {
    public SeachVideoAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final PostListBean item, int position) {
        // Frame styling reads the inherited data list and is skipped when it is null or empty; a
        // single result hides the divider and uses the one-piece frame.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.kuang);
            } else {
                // For several results the title shows only on position 0. Example with three
                // results: 0 gets the top frame with divider, 1 the middle frame with divider, 2
                // the bottom frame without divider.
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
        // iv_content_img and iv_play share the same test, so the play mark never shows without a
        // cover URL. City is hidden when null or empty, and the counters are set as given.
        helper.setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.app_useravatar)
                .setVisible(R.id.iv_content_img, !TextUtils.isEmpty(item.pic))
                .setVisible(R.id.iv_play,!TextUtils.isEmpty(item.pic))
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
                        // Uses fname and fid of this row's item, which the listener captures as
                        // final.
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
