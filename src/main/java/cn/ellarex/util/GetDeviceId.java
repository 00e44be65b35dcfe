package cn.ellarex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import cn.ellarex.MyApplication;

/**
 * The id of this install, sent as "machine" with requests: the system's ANDROID_ID, or where that
 * is missing a random id made once and kept in preferences.
 */
public class GetDeviceId {
    private static final String PREFS_NAME = "device_id";
    private static final String KEY_ID = "id";
    private static String deviceId;

    public static synchronized String getId() {
        if (deviceId == null) {
            Context context = MyApplication.getInstance();
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                id = preferences.getString(KEY_ID, null);
                if (TextUtils.isEmpty(id)) {
                    id = JavaDataTransform.getUUID();
                    preferences.edit().putString(KEY_ID, id).apply();
                }
            }
            deviceId = id;
        }
        return deviceId;
    }
}
