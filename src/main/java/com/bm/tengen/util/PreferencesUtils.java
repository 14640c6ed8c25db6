/*
 * Keeps strings in one private SharedPreferences file, and every call looks that file up again by
 * NAME.
 */
package com.bm.tengen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string preferences (null when absent).
 */
public class PreferencesUtils {
    private static final String NAME = "app_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }
}
