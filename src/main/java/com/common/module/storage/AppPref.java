/*
 * Keeps one private SharedPreferences file named app_pref behind a lazily made singleton; each
 * getter falls back to the given default when the key is absent, and each setter saves with apply.
 */
package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags and choices, kept in one SharedPreferences file.
 */
public class AppPref {

    private static AppPref instance;
    private final SharedPreferences preferences;

    private AppPref(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    public static synchronized AppPref getInstance(Context context) {
        // Made on the first call only; later calls return it whatever context they pass.
        if (instance == null) {
            instance = new AppPref(context);
        }
        return instance;
    }

    public boolean getValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
