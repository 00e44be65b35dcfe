/*
 * getInstance lazily creates one shared instance; the volatile field and the second check inside
 * the lock keep concurrent first calls to a single one.
 */
package com.dalletia.app.track.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs tracker work on one background thread, and UI work on the main thread (at once when
 * already there).
 */
class TrackThreadManager private constructor() {

    /**
     * One daemon thread runs work tasks one at a time in submission order and does not keep the
     * JVM alive.
     */
    private val workExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "track-work").apply { isDaemon = true }
    }

    private val uiHandler = Handler(Looper.getMainLooper())

    fun runOnWorkThread(runnable: Runnable) {
        workExecutor.execute(runnable)
    }

    fun runOnUIThread(runnable: Runnable) {
        // On the main thread the task runs before this returns; elsewhere it is posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            uiHandler.post(runnable)
        }
    }

    companion object {
        @Volatile
        private var instance: TrackThreadManager? = null

        @JvmStatic
        fun getInstance(): TrackThreadManager {
            return instance ?: synchronized(this) {
                instance ?: TrackThreadManager().also { instance = it }
            }
        }
    }
}
