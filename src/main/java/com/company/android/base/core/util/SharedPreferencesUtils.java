/*
 * Reads and writes one private preferences file named after the package, fetched from the
 * application instance on every call. Objects go through Gson as JSON strings, so getObject reads
 * back what putObject wrote.
 */
package com.company.android.base.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.company.android.base.core.BaseApplication;
import com.google.gson.Gson;

/**
 * One preferences file for the whole app.
 */
public class SharedPreferencesUtils {

    private static final Gson GSON = new Gson();

    public static SharedPreferences getPreferences() {
        // Depends on BaseApplication.getInstance() returning the running application.
        Context context = BaseApplication.getInstance();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a later get sees
        // the value right away.
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Stored as JSON.
     */
    public static void putObject(String key, Object value) {
        putString(key, GSON.toJson(value));
    }

    /**
     * Null when nothing is stored under key.
     */
    public static <T> T getObject(String key, Class<T> cls) {
        String json = getString(key, null);
        // Stored text that is not valid JSON for cls makes Gson throw.
        return json == null ? null : GSON.fromJson(json, cls);
    }

    public static void removeValue(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
