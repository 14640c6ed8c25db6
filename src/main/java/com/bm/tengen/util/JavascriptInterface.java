package com.bm.tengen.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bm.tengen.widget.ShowImageActivity;

import java.util.ArrayList;

/**
 * Bridge "imagelistner" for detail web pages: the injected script reports every image URL, and a
 * tapped image opens the full-screen viewer at that image.
 */
public class JavascriptInterface {
    private final Context context;
    private final ArrayList<String> imageUrls = new ArrayList<>();

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    @android.webkit.JavascriptInterface
    public void readImageUrl(String img) {
        if (!TextUtils.isEmpty(img) && !imageUrls.contains(img)) {
            imageUrls.add(img);
        }
    }

    @android.webkit.JavascriptInterface
    public void openImage(String img) {
        readImageUrl(img);
        Intent intent = ShowImageActivity.getLaunchIntent(context, new ArrayList<>(imageUrls), imageUrls.indexOf(img));
        context.startActivity(intent);
    }
}
