/*
 * Reads and writes key-value pairs in one private preferences file. The file is fetched anew from
 * ContextKeep's context on every call, so ContextKeep.init must run before any method here.
 */
package com.dalletia.app.updater.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalletia.app.updater.utils.base.ContextKeep;

/**
 * The updater's own preferences file. Values are Long or String; the type of the default chooses
 * how a value is read.
 */
public class SPUtils {
    private static final String FILE_NAME = "app_updater_sp";

    public static void init() {
        getSharedPreferences();
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Any value that is not a Long, such as an Integer, a Boolean or null, is stored as its
        // String.valueOf text. For example, null becomes "null".
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply returns before the disk write ends, but a later get in this process already sees
        // the value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = getSharedPreferences();
        if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any default that is not a Long reads a String. Reading a key that was stored as a Long
        // this way throws ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    private static SharedPreferences getSharedPreferences() {
        return ContextKeep.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
