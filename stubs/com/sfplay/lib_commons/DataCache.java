// Replacement for the game maker's SDK, which no registry serves: saved values, kept in the app's SharedPreferences.
package com.sfplay.lib_commons;

import android.content.Context;
import android.content.SharedPreferences;

public class DataCache {
    private static final DataCache instance = new DataCache();
    private SharedPreferences preferences;

    public static DataCache getInstance() {
        return instance;
    }

    public void initSdk(Context context) {
        preferences = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
