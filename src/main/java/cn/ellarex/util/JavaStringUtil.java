/*
 * Treats null, empty and whitespace-only strings alike as empty.
 */
package cn.ellarex.util;

public class JavaStringUtil {

    public static boolean isEmpty(String s){
        if (s == null || s.trim().length() == 0){
            return true;
        }
        else
            return false;
    }

}
