// Stand-in for the unserved A/B test SDK: its debug log.
package com.ecook.mcabtest.support.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "MCABTest";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
