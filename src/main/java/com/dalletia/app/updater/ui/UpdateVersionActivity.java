/*
 * Shows the upgrade dialog for the update data held by AppUpdaterManager and, on confirmation,
 * opens an app market, installs an already downloaded APK, or starts UpdateService to download it.
 * onCreate registers a DownloadStateListener with DownloadManager and onDestroy removes it, so
 * progress and completion reach this screen only while it exists. For forced updates the activity
 * stays open and a progress dialog shows the percentage; for optional updates it closes once the
 * download starts.
 */
package com.dalletia.app.updater.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dalletia.app.updater.R;
import com.dalletia.app.updater.bean.AppVersionInfo;
import com.dalletia.app.updater.bean.UpdateTransInfo;
import com.dalletia.app.updater.dialog.ProgressBarDialog;
import com.dalletia.app.updater.dialog.UpgradeVersionDialogFragment;
import com.dalletia.app.updater.http.bean.AppUpdaterBean;
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;
import com.dalletia.app.updater.listener.OnSelectClickListener;
import com.dalletia.app.updater.service.DownloadManager;
import com.dalletia.app.updater.service.DownloadStateListener;
import com.dalletia.app.updater.service.UpdateService;
import com.dalletia.app.updater.utils.AppUpdaterManager;
import com.dalletia.app.updater.utils.base.ContextKeep;
import com.dalletia.app.updater.utils.download.FileUtil;
import com.dalletia.app.updater.utils.msconfig.AppUtils;
import com.dalletia.app.updater.utils.msconfig.MarketUtils;
import com.dalletia.app.updater.utils.storage.EnCryptUtils;
import com.dalletia.app.updater.utils.view.ToastUtil;

import java.io.File;

public class UpdateVersionActivity extends AppCompatActivity {
    /**
     * Minimum gap, in milliseconds, between progress dialog text updates.
     */
    private static final long INTERVAL_TIME = 500;
    private ProgressBarDialog progressBarDialog;

    /**
     * Time of the last accepted progress update; it starts at 0, so the first check passes.
     */
    private long lastUpdateTimeMillis;

    /**
     * 判断是否大于指定时间，是的话重置新的时间
     *
     * @param updateTimeMillis
     * @return 是否通过检查
     */
    private boolean checkUpdateTimeMillis(long updateTimeMillis) {
        // Example: last accepted at 1000, a call at 1400 gives 400 and is rejected; a call at 1501
        // passes and becomes the new reference.
        if (updateTimeMillis - lastUpdateTimeMillis > INTERVAL_TIME) {
            lastUpdateTimeMillis = updateTimeMillis;
            return true;
        } else {
            return false;
        }
    }

