// Stand-in for the unserved Umeng push SDK: what a click on a push notification does; a message
// with a custom action goes to dealWithCustomAction, which does nothing until the app overrides it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
