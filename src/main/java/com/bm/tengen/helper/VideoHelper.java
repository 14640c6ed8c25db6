/*
 * Holds only a Context; the no-argument constructor is private, so a Context must be supplied.
 */
package com.bm.tengen.helper;

import android.content.Context;

public class VideoHelper {

    private Context context;

    private VideoHelper(){}

    public VideoHelper(Context context) {
        this.context = context;
    }
}
