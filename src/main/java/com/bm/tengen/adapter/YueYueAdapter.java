/*
 * Sets only click handlers on each row: the area link and the avatar each start another screen.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.YueYueBean;
import com.bm.tengen.view.forum.ForumAreaActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class YueYueAdapter extends QuickAdapter<YueYueBean> {


    public YueYueAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final YueYueBean item, int position) {
        helper.setOnClickListener(R.id.ll_area, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forum area for this item's id under a fixed label reading "general
                // area".
                context.startActivity(ForumAreaActivity.getLaunchIntent(context, "综合专区", item.getId()));
            }
        }).setOnClickListener(R.id.iv_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(PersonalDetailsActivity.getLaunchIntent(context, 0L));
            }
        });
    }
}
