/*
 * Lets both ListView adapters and RecyclerView adapters fill a row. RecyclerMultiAdapter creates
 * it directly as a ViewHolder. For ListView adapters, get stores it in the row view's tag, so a
 * recycled convertView brings its helper back. Child views are looked up once per id and cached,
 * and every setter goes through that cache.
 */
package com.calmeto.utils.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Holds one item view and its child views by id; the setters return this for chaining.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    private final Context context;
    /**
     * Keyed by view id; a lookup that finds nothing stores null, so the same id is searched again
     * on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * The helper kept in convertView's tag, or a new one around a view inflated from layoutId.
     */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A null convertView means there is no row to recycle, so a new row is inflated with
        // parent for layout params but not attached; a non-null one must carry a helper stored
        // here.
        if (convertView == null) {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            BaseAdapterHelper helper = new BaseAdapterHelper(context, view);
            view.setTag(helper);
            return helper;
        }
        return (BaseAdapterHelper) convertView.getTag();
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return itemView;
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, @DrawableRes int imageRes) {
        ImageView view = getView(viewId);
        view.setImageResource(imageRes);
        return this;
    }

    /**
     * Loads url (a web address or a local path) with Glide, showing placeholder while loading and on failure.
     */
    public BaseAdapterHelper setImageUrl(int viewId, @DrawableRes int placeholder, String url) {
        ImageView view = getView(viewId);
        // Glide.with(context) ties the load to that context's lifecycle, and into(view) replaces
        // any earlier load on the same ImageView, so a recycled row does not keep the previous
        // item's image.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url).into(view);
        return this;
    }

    public BaseAdapterHelper setImageBuilder(int viewId, DrawableRequestBuilder<?> builder) {
        ImageView view = getView(viewId);
        builder.into(view);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseAdapterHelper setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    /**
     * The id must belong to an AdapterView such as a ListView or GridView; it is used raw, hence
     * the unchecked warning.
     */
    @SuppressWarnings("unchecked")
    public BaseAdapterHelper setAdapter(int viewId, Adapter adapter) {
        AdapterView view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }
}
