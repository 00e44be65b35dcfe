/*
 * Runs one APK download per start command. start packs an UpdateTransInfo into the Intent, and
 * onStartCommand reads it back and drives a DownloadService. Progress and the final result go to
 * the DownloadManager singleton first, so it hears the outcome before any install or notification
 * step runs. On success onDownloaded chooses the system installer, a click-to-install
 * notification, or both. Each start then stops the service by its own startId.
 */
package com.dalletia.app.updater.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dalletia.app.updater.R;
import com.dalletia.app.updater.bean.UpdateTransInfo;
import com.dalletia.app.updater.utils.download.DownloadService;
import com.dalletia.app.updater.utils.msconfig.AppUtils;

import java.io.File;

/**
 * Downloads the APK of an UpdateTransInfo through DownloadService, relays progress and the result
 * to DownloadManager, then installs it (isAutoInstall) and/or posts a notification that installs
 * it on click (when not installing automatically, or with isAutoInstallAndDisplayNotify).
 */
public class UpdateService extends Service {
    /**
     * The same key is used by start to write the extra and by onStartCommand to read it.
     */
    private static final String EXTRA_TRANS_INFO = "update_trans_info";
    /**
     * Passed to DownloadService as its retry count for a failed download.
     */
    private static final int DOWNLOAD_FAILED_RETRY_TIMES = 2;

    public static void start(Context context, UpdateTransInfo transInfo) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(EXTRA_TRANS_INFO, transInfo);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final UpdateTransInfo info = (UpdateTransInfo) intent.getSerializableExtra(EXTRA_TRANS_INFO);
        new DownloadService(info.filePath, info.apkName, info.url, DOWNLOAD_FAILED_RETRY_TIMES, info.isOverwriteApkFile)
                .setDownloadStateListener(new DownloadService.DownloadStateListener() {
                    @Override
                    public void onDownloading(long current, long total) {
                        DownloadManager.getInstance().onDownloading(current, total);
                    }

                    @Override
                    public void onFinish(String savePath, int isSuccess, int isError) {
                        DownloadManager.getInstance().onFinish(savePath, isSuccess, isError);
                        // Any positive isSuccess counts as success, and only then is savePath
                        // turned into a File and handed on.
                        if (isSuccess > 0) {
                            onDownloaded(info, new File(savePath));
                        }
                        // stopSelf(startId) stops the service only when startId belongs to the
                        // latest start, so a download begun by a later start keeps running.
                        stopSelf(startId);
                    }
                })
                .startDownload();
        // If the process is killed, the system does not recreate the service, so an interrupted
        // download is not resumed.
        return START_NOT_STICKY;
    }

    private void onDownloaded(UpdateTransInfo info, File apk) {
        // For example, isAutoInstall true with isAutoInstallAndDisplayNotify false opens only the
        // installer. isAutoInstall false posts only the notification. Both true do both.
        if (!info.isAutoInstall || info.isAutoInstallAndDisplayNotify) {
            notifyInstall(info, apk);
        }
        if (info.isAutoInstall) {
            AppUtils.installApk(this, apk);
        }
    }

    private void notifyInstall(UpdateTransInfo info, File apk) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. Creating one with an id that already exists leaves
        // that channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(info.notifyChannelId,
                    info.notifyChannelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent is updated rather
        // than duplicated. FLAG_IMMUTABLE is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, AppUtils.getInstallIntent(this, apk),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, info.notifyChannelId)
                .setSmallIcon(info.appIcon)
                .setContentTitle(info.appName)
                .setContentText(getString(R.string.app_updater_download_success))
                .setContentIntent(pendingIntent)
                .setAutoCancel(info.isAutoCancelNotifyAfterClick)
                .build();
        // The id comes from the APK name's hash, so a later download with the same apkName
        // replaces the earlier notification instead of adding one.
        manager.notify(info.apkName.hashCode(), notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
