package com.dalletia.app.updater.utils.storage;

import cn.ellarex.util.JavaDataTransform;

/**
 * Digests for file names.
 */
public class EnCryptUtils {

    /**
     * MD5 of the text as 32 lower-case hex digits; null gives an empty string.
     */
    public static String md5(String text) {
        return text == null ? "" : JavaDataTransform.md5Encrypt(text);
    }
}
