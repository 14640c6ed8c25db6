/*
 * Binds PostListBean entries into caller-supplied rows showing title, time and forum area, and
 * opens the forum area when its block is tapped.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.view.forum.ForumAreaActivity;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/*
*   帖子列表
*/
public class PostListAdapter extends QuickAdapter<PostListBean> {
    public PostListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final PostListBean item, int position) {
        // The time shows lastpost and falls back to dateline only when lastpost is null or empty.
        helper.setText(R.id.tv_title, item.subject)
                .setText(R.id.tv_time, TextUtils.isEmpty(item.lastpost) ? item.dateline : item.lastpost)
                .setText(R.id.tv_area, item.fname)
                .setOnClickListener(R.id.ll_area, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Started from the adapter's context with the forum name and fid of the
                        // tapped row's item.
                        context.startActivity(ForumAreaActivity.getLaunchIntent(context, item.fname, item.fid));
                    }
                });
    }
}