    private DownloadStateListener downloadStateListener = new DownloadStateListener() {

        @Override
        public void onFinish(String path, int successNum, int failedNum) {
            // Closes the progress dialog, then reports success if at least one file succeeded and
            // the error message otherwise.
            progressBarDialog.dismiss();
            if (successNum > 0) {
                ToastUtil.showShort(R.string.app_updater_download_success);
            } else {
                ToastUtil.showShort(R.string.app_updater_download_error);
            }
        }

        @Override
        public void onDownloading(long downloadSize, long totalSize) {
            AppUpdaterBean updaterBean = AppUpdaterManager.getInstance().getAppUpdaterBean();
            // Progress is shown only for forced updates, since for optional updates the activity
            // finishes once the download starts.
            if (updaterBean != null && updaterBean.isForcedUpdate()) {
                // The multiplication comes before the division to keep integer precision: 512 of
                // 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) (downloadSize * 100L / totalSize);
                long currTime = System.currentTimeMillis();

                // 限制更新时间次数
                if (checkUpdateTimeMillis(currTime) || progress == 100) {
                    String text = ContextKeep.getContext().getResources().getString(R.string.app_updater_downloading_progress, progress);
                    progressBarDialog.showProgress(text);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_version);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setStatusBarColor exists only from Lollipop, so older versions keep their default
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        progressBarDialog = new ProgressBarDialog().initActivity(this);
        AppUpdaterManager.getInstance().resetCheckUpdating();
        AppUpdaterBean updaterBean = AppUpdaterManager.getInstance().getAppUpdaterBean();
        // Registered before the dialog appears, so progress from a download started here reaches
        // the listener; it is removed in onDestroy.
        DownloadManager.getInstance().registerWeakReference(downloadStateListener);

        final String appName = AppUpgradeSpec.getAppName();
        final int appIcon = AppUpgradeSpec.getAppIcon();
        final boolean forcedUpdate = updaterBean.isForcedUpdate();
        final String url = updaterBean.getUrl();
        // The file name combines the app name with the MD5 of the URL, so a different download URL
        // gives a different file name.
        final String apkName = appName + EnCryptUtils.md5(url) + ".apk";
        final String parentPath = FileUtil.getFileTypePath("APP_UPDATER_FILE");
        final File file = new File(parentPath + apkName);

        AppVersionInfo versionInfo = new AppVersionInfo(updaterBean.getTitle(),
                null, null, null,
                updaterBean.getMsg(),
                null, url, forcedUpdate,
                AppUpgradeSpec.getInstance().isCancelForBackWhenUnForcedUpdate,
                AppUpgradeSpec.getInstance().isCancelForOutsideWhenUnForcedUpdate
        );

        // The positive button text depends on whether that file already exists.
        UpgradeVersionDialogFragment upgradeDialogFragment = new UpgradeVersionDialogFragment()
                .setData(versionInfo, AppUpgradeSpec.getUpgradeDialogPositiveText(file.exists()), AppUpgradeSpec.getUpgradeDialogNegativeText());
        upgradeDialogFragment.setOnSelectClickListener(new OnSelectClickListener<UpgradeVersionDialogFragment>() {
            @Override
            public void onConfirm(View v, UpgradeVersionDialogFragment dialogFragment) {
                // 跳转应用市场，失败时改为直接下载
                if (MarketUtils.isJump2Market(url)) {
                    try {
                        MarketUtils.jump2Market(UpdateVersionActivity.this, url);
                    } catch (Exception e) {
                        download(file, forcedUpdate, dialogFragment,
                                apkName, parentPath, appName, appIcon, url);
                    }
                } else {
                    download(file, forcedUpdate, dialogFragment,
                            apkName, parentPath, appName, appIcon, url);
                }
            }

            @Override
            public void onCancel(View v, UpgradeVersionDialogFragment dialogFragment) {
                finish();
            }
        });
        upgradeDialogFragment.show(getSupportFragmentManager(), "UpgradeVersionDialogFragment");
    }

    private void download(File file, boolean forcedUpdate, DialogFragment dialogFragment,
                          String apkName, String filePath, String appName, int appIcon, String url) {
        // An existing file is installed directly unless the configuration asks for overwriting, in
        // which case it is downloaded again.
        if (file.exists() && !AppUpgradeSpec.getInstance().isOverwriteApkFile) {
            // 本地已经下载了此版的文件，弹出安装提示
            AppUtils.installApk(this, file);
        } else {
            // 开启服务下载应用
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showShort(R.string.app_updater_url_is_null_cannot_download);
                return;
            }
            // One download at a time: a request made while DownloadManager reports downloading is
            // refused with a message.
            if (DownloadManager.getInstance().isDownloading()) {
                ToastUtil.showShort(R.string.app_updater_is_downloading_please_later);
                return;
            }

            // Forced updates keep this activity and its progress dialog open; optional updates
            // close the dialog and the activity, so no progress is shown afterwards.
            if (forcedUpdate) {
                // 强制更新，显示下载进度
                progressBarDialog.showProgress(R.string.app_updater_in_downloading);
            } else {
                ToastUtil.showShort(R.string.app_updater_is_downloading_please_later);
                dialogFragment.dismiss();
                finish();
            }

            final AppUpgradeSpec instance = AppUpgradeSpec.getInstance();
            // Passes the naming, target folder, overwrite and notification settings from
            // AppUpgradeSpec to the service.
            UpdateTransInfo transInfo = new UpdateTransInfo(appName, url, appIcon, apkName, filePath,
                    AppUpgradeSpec.getInstance().isOverwriteApkFile);
            transInfo.setConfig(instance.isAutoInstall, instance.isAutoInstallAndDisplayNotify,
                    instance.isAutoCancelNotifyAfterClick,
                    instance.notifyChannelId, instance.notifyChannelName);
            // Started with the context from ContextKeep rather than this activity, which may
            // already have called finish.
            UpdateService.start(ContextKeep.getContext(), transInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so the listener no longer receives callbacks for
        // this finished screen.
        DownloadManager.getInstance().unRegisterWeakReference(downloadStateListener);
    }
}
