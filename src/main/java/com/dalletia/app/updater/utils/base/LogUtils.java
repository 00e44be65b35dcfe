package com.dalletia.app.updater.utils.base;

import android.util.Log;

/**
 * Log output of the updater, under one tag.
 */
public class LogUtils {
    private static final String TAG = "AppUpdater";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
