/*
 * Reads and writes boolean settings in the "local_storage" preferences file, with a new small
 * wrapper for each getInstance call.
 */
package com.evtelix.tianyou.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: the app's settings, kept in the application's SharedPreferences file.
 */
public class LocalStorage {
    private static final String NAME = "local_storage";
    private final SharedPreferences preferences;

    private LocalStorage(Context context) {
        // The platform caches one SharedPreferences per file name, so every wrapper shares the
        // same store; the application context keeps the wrapper from holding an activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static LocalStorage getInstance(Context context) {
        return new LocalStorage(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk later, so a following getBoolean already
        // sees the value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
