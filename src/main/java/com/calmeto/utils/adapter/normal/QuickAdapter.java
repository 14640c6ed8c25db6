/*
 * Backs a ListView with a list the adapter owns. getView reuses or inflates a row through
 * BaseAdapterHelper.get and passes it to convert with the item at that position. Every mutator
 * changes data and then calls notifyDataSetChanged so the list redraws.
 */
package com.calmeto.utils.adapter.normal;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.IdObject;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout; subclasses fill a row in convert. The row id of an IdObject item is its id.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Never null; getData returns this same list, so a caller that changes it directly must call
     * notifyDataSetChanged itself.
     */
    protected List<T> data = new ArrayList<>();
    private final int layoutResId;

    public QuickAdapter(Context context, @LayoutRes int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        T item = data.get(position);
        // Without an IdObject the position serves as the id, so row 3 gets id 3, and ids shift
        // when rows are inserted or removed.
        return item instanceof IdObject ? ((IdObject) item).getId() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId);
        convert(helper, getItem(position), position);
        return helper.getView();
    }

    public List<T> getData() {
        return data;
    }

    public void replaceAll(List<T> list) {
        data.clear();
        // addAll also notifies, so passing null empties the adapter and still refreshes the list.
        addAll(list);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes only the first element equal to item; for QuickAdapter of Integer, an int
        // argument resolves to remove(int index) instead.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
