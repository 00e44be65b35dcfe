/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and what
 * type it is.
 */
package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the device's current network connection.
 */
public class NetTool {

    private NetworkInfo getActiveNetworkInfo(Context context) {
        // A missing connectivity service is treated like having no active network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Returns "wifi", "mobile", "other" for any other connected type, or "none" when offline.
     */
    public String getCurrentNetType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network that is not yet connected also counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Only the legacy type constants are compared, so ethernet or a VPN falls through to
        // "other".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return "other";
    }

    public boolean networkAvaliable(Activity activity) {
        // Uses the same connected test as getCurrentNetType, so this is true exactly when that
        // method would not return "none".
        NetworkInfo info = getActiveNetworkInfo(activity);
        return info != null && info.isConnected();
    }
}
