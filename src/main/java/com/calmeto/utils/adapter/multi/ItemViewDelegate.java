package com.calmeto.utils.adapter.multi;

import com.calmeto.utils.adapter.BaseAdapterHelper;

/**
 * One item type of a multi-type adapter.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(BaseAdapterHelper helper, T item, int position);
}
