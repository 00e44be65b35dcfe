/*
 * Carries the settings of one APK download to UpdateService, which reads it back from an Intent
 * extra through Serializable. The constructor fixes the source URL, the target folder and name,
 * and the overwrite choice. setConfig sets what happens after the download and which notification
 * channel is used.
 */
package com.dalletia.app.updater.bean;

import java.io.Serializable;

/**
 * Everything UpdateService needs for one download, handed over as an Intent extra.
 */
public class UpdateTransInfo implements Serializable {
    public final String appName;
    public final String url;
    public final int appIcon;
    public final String apkName;
    public final String filePath;                       //下载目录，以分隔符结尾
    /**
     * Passed as is to DownloadService as its overwrite argument.
     */
    public final boolean isOverwriteApkFile;

    public boolean isAutoInstall;                       //下载完后，是否自动安装
    public boolean isAutoInstallAndDisplayNotify;       //自动安装时，是否同时显示点击安装的Notify
    public boolean isAutoCancelNotifyAfterClick;        //点击Notify后，是否自动取消
    /**
     * Used with notifyChannelName to create the channel on Android 8.0 and later, and as the
     * channel of the install notification.
     */
    public String notifyChannelId;
    public String notifyChannelName;

    public UpdateTransInfo(String appName, String url, int appIcon, String apkName, String filePath,
                           boolean isOverwriteApkFile) {
        this.appName = appName;
        this.url = url;
        this.appIcon = appIcon;
        this.apkName = apkName;
        this.filePath = filePath;
        this.isOverwriteApkFile = isOverwriteApkFile;
    }

    /**
     * Without a call the three flags stay false, so UpdateService skips the installer and only
     * posts the click-to-install notification, and both channel strings stay null.
     */
    public void setConfig(boolean isAutoInstall, boolean isAutoInstallAndDisplayNotify,
                          boolean isAutoCancelNotifyAfterClick, String notifyChannelId, String notifyChannelName) {
        this.isAutoInstall = isAutoInstall;
        this.isAutoInstallAndDisplayNotify = isAutoInstallAndDisplayNotify;
        this.isAutoCancelNotifyAfterClick = isAutoCancelNotifyAfterClick;
        this.notifyChannelId = notifyChannelId;
        this.notifyChannelName = notifyChannelName;
    }
}
