package com.dalletia.app.updater.utils.download;

import android.content.Context;

import com.dalletia.app.updater.utils.base.ContextKeep;

import java.io.File;

/**
 * Folders of the updater's files: the app's external files folder, or its internal files folder
 * when no external storage is mounted.
 */
public class FileUtil {
    private static File rootDir;

    public static void init() {
        getRootDir();
    }

    /**
     * Folder for one kind of file, created when missing, with a trailing separator so a file name
     * can be appended. For example "APP_UPDATER_FILE" gives
     * /storage/emulated/0/Android/data/&lt;package&gt;/files/APP_UPDATER_FILE/.
     */
    public static String getFileTypePath(String type) {
        File dir = new File(getRootDir(), type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static synchronized File getRootDir() {
        if (rootDir == null) {
            Context context = ContextKeep.getContext();
            File external = context.getExternalFilesDir(null);
            rootDir = external != null ? external : context.getFilesDir();
        }
        return rootDir;
    }
}
