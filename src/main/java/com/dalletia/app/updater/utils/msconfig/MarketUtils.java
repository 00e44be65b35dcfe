package com.dalletia.app.updater.utils.msconfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * An update URL in the market:// scheme is opened in the app market instead of being downloaded.
 */
public class MarketUtils {

    public static boolean isJump2Market(String url) {
        return url != null && url.startsWith("market://");
    }

    /**
     * Throws ActivityNotFoundException when no market app handles the URL.
     */
    public static void jump2Market(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
