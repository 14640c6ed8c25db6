/*
 * getItemViewType picks the index of the first delegate whose isForViewType accepts the item.
 * getView then inflates that delegate's layout and lets it convert the row. The layout id 0 passed
 * to QuickAdapter is not used by this getView.
 */
package com.calmeto.utils.adapter.normal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.multi.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows come from ItemViewDelegates: the first delegate that accepts an item lays it out.
 */
public class QuickMultiAdapter<T> extends QuickAdapter<T> {

    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public QuickMultiAdapter(Context context) {
        super(context, 0);
    }

    public QuickMultiAdapter(Context context, List<T> data) {
        super(context, 0);
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getViewTypeCount() {
        // ListView reads this count when the adapter is set, to size its recycled-view pools. At
        // least 1 is returned because ListView rejects 0.
        return Math.max(1, delegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Every item must be accepted by some delegate; otherwise both getView and convert end up
        // here.
        throw new IllegalStateException("no ItemViewDelegate for position " + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewDelegate<T> delegate = delegates.get(getItemViewType(position));
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, delegate.getItemViewLayoutId());
        delegate.convert(helper, getItem(position), position);
        return helper.getView();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, T item, int position) {
        delegates.get(getItemViewType(position)).convert(helper, item, position);
    }
}
