/*
 * Keeps every value as a string in one private SharedPreferences file. init must run before any
 * other method, because every call uses the static preferences field that init sets. Writes use
 * apply, which updates the in-memory copy at once and writes to disk in the background. Reads give
 * null for an absent key and otherwise parse the stored text with Gson into the requested type.
 */
package com.calmeto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * SharedPreferences store: strings, numbers and booleans are kept as their text, other objects as Gson JSON.
 * saveData(Object) / getData(Class) keep an object under its class name.
 */
public class PreferencesHelper {

    private static final Gson GSON = new Gson();
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("calmeto_preferences", Context.MODE_PRIVATE);
    }

    public static void saveData(Object obj) {
        if (obj != null) {
            saveData(obj.getClass().getName(), obj);
        }
    }

    public static void saveData(String key, Object value) {
        String text;
        // A null value puts a null string, which SharedPreferences treats as removing the key, so
        // a later read gives null.
        if (value == null) {
            text = null;
        } else if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            // Simple values keep their toString text; for example 12.5 is stored as "12.5", which
            // getData(key, Double.class) parses back through Gson.
            text = value.toString();
        } else {
            text = GSON.toJson(value);
        }
        preferences.edit().putString(key, text).apply();
    }

    public static <T> T getData(Class<T> cls) {
        return getData(cls.getName(), cls);
    }

    public static String getData(String key) {
        return preferences.getString(key, null);
    }

    public static <T> T getData(String key, Class<T> cls) {
        String json = getData(key);
        return json == null ? null : GSON.fromJson(json, cls);
    }

    /**
     * Reads a parameterized type, e.g. getData(key, List.class, String.class) for a List&lt;String&gt;.
     */
    public static <T> T getData(String key, Class<T> raw, Class<?>... typeArguments) {
        String json = getData(key);
        // TypeToken.getParameterized builds the full generic type, such as a List of String, which
        // a Class object alone cannot express.
        return json == null ? null : GSON.<T>fromJson(json, TypeToken.getParameterized(raw, typeArguments).getType());
    }

    public static void remove(Class<?> cls) {
        removeList(cls.getName());
    }

    public static void removeList(String key) {
        preferences.edit().remove(key).apply();
    }
}
