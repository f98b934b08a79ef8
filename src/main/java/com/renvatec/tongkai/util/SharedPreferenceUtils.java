/*
 * Stores and reads single typed values in one private preferences file named by NAME, looked up
 * through the application instance on every call. Writes go through apply(), so the value is
 * visible to later reads at once while the disk write happens in the background. Each getter has
 * its own fallback for a missing key.
 */
package com.renvatec.tongkai.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvatec.tongkai.MainApplication;

/**
 * 存取数据
 */

public class SharedPreferenceUtils {
    /**
     * Every method uses this file name, so changing it leaves values written under the old name
     * unreadable.
     */
    static final String NAME = "Kyy01";

    public static void putString(String key, String val) {
        SharedPreferences s = MainApplication.instance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public static String getString(String key) {
        SharedPreferences s = MainApplication.instance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A missing key yields the empty string, never null, so callers test with isEmpty() rather
        // than a null check.
        return s.getString(key, "");
    }
    public static void putBoolean(String key, boolean val) {
        SharedPreferences s = MainApplication.instance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public static boolean getBooleanDefaultFalse(String key) {
        SharedPreferences s = MainApplication.instance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A key stored with another type makes the platform's getter throw ClassCastException
        // instead of returning the default.
        return s.getBoolean(key, false);
    }

    public static void putLong(String key, long val) {
        SharedPreferences s = MainApplication.instance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    public static long getLongDefault(String key) {
        SharedPreferences s = MainApplication.instance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // -1 marks an absent key, so a stored value of -1 cannot be told apart from no value.
        return s.getLong(key, -1);
    }

    public static void putInt(String key, int val) {
        SharedPreferences s = MainApplication.instance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static int getIntDefault(String key, int defVal) {
        SharedPreferences s = MainApplication.instance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return s.getInt(key, defVal);
    }

    public static boolean getBooleanDefaultTure(String key) {
        SharedPreferences s = MainApplication.instance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // This differs from getBooleanDefaultFalse only in the fallback: a key never written reads
        // as true.
        return s.getBoolean(key, true);
    }
}
