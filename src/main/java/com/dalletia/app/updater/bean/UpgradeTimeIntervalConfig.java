package com.dalletia.app.updater.bean;

import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;

/**
 * How often an automatic check may show the upgrade dialog again. The time of the last display is
 * stored by SPUtilsImpl; a last time of 0 (never shown) always allows the dialog.
 */
public class UpgradeTimeIntervalConfig {
    private static final long HOUR = 60L * 60L * 1000L;

    private final long forcedUpdateInterval;            //强制更新时的间隔（毫秒）
    private final long unForcedUpdateInterval;          //非强制更新时的间隔（毫秒）

    private UpgradeTimeIntervalConfig(long forcedUpdateInterval, long unForcedUpdateInterval) {
        this.forcedUpdateInterval = forcedUpdateInterval;
        this.unForcedUpdateInterval = unForcedUpdateInterval;
    }

    /**
     * A forced update is shown on every check; an optional one at most once a day.
     */
    public static UpgradeTimeIntervalConfig getDefaultConfig() {
        return new UpgradeTimeIntervalConfig(0, 24 * HOUR);
    }

    /**
     * Interval given by the server, in hours. For example 24 with a last display 25 hours ago
     * allows the dialog; 0 always allows it.
     */
    public static boolean checkAllowDisplayByServiceInterval(long lastUpdaterTime, int intervalHours) {
        return System.currentTimeMillis() - lastUpdaterTime >= intervalHours * HOUR;
    }

    /**
     * Fixed interval from the spec's config, chosen by whether the update is forced.
     */
    public static boolean checkAllowDisplayDialog(boolean isForcedUpdate, long lastUpdaterTime) {
        UpgradeTimeIntervalConfig config = AppUpgradeSpec.getInstance().upgradeTimeIntervalConfig;
        long interval = isForcedUpdate ? config.forcedUpdateInterval : config.unForcedUpdateInterval;
        return System.currentTimeMillis() - lastUpdaterTime >= interval;
    }
}
