package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The app's own package: its version name and its page in the system settings.
 */
public class PackageUtil {

    public static String getVersionName(Activity activity) {
        return AppUtils.getAppVersionName(activity, activity.getPackageName());
    }

    /**
     * Opens the system's details page of this app, where its permissions are granted.
     */
    public static void jumpSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
