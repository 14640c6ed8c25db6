/*
 * Lets a GridView show full-width header rows before its items. setAdapter wraps the given adapter
 * in HeaderAdapter, which puts each header in the first cell of its own row and fills the rest of
 * that row with invisible placeholders. The headers therefore take headers.size() * columns
 * positions ahead of the data. onMeasure keeps the wrapper's column count in step with the grid,
 * and both the click listener and the wrapper's item methods subtract those header cells to work
 * in data positions.
 */
package com.calmeto.views.ptr.loadmore.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView used as the content of a PtrAutoLoadMoreLayout, with full-width header views.
 * Item clicks report positions without the header cells and the wrapped adapter's ids.
 */
public class AutoLoadMoreGridView extends GridView {
    private List<FrameLayout> headers;
    private HeaderAdapter wrapper;
    private ScrollListeners scrollListeners;

    public AutoLoadMoreGridView(Context context) {
        super(context);
    }

    public AutoLoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        if (headers == null)
            headers = new ArrayList<>();
        // The container is sized to the grid's inner width rather than to its single cell, e.g. a
        // 1080 px grid with 16 px padding on each side forces an exact 1048 px.
        FrameLayout container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = AutoLoadMoreGridView.this.getMeasuredWidth() - AutoLoadMoreGridView.this.getPaddingLeft()
                        - AutoLoadMoreGridView.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The width always fills the container; the height comes from the view's own params, or
        // wraps when it has none.
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                lp == null ? FrameLayout.LayoutParams.WRAP_CONTENT : lp.height));
        headers.add(container);
        // A header added after the adapter changes the count, so the grid is told to read it
        // again.
        if (wrapper != null)
            wrapper.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old wrapped adapter stops notifying the old wrapper. A null adapter leaves no
        // wrapper, and headerCells then counts 0.
        if (wrapper != null)
            wrapper.adapter.unregisterDataSetObserver(wrapper.observer);
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 2 headers and 3 columns there are 6 header cells, so position 7
                // reports item 1 and clicks on positions 0 to 5 are dropped. The id passed on is
                // the wrapper's, which equals the data item's id.
                int p = position - headerCells();
                if (p >= 0)
                    listener.onItemClick(parent, view, p, id);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (scrollListeners == null)
            scrollListeners = new ScrollListeners();
        super.setOnScrollListener(scrollListeners.set(listener));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count is read after measuring, and max(1, ...) keeps it positive so that
        // division and modulo by columns stay valid. A change lays out the header rows again.
        int columns = Math.max(1, getNumColumns());
        if (wrapper != null && wrapper.columns != columns) {
            wrapper.columns = columns;
            wrapper.notifyDataSetChanged();
        }
    }

    private int headerCells() {
        return headers == null || wrapper == null ? 0 : headers.size() * wrapper.columns;
    }

    /** Each header takes a whole row: the first cell holds it, the others are empty placeholders. */
    private class HeaderAdapter extends BaseAdapter implements WrapperListAdapter {
        final ListAdapter adapter;
        int columns = Math.max(1, getNumColumns());
        /**
         * Passes changes from the wrapped adapter on, so the grid refreshes through the wrapper.
         */
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int p = position - headerCells();
            return p < 0 ? null : adapter.getItem(p);
        }

        @Override
        public long getItemId(int position) {
            int p = position - headerCells();
            return p < 0 ? -1 : adapter.getItemId(p);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return headerCells() == 0 && adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            int p = position - headerCells();
            return p >= 0 && adapter.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            // Adds one extra type, numbered just past the wrapped ones, for placeholders. Headers
            // use ITEM_VIEW_TYPE_HEADER_OR_FOOTER, a negative type the grid does not recycle, so
            // each header container is itself returned every time.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int p = position - headerCells();
            if (p >= 0)
                return adapter.getItemViewType(p);
            return position % columns == 0 ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER : adapter.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = position - headerCells();
            if (p >= 0)
                return adapter.getView(p, convertView, parent);
            // position / columns picks the header, e.g. with 3 columns position 4 is header 1.
            // Cell 0 of that row returns the container, and the other cells return a placeholder
            // tied to it.
            FrameLayout header = headers.get(position / columns);
            if (position % columns == 0)
                return header;
            Placeholder placeholder = convertView instanceof Placeholder ? (Placeholder) convertView : new Placeholder(getContext());
            placeholder.header = header;
            return placeholder;
        }
    }

    /** Fills the other cells of a header row, as high as the header. */
    private static class Placeholder extends View {
        FrameLayout header;

        Placeholder(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the offered width and the header's last measured height, so the row is as tall
            // as its header; INVISIBLE keeps the space without drawing anything.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }
}
