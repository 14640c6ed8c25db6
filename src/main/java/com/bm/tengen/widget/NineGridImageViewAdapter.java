/*
 * NineGridImageView.setImagesData calls this once per shown cell to load item t into that cell's
 * ImageView.
 */
package com.bm.tengen.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * 为 NineGridImageView 的每一格加载图片
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);
}
