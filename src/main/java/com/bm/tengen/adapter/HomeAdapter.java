/*
 * Single-layout adapter bound to item_text whose convert leaves every row as inflated, with no
 * item data applied.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class HomeAdapter extends QuickAdapter {
    public HomeAdapter(Context context) {
        super(context, R.layout.item_text);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Object item, int position) {

    }
}
