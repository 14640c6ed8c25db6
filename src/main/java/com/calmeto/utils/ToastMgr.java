/*
 * init must run first. It keeps the application context rather than an activity, and a Handler on
 * the main looper. Calls to show from other threads are posted to that handler. One Toast is
 * created lazily, and after that only its text changes, so repeated calls reuse it instead of
 * making a new toast each time.
 */
package com.calmeto.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * One reused toast, shown on the main thread whichever thread calls.
 */
public class ToastMgr {

    private static Context context;
    private static Handler handler;
    private static Toast toast;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public static void show(@StringRes int resId) {
        show(context.getString(resId));
    }

    public static void show(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(message);
                }
            });
        }
    }

    private static void showNow(String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
