/*
 * Adapter for the audit list of GroupChatBean items.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.GroupChatBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**
 * 审核列表Adapter
 */

public class AuditingAdapter extends QuickAdapter<GroupChatBean> {
    /**
     * Fixes the layout to item_auditing instead of taking it from the caller.
     */
    public AuditingAdapter(Context context) {
        super(context, R.layout.item_auditing);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GroupChatBean item, int position) {
    }
}
