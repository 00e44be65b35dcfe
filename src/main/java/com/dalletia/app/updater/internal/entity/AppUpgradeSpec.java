/*
 * Holds the updater's settings as public mutable fields on one shared instance, created lazily
 * through a holder class. reset fills in defaults, using -1 for an unset icon or resource id and
 * null for an unset name or text. The static getters return a value that has been set and
 * otherwise fall back to the app's own icon or name or to the library's bundled layout, theme and
 * strings. getCleanInstance resets that shared instance before returning it, discarding earlier
 * settings, and the static getters read only the shared instance, never an object made with the
 * public constructor.
 */
package com.dalletia.app.updater.internal.entity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dalletia.app.updater.R;
import com.dalletia.app.updater.bean.DebugModeBean;
import com.dalletia.app.updater.bean.UpgradeTimeIntervalConfig;
import com.dalletia.app.updater.listener.UpgradeDialogLayoutListener;
import com.dalletia.app.updater.utils.AppUpdaterManager;
import com.dalletia.app.updater.utils.base.ContextKeep;
import com.dalletia.app.updater.utils.msconfig.AppUtils;

/**
 * app升级规格，提供app升级的规格设置
 */
public class AppUpgradeSpec {

    public UpgradeTimeIntervalConfig upgradeTimeIntervalConfig;                          //升级时间间隔配置
    public DebugModeBean debugModeBean;                                                 //调试模式配置

    /**
     * -1 means unset; getAppIcon then asks AppUtils for the app's icon.
     */
    public int appIcon;                                                      //app的icon
    public String appName;                                                  //app的name
    public String providerName;                                             //file的Provider name
    public String providerAuthorities;                                      //file的Provider authorities

    public int upgradeDialogLayoutRes;                                    //app升级Dialog的layout res，可根据它自定义Dialog
    public int upgradeDialogThemeRes;                                     //app升级Dialog的theme res，可根据它自定义Dialog
    public UpgradeDialogLayoutListener upgradeDialogLayoutListener;         //app升级Dialog的监听器，可根据它拿到Dialog控件进行修改
    public CharSequence upgradeDialogPositiveText;                        //app升级Dialog的正常文字提示
    public CharSequence upgradeDialogFileExistPositiveText;               //app升级Dialog的文件已存在时的文字提示
    public CharSequence upgradeDialogNegativeText;                        //app升级Dialog的反向文字提示
    public int upgradeDialogWindowWidth;                                  //app升级Dialog的Window宽度
    public int upgradeDialogWindowHeight;                                 //app升级Dialog的Window高度
    public int upgradeDialogWindowGravity;                                //app升级Dialog的Window位置

    public boolean isCancelForBackWhenUnForcedUpdate;                       //非强制升级时，是否支持使用后退键取消
    public boolean isCancelForOutsideWhenUnForcedUpdate;                    //非强制升级时，是否支持点击空白区域取消
    public boolean isUseCacheAppUpdaterBean;                                //自动检测app是否更新时，是否使用缓存在本地的AppUpdaterBean
    public boolean isSaveLastUpdaterTimeWhenManually;                       //手动检测app是否更新时，是否保存时间
    public boolean isRetryWhenBrokenNetwork;                                //Broken Network时，是否重试
    public int brokenNetworkRetryCount;                                     //Broken Network重试时，最大次数
    public boolean isRetryWhenFailure;                                      //下载失败时，是否重试
    /**
     * reset leaves failure retries off while setting this limit to 3.
     */
    public int failureRetryCount;                                           //下载失败时，重试的最大次数
    public boolean isOverwriteApkFile;                                      //下载时，Apk文件已存在时，是否覆盖


    public boolean isAutoInstall;                                           //下载完后，是否自动安装
    public boolean isAutoInstallAndDisplayNotify;                           //自动安装时，是否同时显示点击安装的Notify
    public boolean isAutoCancelNotifyAfterClick;                            //点击下载安装Notify后，是否自动取消Notify
    public String notifyChannelId;                                          //Notify的channelId
    public String notifyChannelName;                                        //Notify的channelName

    /**
     * The holder class creates the instance once, on first call, since the JVM initializes a class
     * only once even under concurrent access.
     */
    public static AppUpgradeSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Resets the shared object itself, not a copy, so any code already holding getInstance() sees
     * the defaults too.
     */
    public static AppUpgradeSpec getCleanInstance() {
        AppUpgradeSpec appUpgradeSpec = getInstance();
        appUpgradeSpec.reset();
        return appUpgradeSpec;
    }

    /**
     * Calls reset so a separately constructed object starts from the same defaults as the shared
     * one.
     */
    public AppUpgradeSpec() {
        reset();
    }

