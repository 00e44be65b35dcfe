package com.dalletia.app.updater.utils.text;

import android.text.TextUtils;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * The value, or defaultValue when it is null or empty.
     */
    public static String getValueByDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
