/*
 * Typed get and set pairs over one SharedPreferences instance, keyed by strings the callers
 * supply.
 */
package com.ixvovex.hukamnama.prefs;

import android.content.SharedPreferences;

/**
 * The app's settings, over the default SharedPreferences that the settings screen edits too.
 * Missing values read as null, 0 and false.
 */
public class Preferences {
    private final SharedPreferences sharedPreferences;

    public Preferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String getStringValue(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void setStringValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but a process kill just after may lose it. Passing a null value
        // removes the key.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public int getIntegerValue(String key) {
        // If the key holds a value of another type, getInt throws ClassCastException instead of
        // returning 0. The boolean and string getters behave the same way.
        return sharedPreferences.getInt(key, 0);
    }

    public void setIntegerValue(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
