/*
 * Fills private letter rows from PrivateLetterBean with head image, count, name, content and time,
 * in a layout given by the caller.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.PrivateLetterBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/*
*   我的私信adapter
*/
public class PrivateLettetrAdapter extends QuickAdapter<PrivateLetterBean> {
    public PrivateLettetrAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PrivateLetterBean item, int position) {
        // item.id goes straight to setImageResource, so it must be a drawable resource id; number
        // becomes text by concatenation with an empty string.
        helper.setImageResource(R.id.iv_head, item.id)
                .setText(R.id.tv_number, item.number + "")
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.time);

    }
}
