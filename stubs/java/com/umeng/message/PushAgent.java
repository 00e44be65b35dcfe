// Stand-in for the unserved Umeng push SDK: no push service can be reached, so no message ever
// arrives and the click handler the app registers is never called.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
