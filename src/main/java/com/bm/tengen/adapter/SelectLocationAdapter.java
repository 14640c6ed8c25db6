/*
 * Lists map points of interest as address choices, showing each title and snippet. The tapped
 * item's title goes to the listener given at construction.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.bm.tengen.R;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class SelectLocationAdapter extends QuickAdapter<PoiItem> {

    /**
     * Must be non-null, since row taps call it without a check.
     */
    private OnSelectAddressListener mListener;

    public interface OnSelectAddressListener {
        void onClickItem(String address);
    }

    public SelectLocationAdapter(Context context, int layoutResId, OnSelectAddressListener listener) {
        super(context, layoutResId);
        mListener = listener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final PoiItem item, int position) {
        helper.setText(R.id.tv_address, item.getTitle())
                .setText(R.id.tv_details_address, item.getSnippet())
                .setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the title is passed back, and the snippet stays in the row.
                        mListener.onClickItem(item.getTitle());
                    }
                });
    }
}
