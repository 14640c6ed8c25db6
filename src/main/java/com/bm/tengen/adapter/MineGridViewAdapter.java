/*
 * Binds each grid cell's label from text and its icon from id. id is passed as a drawable resource
 * id, so it must hold one.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.MineGridViewBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**钓竿。存竿。铃铛配置adapter*/

public class MineGridViewAdapter extends QuickAdapter<MineGridViewBean> {
    public MineGridViewAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MineGridViewBean item, int position) {
        helper.setText(R.id.tv_text,item.text)
                .setImageResource(R.id.iv_img,item.id);

    }
}
