/*
 * Rejects repeated calls: canClick returns true, recording the time, only when more than 500 ms
 * have passed since the last accepted call.
 */
package com.dalletia.app.updater.listener;

public class SingleClick {
    private long mLastTime = 0L;

    private static final long INTERVAL = 500;

    public boolean canClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastTime > INTERVAL) {
            mLastTime = currentTimeMillis;
            return true;
        } else {
            return false;
        }
    }

}
