/*
 * Reads the version name or version code of an installed package through PackageManager, and the
 * current process name from /proc/self/cmdline. An empty package name, or a package that is not
 * found, returns null for the name and -1 for the code without throwing.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;

public class AppUtils {
    /**
     * 得到包名为appPackageName的应用的版本名称
     */
    public static String getAppVersionName(Context context, String appPackageName) {
        if (TextUtils.isEmpty(appPackageName)) {
            return null;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(appPackageName, PackageManager.GET_CONFIGURATIONS);
            return pi != null ? pi.versionName : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 得到包名为appPackageName的应用的版本号
     */
    public static int getAppVersionCode(Context context, String appPackageName) {
        if (TextUtils.isEmpty(appPackageName)) {
            return -1;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(appPackageName, 0);
            return pi != null ? pi.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }


    public static String getCurrProcessName(Context context) {
        FileInputStream in = null;
        try {
            String fn = "/proc/self/cmdline";
            in = new FileInputStream(fn);
            byte[] bytes = new byte[256];
            int count = 0;
            int i;
            int MAX_LEN = 256;
            // read returns -1 at end of stream and 0 at the NUL that ends each cmdline argument,
            // so the loop keeps only the first argument, the process name. The limit check comes
            // before the store, so at most 256 bytes are kept and the array never overflows.
            while ((i = in.read()) > 0) {
                if (count >= MAX_LEN) {
                    break;
                }
                bytes[count++] = (byte) i;
            }
            // An empty file yields null rather than an empty string.
            if (count > 0) {
                return new String(bytes, 0, count, "UTF-8");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
