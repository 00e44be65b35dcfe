package cn.ellarex.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Phone numbers are not sent as typed. The login code request and the login both send the same
 * encoded value, so the server can match the two.
 */
public class PhoneNumberUtil {

    /**
     * URL-safe Base64 of the number's UTF-8 bytes, without padding or line breaks: the same number
     * always gives the same value, and the server can decode it. Null stays null.
     */
    public static String phoneEncrypt(String phone) {
        if (phone == null) {
            return null;
        }
        return Base64.encodeToString(phone.trim().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
