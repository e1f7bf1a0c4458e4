/*
 * Keeps one shared wrapper around the private preferences file "hll_preferences". It reads and
 * writes strings and booleans by key, and reads return the given default when the key is absent.
 * Writes go through apply, so memory updates at once and the disk write follows in the background.
 */
package com.valnetro.cn.dcmake.hllproject.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (one SharedPreferences file).
 */
public class NSharedPreferences {

    /**
     * Shared instance, replaced by getInstance when the application context changes.
     */
    private static NSharedPreferences instance;
    /**
     * Always the application context, so the singleton holds no activity.
     */
    private final Context context;
    private final SharedPreferences sp;

    private NSharedPreferences(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("hll_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized NSharedPreferences getInstance(Context c) {
        // Normalising to the application context lets any caller's context find the same instance.
        Context app = c.getApplicationContext();
        // A new instance is made on the first call or when a different application context
        // arrives.
        if (instance == null || instance.context != app) {
            instance = new NSharedPreferences(app);
        }
        return instance;
    }

    public String get(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean get(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void update(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void update(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
