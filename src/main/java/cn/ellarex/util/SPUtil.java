/*
 * Wraps one private preferences file, reached through the application instance, with typed get and
 * put methods for strings, longs and booleans.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ellarex.MyApplication;

/**
 * Static key-value store of app settings in one SharedPreferences file. A missing string reads as
 * "" and a missing long as 0.
 */
public class SPUtil {
    /**
     * All keys share this one file, so two features using the same key overwrite each other.
     */
    private static final String PREFS_NAME = "sp_util";

    /**
     * Looked up on each call through MyApplication.getInstance(), so this must only run once the
     * application instance exists.
     */
    private static SharedPreferences getPreferences() {
        return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after a put already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Unlike the string and long reads, the caller picks the default here.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
