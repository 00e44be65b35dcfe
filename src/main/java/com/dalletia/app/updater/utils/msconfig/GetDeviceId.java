package com.dalletia.app.updater.utils.msconfig;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent with the update check (query parameter "machine"): the system's ANDROID_ID.
 */
public class GetDeviceId {
    private final Context context;

    public GetDeviceId(Context context) {
        this.context = context;
    }

    public String getId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
