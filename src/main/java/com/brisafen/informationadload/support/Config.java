/*
 * Reports the library version as a fixed string.
 */
package com.brisafen.informationadload.support;

public class Config {
    public static String getVersion() {
        return "1.0.2";
    }
}
