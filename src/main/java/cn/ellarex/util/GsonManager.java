/*
 * Gives every caller the same Gson instance, created once when the class loads.
 */
package cn.ellarex.util;

import com.google.gson.Gson;

/**
 * One shared Gson for parsing responses.
 */
public class GsonManager {
    /**
     * Built eagerly, so instance() needs no locking.
     */
    private static final GsonManager INSTANCE = new GsonManager();
    private final Gson gson = new Gson();

    private GsonManager() {
    }

    public static GsonManager instance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
