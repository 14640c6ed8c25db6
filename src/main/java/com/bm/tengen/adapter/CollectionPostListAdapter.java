/*
 * Adapter for the collected-posts list. It picks one of two row layouts for each PostListBean: fid
 * 44 uses the video layout, and any other fid uses the picture layout. The two isForViewType tests
 * are exact opposites, so each item matches exactly one delegate. Both delegates bind the author,
 * title, counts, forum name, level and time fields, and both open the author's profile from the
 * avatar. The picture row also opens the forum area from its area block, and the video row adds a
 * play icon.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.util.TimeUtil;
import com.bm.tengen.view.forum.ForumAreaActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.multi.ItemViewDelegate;
import com.calmeto.utils.adapter.normal.QuickMultiAdapter;

/**
 * 我的收藏 帖子列表适配器
 */

public class CollectionPostListAdapter extends QuickMultiAdapter {

    /**
     * Fetched once and shared by both delegates to format lastpost for tv_time.
     */
    private final TimeUtil timeUtil;

    public CollectionPostListAdapter(Context context) {
        super(context);
        // The two conditions never overlap, so the order in which the delegates are added does not
        // decide which layout an item gets.
        addItemViewDelegate(new NotePictureAdapter());
        addItemViewDelegate(new NoteVideoAdapter());
        timeUtil = TimeUtil.getInstance();
    }

    private class NotePictureAdapter implements ItemViewDelegate<PostListBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_collect_pictrue_post;
        }

        /**
         * @return true 图文
         */
        @Override
        public boolean isForViewType(PostListBean item, int position) {
            // Every fid except 44 falls here; for example, fid 43 or 0.
            return item.fid != 44;
        }

        @Override
        public void convert(final BaseAdapterHelper helper, final PostListBean item, int position) {
            // iv_content_img is hidden when pic is empty, and tv_location shows only when isapp is
            // non-zero.
            helper.setText(R.id.tv_user_name, item.author)
                    .setText(R.id.post_title, item.subject)
                    .setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.app_useravatar)
                    .setImageUrl(R.id.iv_content_img, R.mipmap.empty_image, item.pic)
                    .setVisible(R.id.iv_content_img, !TextUtils.isEmpty(item.pic))
                    .setText(R.id.tv_comment_num, item.nums)
                    .setText(R.id.tv_collect_num, item.focusnums)
                    .setText(R.id.tv_fname, item.fname)
                    .setText(R.id.tv_level, item.app_userlevel)
                    .setText(R.id.tv_time, timeUtil.getTimeDifference(item.lastpost))
                    .setVisible(R.id.tv_location, item.isapp != 0)
                    .setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // item is final and captured at bind time, so each listener opens the
                            // profile for its own row's authorid.
                            helper.getContext().startActivity(PersonalDetailsActivity.getLaunchIntent(helper.getContext(), item.authorid));
                        }
                    })
                    .setOnClickListener(R.id.ll_area, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes both fname and fid to the forum area screen.
                            helper.getContext().startActivity(ForumAreaActivity.getLaunchIntent(helper.getContext(), item.fname, item.fid));
                        }
                    });
        }
    }

    private class NoteVideoAdapter implements ItemViewDelegate<PostListBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_collect_video_post;
        }

        /**
         * @return true 视频
         */
        @Override
        public boolean isForViewType(PostListBean item, int position) {
            // The exact opposite of the picture row's test.
            return item.fid == 44;
        }

        @Override
        public void convert(final BaseAdapterHelper helper, final PostListBean item, int position) {
            // iv_play uses the same pic check as the cover image, so the play icon shows only when
            // there is a cover to play over.
            helper.setText(R.id.tv_user_name, item.author)
                    .setText(R.id.post_title, item.subject)
                    .setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.app_useravatar)
                    .setVisible(R.id.iv_content_img, !TextUtils.isEmpty(item.pic))
                    .setImageUrl(R.id.iv_content_img, R.mipmap.empty_image, item.pic)
                    .setVisible(R.id.iv_play, !TextUtils.isEmpty(item.pic))
                    .setText(R.id.tv_comment_num, item.nums)
                    .setText(R.id.tv_collect_num, item.focusnums)
                    .setText(R.id.tv_fname, item.fname)
                    .setText(R.id.tv_level, item.app_userlevel)
                    .setText(R.id.tv_time, timeUtil.getTimeDifference(item.lastpost))
                    .setVisible(R.id.tv_location, item.isapp != 0)
                    .setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            helper.getContext().startActivity(PersonalDetailsActivity.getLaunchIntent(helper.getContext(), item.authorid));
                        }
                    });

        }
    }

}
