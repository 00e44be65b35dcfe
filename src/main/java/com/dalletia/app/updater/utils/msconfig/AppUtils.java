package com.dalletia.app.updater.utils.msconfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;

import java.io.File;

/**
 * Facts about the running app, and the APK install prompt.
 */
public class AppUtils {

    public static int getAppIcon(Context context) {
        return context.getApplicationInfo().icon;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        return cn.ellarex.util.AppUtils.getAppVersionName(context, context.getPackageName());
    }

    /**
     * Opens the system installer for the APK. From Android 7.0 the file is shared through the
     * FileProvider whose authority is the spec's providerAuthorities, or else the package name
     * followed by providerName (".FileProvider" by default).
     */
    public static void installApk(Context context, File file) {
        context.startActivity(getInstallIntent(context, file));
    }

    public static Intent getInstallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppUpgradeSpec spec = AppUpgradeSpec.getInstance();
            String authorities = spec.providerAuthorities != null ? spec.providerAuthorities
                    : context.getPackageName() + spec.providerName;
            uri = FileProvider.getUriForFile(context, authorities, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
