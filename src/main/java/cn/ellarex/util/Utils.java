package cn.ellarex.util;

/**
 * Signing helpers of the request headers.
 */
public class Utils {

    /**
     * The 32-character lower-case hex MD5 of the text.
     */
    public static String getMD5Code(String text) {
        return JavaDataTransform.md5Encrypt(text);
    }
}
