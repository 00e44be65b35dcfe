// Stand-in for the unserved maker's control SDK: its debug-info hook on the version label; there is no debug info to show, so it leaves the view alone.
package com.ecook.control;

import android.app.Activity;
import android.widget.TextView;

public class DIManager {

    private static final DIManager INSTANCE = new DIManager();

    public static DIManager getInstance() {
        return INSTANCE;
    }

    public void bindView(Activity activity, TextView view) {
    }
}
