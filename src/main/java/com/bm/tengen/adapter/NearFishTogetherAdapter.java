/*
 * Binds CompositeBean posts into the fixed item_near_fish_together row layout for a nearby fishing
 * meetup list. Each bind first styles the row's frame from its position in the adapter's data
 * list. It then fills in the author, post and forum fields. It also wires two taps that start
 * other activities, using ids from the bound item. The adapter keeps no state of its own beyond
 * what QuickAdapter holds.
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
*   附近约钓 Adapter
*/
public class NearFishTogetherAdapter extends QuickAdapter<CompositeBean> {
    public NearFishTogetherAdapter(Context context) {
        super(context, R.layout.item_near_fish_together);
    }

    @Override
    public void convert(BaseAdapterHelper helper, final CompositeBean item, int position) {
        // Frame styling needs the whole list size, so it is skipped when data is null or empty;
        // the fields below are still bound in that case.
        if (data != null && data.size() > 0) {
            // A lone item shows the title but no divider and gets the one-piece background; every
            // branch sets title, divider and background, so a row's look depends only on its
            // position and the list size.
            if (data.size() == 1) {
                helper.setVisible(R.id.ll_title, true);
                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.kuang);
            } else {
                // With two or more items only position 0 shows the title. Example with three
                // items: 0 gets the top frame with title and divider, 1 the middle frame with
                // divider only, 2 the bottom frame with neither.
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
        // The section title is always this fixed label. The content image and the city text are
        // hidden when their strings are null or empty, while the image URL is still set with
        // empty_image as fallback.
        helper.setText(R.id.tv_name, "附近约钓")
                .setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.app_useravatar)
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
                .setOnClickListener(R.id.tv_fname, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the forum area the post belongs to, passing both its display name
                        // and its fid.
                        context.startActivity(ForumAreaActivity.getLaunchIntent(context, item.fname, item.fid));
                    }
                })
                .setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the profile of the post's author, looked up by authorid.
                        context.startActivity(PersonalDetailsActivity.getLaunchIntent(context, item.authorid));
                    }
                });
    }
}
