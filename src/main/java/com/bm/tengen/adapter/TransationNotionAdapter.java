/*
 * Fills order notice rows with an image, order number, name and title, and maps the type code to a
 * shipping status label.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.TransationNoticeBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class TransationNotionAdapter extends QuickAdapter<TransationNoticeBean> {

    public TransationNotionAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TransationNoticeBean item, int position) {
        helper.setImageResource(R.id.iv_pic, item.id)
                .setText(R.id.tv_order_number, item.orderNumber)
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_title, item.title);
        String type = item.type;
        // Type 1 reads awaiting shipment, 2 reads shipped and 3 reads received. Any other type,
        // null included, leaves tv_type unchanged.
        if ("1".equals(type)) {
            helper.setText(R.id.tv_type, "待发货");
        }
        if ("2".equals(type)) {
            helper.setText(R.id.tv_type, "已发货");
        }
        if ("3".equals(type)) {
            helper.setText(R.id.tv_type, "已签收");
        }

    }
}
