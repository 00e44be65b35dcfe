package cn.ellarex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Activation report for installs that came through the OPPO app store's ad channel. The report
 * goes to that ad platform, an outside service that is not rebuilt here: this keeps only the rule
 * that an OPPO device is checked once per install.
 */
public class OppoCallBackUtil {
    private static final String PREFS_NAME = "oppo_callback";
    private static final String KEY_CHECKED = "checked";

    public static void checkCallBack(Context context) {
        if (!"OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!preferences.getBoolean(KEY_CHECKED, false)) {
            preferences.edit().putBoolean(KEY_CHECKED, true).apply();
        }
    }
}
