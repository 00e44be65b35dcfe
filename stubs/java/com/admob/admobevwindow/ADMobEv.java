// Stand-in for the unserved ADMob event window SDK: an event sink that logs each event and never throws.
package com.admob.admobevwindow;

import android.util.Log;

public class ADMobEv {

    private static final String TAG = "ADMobEv";
    private static final ADMobEv INSTANCE = new ADMobEv();

    public static ADMobEv getInstance() {
        return INSTANCE;
    }

    public void addEv(String key, String name) {
        addEv(key, name, null);
    }

    public void addEv(String key, String name, String params) {
        Log.d(TAG, key + " " + name + (params == null ? "" : " " + params));
    }
}
