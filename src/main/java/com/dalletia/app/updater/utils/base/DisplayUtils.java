package com.dalletia.app.updater.utils.base;

import android.content.Context;

/**
 * Screen measures of the given context.
 */
public class DisplayUtils {
    private final Context context;

    public DisplayUtils(Context context) {
        this.context = context;
    }

    /**
     * Screen width in pixels.
     */
    public int screenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