    /**
     * The markers here must match the getters: -1 for appIcon, upgradeDialogLayoutRes and
     * upgradeDialogThemeRes, null for appName and the button texts; any other default would bypass
     * the fallbacks.
     */
    private void reset() {
        appIcon = -1;
        appName = null;
        providerName = ".FileProvider";
        providerAuthorities = null;

        upgradeDialogLayoutRes = -1;
        upgradeDialogThemeRes = -1;
        upgradeDialogLayoutListener = null;
        upgradeDialogPositiveText = null;
        upgradeDialogFileExistPositiveText = null;
        upgradeDialogNegativeText = null;
        // Both width and height start at -100; this class has no getter for them.
        upgradeDialogWindowWidth = -100;
        upgradeDialogWindowHeight = -100;
        upgradeDialogWindowGravity = Gravity.CENTER;

        isCancelForBackWhenUnForcedUpdate = false;
        isCancelForOutsideWhenUnForcedUpdate = false;
        isUseCacheAppUpdaterBean = true;
        isSaveLastUpdaterTimeWhenManually = false;

        isRetryWhenBrokenNetwork = true;
        brokenNetworkRetryCount = 3;
        isRetryWhenFailure = false;
        failureRetryCount = 3;

        isOverwriteApkFile = false;


        isAutoInstall = true;
        isAutoInstallAndDisplayNotify = false;
        isAutoCancelNotifyAfterClick = false;

        notifyChannelId = "app_updater_upgrade";
        notifyChannelName = "有更新可用";

        upgradeTimeIntervalConfig = UpgradeTimeIntervalConfig.getDefaultConfig();
        debugModeBean = null;
    }

    /**
     * For example, with appIcon left at -1 the result is AppUtils.getAppIcon for the context from
     * ContextKeep; any other value, even 0, is returned unchanged.
     */
    public static int getAppIcon() {
        int appIcon = getInstance().appIcon;
        if (appIcon != -1) {
            return appIcon;
        }
        return AppUtils.getAppIcon(getContext());
    }

    /**
     * Only null triggers the AppUtils.getAppName fallback; an empty string is returned as set.
     */
    public static String getAppName() {
        String appName = getInstance().appName;
        if (appName != null) {
            return appName;
        }
        return AppUtils.getAppName(getContext());
    }

    /**
     * Any value other than -1 is taken as a custom layout, otherwise the bundled upgrade dialog
     * layout is used; getUpgradeDialogThemeRes works the same way for the theme.
     */
    public static int getUpgradeDialogLayoutRes() {
        int upgradeDialogLayoutRes = getInstance().upgradeDialogLayoutRes;
        if (upgradeDialogLayoutRes != -1) {
            return upgradeDialogLayoutRes;
        }
        return R.layout.app_updater_dialog_upgrade_version;
    }

    public static int getUpgradeDialogThemeRes() {
        int upgradeDialogThemeRes = getInstance().upgradeDialogThemeRes;
        if (upgradeDialogThemeRes != -1) {
            return upgradeDialogThemeRes;
        }
        return R.style.app_updater_theme_custom_dialog;

    }

    /**
     * Does nothing when no listener is set; otherwise passes the created root view and the
     * AppUpdaterBean currently held by AppUpdaterManager, so custom views can be filled from it.
     */
    public static void notifyUpgradeDialogLayoutListener(View rootView) {
        UpgradeDialogLayoutListener upgradeDialogLayoutListener = getInstance().upgradeDialogLayoutListener;
        if (upgradeDialogLayoutListener != null) {
            upgradeDialogLayoutListener.onViewCreate(rootView, AppUpdaterManager.getInstance().getAppUpdaterBean());
        }
    }

    /**
     * true selects the text for an APK whose file already exists, with the bundled install string
     * as fallback; false selects the normal text, falling back to the update-now string.
     */
    public static CharSequence getUpgradeDialogPositiveText(boolean isCompletedUpgradeApk) {
        AppUpgradeSpec appUpgradeSpec = getInstance();
        if (isCompletedUpgradeApk) {
            return appUpgradeSpec.upgradeDialogFileExistPositiveText == null ? getString(R.string.app_updater_upgrade_dialog_confirm_install_the) : appUpgradeSpec.upgradeDialogFileExistPositiveText;
        } else {
            return appUpgradeSpec.upgradeDialogPositiveText == null ? getString(R.string.app_updater_upgrade_dialog_confirm_update_now) : appUpgradeSpec.upgradeDialogPositiveText;
        }
    }

    public static CharSequence getUpgradeDialogNegativeText() {
        CharSequence upgradeDialogNegativeText = getInstance().upgradeDialogNegativeText;
        // Falls back to the bundled cancel string when no negative text is set.
        return upgradeDialogNegativeText == null ? getString(R.string.app_updater_upgrade_dialog_cancel_next_say) : upgradeDialogNegativeText;
    }


    /**
     * Every fallback that needs a resource or package lookup goes through the context from
     * ContextKeep.
     */
    private static String getString(int stringRes) {
        return getContext().getString(stringRes);
    }

    private static Context getContext() {
        return ContextKeep.getContext();
    }

    private static final class InstanceHolder {
        private static final AppUpgradeSpec INSTANCE = new AppUpgradeSpec();
    }


}
