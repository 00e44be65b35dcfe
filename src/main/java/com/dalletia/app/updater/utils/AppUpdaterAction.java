/*
 * Static entry points: create and createBuildConfig start a configuration chain, while the two
 * check methods ask the shared manager for a check and differ only in the manual flag.
 */
package com.dalletia.app.updater.utils;

/**
 * 应用更新对外的API
 */

public class AppUpdaterAction {

    /**
     * 方式一：代码创建更新规格（使用清空后的更新规格）
     */
    public static AppUpdaterCreator create() {
        return new AppUpdaterCreator(true);
    }

    /**
     * 方式二：使用已有的更新规格
     */
    public static AppUpdaterCreator createBuildConfig() {
        return new AppUpdaterCreator(false);
    }

    /**
     * 自动检测更新
     */
    public static void autoCheckUpdate() {
        AppUpdaterManager.getInstance().checkUpdate(false);
    }

    /**
     * 手动检测更新
     */
    public static void manuallyCheckUpdate() {
        AppUpdaterManager.getInstance().checkUpdate(true);
    }
}
