/*
 * Maps adapter positions to header, data and footer: with a header, position p holds data index p
 * - 1, and the footer follows the last data row. Header and footer use negative view types, so
 * they never clash with delegate indexes, which start at 0. onCreateViewHolder wraps the stored
 * header or footer view instead of inflating one.
 */
package com.calmeto.utils.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.multi.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with an optional header (adapter position 0) and footer (after the data); data rows are
 * laid out by the first ItemViewDelegate that accepts them and get the adapter position (header included).
 */
public class RecyclerMultiAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    protected Context context;
    private final List<T> data = new ArrayList<>();
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private View headerView;
    private View footerView;

    public RecyclerMultiAdapter(Context context) {
        this.context = context;
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    public void addHeaderView(View view) {
        headerView = view;
        // Notifies the whole list, since adding a header shifts every data position by one.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public int getRealItemCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with a header and 3 items: position 0 gives index -1 (header), positions 1
        // to 3 give indexes 0 to 2, and position 4 gives index 3 (footer).
        int index = position - getHeaderCount();
        if (index < 0) {
            return TYPE_HEADER;
        }
        if (index >= data.size()) {
            return TYPE_FOOTER;
        }
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(data.get(index), position)) {
                return i;
            }
        }
        throw new IllegalStateException("no ItemViewDelegate for position " + position);
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = headerView;
        } else if (viewType == TYPE_FOOTER) {
            view = footerView;
        } else {
            view = LayoutInflater.from(context).inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false);
        }
        return new BaseAdapterHelper(context, view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelper holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer arrive already built, so only delegate rows are bound; the delegate
        // gets the data item but the adapter position.
        if (viewType >= 0) {
            delegates.get(viewType).convert(holder, data.get(position - getHeaderCount()), position);
        }
    }

    public List<T> getData() {
        return data;
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    /**
     * index is a data index, not an adapter position; with a header, data index 0 is at position
     * 1.
     */
    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }
}
