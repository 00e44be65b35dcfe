/*
 * Writes info and error messages to the Android log under the one tag TrackLog.
 */
package com.dalletia.app.track.utils

import android.util.Log

object TrackLogUtils {

    private const val TAG = "TrackLog"

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
