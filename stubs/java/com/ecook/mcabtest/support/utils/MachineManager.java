// Stand-in for the unserved A/B test SDK: the device id of this install, a random UUID made once and kept in SharedPreferences.
package com.ecook.mcabtest.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MachineManager {

    private static final String PREFS = "mcabtest_machine";
    private static final String KEY_MACHINE = "machine";
    private static final MachineManager INSTANCE = new MachineManager();

    private String machine;

    public static MachineManager instance() {
        return INSTANCE;
    }

    /**
     * The same id on every call for as long as the app stays installed.
     */
    public synchronized String getMachine(Context context) {
        if (machine == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            machine = prefs.getString(KEY_MACHINE, null);
            if (machine == null) {
                machine = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_MACHINE, machine).commit();
            }
        }
        return machine;
    }
}
