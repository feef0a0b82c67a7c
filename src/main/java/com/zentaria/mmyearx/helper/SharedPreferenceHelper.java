/*
 * Wraps the app's private SharedPreferences file with static typed getters and setters: every call
 * fetches the file again through getPrefs, getters return the caller's default when the key is
 * absent, and each setter or clearPref applies a one-key edit.
 */
package com.zentaria.mmyearx.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole app; every value is read and written by its key.
 */
public class SharedPreferenceHelper {

    private static final String PREF_FILE = "MmYearX";

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static String getSharedStringPref(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void setSharedStringPref(Context context, String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // get right after a set sees the new value, but a crash before the write can lose it.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static int getSharedIntPref(Context context, String key, int defValue) {
        // Reading a key stored with another type, such as a string read through an int getter,
        // throws ClassCastException instead of returning defValue.
        return getPrefs(context).getInt(key, defValue);
    }

    public static void setSharedIntPref(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static long getSharedLongPref(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static void setSharedLongPref(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static float getSharedFloatPref(Context context, String key, float defValue) {
        return getPrefs(context).getFloat(key, defValue);
    }

    public static void setSharedFloatPref(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).apply();
    }

    public static boolean getSharedBooleanPref(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void setSharedBooleanPref(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void clearPref(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }
}
