package com.dalletia.app.updater.utils.base;

import android.content.Context;

/**
 * Holds the application context that AppUpdaterManager.init receives.
 */
public class ContextKeep {
    private static Context context;

    public static void init(Context context) {
        ContextKeep.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
