/*
 * Shows a mixed list of posts, choosing for each item between a picture layout and a video layout.
 * The choice rests only on the forum id: posts with fid 44 use the video delegate and all others
 * the picture delegate, so each item matches exactly one. Both delegates fill the same author,
 * title, counts, city, forum and time fields and share one TimeUtil. Tapping the avatar opens the
 * author's details, and tapping the area row opens the post's forum area.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.util.TimeUtil;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.entry.LoginActivity;
import com.bm.tengen.view.forum.ForumAreaActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.multi.ItemViewDelegate;
import com.calmeto.utils.adapter.normal.QuickMultiAdapter;

public class HomePostListAdapter extends QuickMultiAdapter<PostListBean> {

    /**
     * Fetched once in the constructor through getInstance, and used by both delegates to turn
     * lastpost into time-difference text.
     */
    private final TimeUtil timeUtil;

    public HomePostListAdapter(Context context) {
        super(context);
        // The two isForViewType checks are exact opposites on fid 44, so the order of registration
        // does not change which delegate a post gets.
        addItemViewDelegate(new NotePictureAdapter());
        addItemViewDelegate(new NoteVideoAdapter());
        timeUtil = TimeUtil.getInstance();
    }

    private class NotePictureAdapter implements ItemViewDelegate<PostListBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_note_picture;
        }

        @Override
        public boolean isForViewType(PostListBean item, int position) {
            // Every fid other than 44 lands here, which makes this the default layout.
            return item.fid != 44;
        }

        @Override
        public void convert(BaseAdapterHelper helper, PostListBean item, int position) {
            // The content image is hidden when pic is null or empty, and the location when city
            // is. tv_tag is shown only when isapp is 0.
            helper.setText(R.id.tv_user_name, item.author)
                    .setText(R.id.post_title, item.subject)
                    .setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.app_useravatar)
                    .setImageUrl(R.id.iv_content_img, R.mipmap.empty_image, item.pic)
                    .setVisible(R.id.iv_content_img, !TextUtils.isEmpty(item.pic))
                    .setText(R.id.tv_comment_num, item.nums)
                    .setText(R.id.tv_collect_num, item.focusnums)
                    .setText(R.id.tv_location, item.city)
                    .setText(R.id.tv_fname, item.fname)
                    .setText(R.id.tv_level, item.app_userlevel)
                    .setText(R.id.tv_time, timeUtil.getTimeDifference(item.lastpost))
                    .setVisible(R.id.tv_location, !TextUtils.isEmpty(item.city))
                    .setVisible(R.id.tv_tag, (item.isapp == 0))
                    .setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the author's details without checking login, unlike the avatar
                            // tap in the video delegate.
                            helper.getContext().startActivity(PersonalDetailsActivity.getLaunchIntent(helper.getContext(), item.authorid));
                        }
                    })
                    .setOnClickListener(R.id.ll_area, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the post's forum name and id, so the area screen opens on the
                            // forum this post belongs to.
                            helper.getContext().startActivity(ForumAreaActivity.getLaunchIntent(helper.getContext(),item.fname,item.fid));
                        }
                    });
        }
    }

    private class NoteVideoAdapter implements ItemViewDelegate<PostListBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_note_video;
        }

        @Override
        public boolean isForViewType(PostListBean item, int position) {
            return item.fid == 44;
        }

        @Override
        public void convert(BaseAdapterHelper helper, PostListBean item, int position) {
            // The play icon follows the cover image: both show only when pic is non-empty, so a
            // video post without a cover shows neither.
            helper.setText(R.id.tv_user_name, item.author)
                    .setText(R.id.post_title, item.subject)
                    .setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.app_useravatar)
                    .setVisible(R.id.iv_content_img, !TextUtils.isEmpty(item.pic))
                    .setImageUrl(R.id.iv_content_img, R.mipmap.empty_image, item.pic)
                    .setVisible(R.id.iv_play, !TextUtils.isEmpty(item.pic))
                    .setText(R.id.tv_comment_num, item.nums)
                    .setText(R.id.tv_collect_num, item.focusnums)
                    .setText(R.id.tv_fname, item.fname)
                    .setText(R.id.tv_location, item.city)
                    .setText(R.id.tv_level, item.app_userlevel)
                    .setText(R.id.tv_time, timeUtil.getTimeDifference(item.lastpost))
                    .setVisible(R.id.tv_location, !TextUtils.isEmpty(item.city))
                    .setVisible(R.id.tv_tag, (item.isapp == 0))
                    .setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //判断用户是否登录
                            if (!UserHelper.getLoginStatus()){
                                // Users who are not logged in are sent to the login screen,
                                // launched from the adapter's own context, instead of to the
                                // author's details.
                                context.startActivity(LoginActivity.getLaunchIntent(context));
                            }else {
                                helper.getContext().startActivity(PersonalDetailsActivity.getLaunchIntent(helper.getContext(), item.authorid));

                            }

                        }
                    })
                    .setOnClickListener(R.id.ll_area, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same forum-area navigation as the picture delegate, with no login
                            // check.
                            helper.getContext().startActivity(ForumAreaActivity.getLaunchIntent(helper.getContext(),item.fname,item.fid));

                        }
                    });
        }
    }
}
