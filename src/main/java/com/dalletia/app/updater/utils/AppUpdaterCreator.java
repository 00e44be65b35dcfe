/*
 * Builds update settings through a fluent chain. Each setter writes straight into the one
 * AppUpgradeSpec object picked in the constructor and returns the same creator. No setter checks
 * or copies its arguments, so a repeated call overwrites the earlier value. Null is stored as
 * given, except in upgradeTimeIntervalConfig. The chain ends at init, which returns nothing and
 * hands the application context to the AppUpdaterManager singleton; the creator itself is never
 * passed on, and the manager reads AppUpgradeSpec.getInstance() when it checks.
 */
package com.dalletia.app.updater.utils;

import android.content.Context;

import com.dalletia.app.updater.bean.DebugModeBean;
import com.dalletia.app.updater.bean.UpgradeTimeIntervalConfig;
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;
import com.dalletia.app.updater.listener.UpgradeDialogLayoutListener;

/**
 * 创建者，它拥有配置更新规格的权限
 */
public class AppUpdaterCreator {

    /**
     * The creator's only state; every setter mutates this object in place, so values land in
     * whichever spec the constructor picked.
     */
    private final AppUpgradeSpec mAppUpgradeSpec;

    /**
     * 构造函数
     *
     * @param isCleanInstance true为方式一，false为方式二
     */
    public AppUpdaterCreator(boolean isCleanInstance) {
        // true takes getCleanInstance for a configuration from scratch; false takes getInstance,
        // so values already held there stay until a setter replaces them.
        if (isCleanInstance) {
            mAppUpgradeSpec = AppUpgradeSpec.getCleanInstance();
        } else {
            mAppUpgradeSpec = AppUpgradeSpec.getInstance();
        }
    }

    /**
     * 显示应用图标和应用名称
     *
     * @param appIcon 应用图标
     * @param appName 应用名称
     */
    public AppUpdaterCreator appAttribute(int appIcon, String appName) {
        mAppUpgradeSpec.appIcon = appIcon;
        mAppUpgradeSpec.appName = appName;
        return this;
    }

    /**
     * 自定义APP（apk）下载安装使用的providerName
     *
     * @param providerName providerName
     */
    public AppUpdaterCreator providerName(String providerName) {
        mAppUpgradeSpec.providerName = providerName;
        return this;
    }

    /**
     * 自定义APP（apk）下载安装使用的providerAuthorities
     *
     * @param providerAuthorities providerAuthorities
     */
    public AppUpdaterCreator providerAuthorities(String providerAuthorities) {
        mAppUpgradeSpec.providerAuthorities = providerAuthorities;
        return this;
    }

    /**
     * 自定义升级提示对话框的布局
     *
     * @param upgradeDialogLayoutRes      布局资源id
     * @param upgradeDialogLayoutListener 布局监听
     */
    public AppUpdaterCreator upgradeDialogCustomXmlLayout(int upgradeDialogLayoutRes,
                                                          UpgradeDialogLayoutListener upgradeDialogLayoutListener) {
        mAppUpgradeSpec.upgradeDialogLayoutRes = upgradeDialogLayoutRes;
        mAppUpgradeSpec.upgradeDialogLayoutListener = upgradeDialogLayoutListener;
        return this;
    }

    /**
     * 设置更新程序的Dialog样式
     *
     * @param upgradeDialogThemeRes Dialog样式的Id
     */
    public AppUpdaterCreator upgradeDialogThemeRes(int upgradeDialogThemeRes) {
        mAppUpgradeSpec.upgradeDialogThemeRes = upgradeDialogThemeRes;
        return this;
    }

    /**
     * 设置更新按钮的文字，按钮有3种，立即更新、安装apk（对应{@link AppUpgradeSpec#upgradeDialogFileExistPositiveText}
     * ），取消
     *
     * @param upgradeDialogPositiveText          更新的按钮
     * @param upgradeDialogFileExistPositiveText 安装apk的按钮
     * @param upgradeDialogNegativeText          取消的按钮
     */
    public AppUpdaterCreator upgradeDialogButtonText(CharSequence upgradeDialogPositiveText,
                                                     CharSequence upgradeDialogFileExistPositiveText,
                                                     CharSequence upgradeDialogNegativeText) {
        // All three texts are replaced at once, so a null argument overwrites that button's text
        // with null rather than leaving it alone.
        mAppUpgradeSpec.upgradeDialogPositiveText = upgradeDialogPositiveText;
        mAppUpgradeSpec.upgradeDialogFileExistPositiveText = upgradeDialogFileExistPositiveText;
        mAppUpgradeSpec.upgradeDialogNegativeText = upgradeDialogNegativeText;
        return this;
    }

    /**
     * 升级提示对话框的属性
     *
     * @param upgradeDialogWindowWidth   升级对话框的宽度
     * @param upgradeDialogWindowHeight  升级对话框的高度
     * @param upgradeDialogWindowGravity 升级对话框的位置
     */
    public AppUpdaterCreator upgradeDialogWindowAttribute(int upgradeDialogWindowWidth,
                                                          int upgradeDialogWindowHeight,
                                                          int upgradeDialogWindowGravity) {

        // The three window values are replaced together, so changing only one still means
        // supplying the other two.
        mAppUpgradeSpec.upgradeDialogWindowWidth = upgradeDialogWindowWidth;
        mAppUpgradeSpec.upgradeDialogWindowHeight = upgradeDialogWindowHeight;
        mAppUpgradeSpec.upgradeDialogWindowGravity = upgradeDialogWindowGravity;
        return this;
    }

    /**
     * 非强制更新对话框的取消属性
     *
     * @param isCancelForBackWhenUnForcedUpdate    是否可按下返回键取消
     * @param isCancelForOutsideWhenUnForcedUpdate 是否可点击对话框外部取消
     */
    public AppUpdaterCreator upgradeDialogCancelAttribute(boolean isCancelForBackWhenUnForcedUpdate,
                                                          boolean isCancelForOutsideWhenUnForcedUpdate) {
        mAppUpgradeSpec.isCancelForBackWhenUnForcedUpdate = isCancelForBackWhenUnForcedUpdate;
        mAppUpgradeSpec.isCancelForOutsideWhenUnForcedUpdate = isCancelForOutsideWhenUnForcedUpdate;
        return this;
    }

    /**
     * 是否覆写已下载的apk包
     *
     * @param isOverwriteApkFile 是否覆写
     */
    public AppUpdaterCreator isOverwriteApkFile(boolean isOverwriteApkFile) {
        mAppUpgradeSpec.isOverwriteApkFile = isOverwriteApkFile;
        return this;
    }

    /**
     * 是否在下载完成后，直接自动安装apk
     */
    public AppUpdaterCreator isAutoInstall(boolean isAutoInstall) {
        mAppUpgradeSpec.isAutoInstall = isAutoInstall;
        return this;
    }

    /**
     * 是否在下载完成后，自动安装apk并显示通知
     */
    public AppUpdaterCreator isAutoInstallAndDisplayNotify(boolean isAutoInstallAndDisplayNotify) {
        mAppUpgradeSpec.isAutoInstallAndDisplayNotify = isAutoInstallAndDisplayNotify;
        return this;
    }

    /**
     * 是否在点击通知栏消息后，自动取消消息
     */
    public AppUpdaterCreator isAutoCancelNotifyAfterClick(boolean isAutoCancelNotifyAfterClick) {
        mAppUpgradeSpec.isAutoCancelNotifyAfterClick = isAutoCancelNotifyAfterClick;
        return this;
    }

    /**
     * 是否启用更新数据缓存功能，当接口数据请求失败后，能使用缓存数据继续进行版本更新的检测
     */
    public AppUpdaterCreator isUseCacheAppUpdaterBean(boolean isUseCacheAppUpdaterBean) {
        // The manager reads this in its request failure callback; when true it falls back to the
        // bean SPUtilsImpl saved after the last successful response.
        mAppUpgradeSpec.isUseCacheAppUpdaterBean = isUseCacheAppUpdaterBean;
        return this;
    }

    /**
     * 当手动检测更新时，是否保存上次检测更新的时间点
     */
    public AppUpdaterCreator isSaveLastUpdaterTimeWhenManually(boolean isSaveLastUpdaterTimeWhenManually) {
        // Read in AppUpdaterManager.resetCheckUpdating: automatic checks always store the time,
        // but manual ones only when this is true. That stored time feeds the interval checks that
        // suppress repeated dialogs.
        mAppUpgradeSpec.isSaveLastUpdaterTimeWhenManually = isSaveLastUpdaterTimeWhenManually;
        return this;
    }

    /**
     * 是否支持网络中断重试
     *
     * @param brokenNetworkRetryCount  重试连接次数
     */
    public AppUpdaterCreator isRetryWhenBrokenNetwork(boolean isRetryWhenBrokenNetwork, int brokenNetworkRetryCount) {
        // The flag and count are stored independently. The manager consults them only for
        // automatic checks, when isRetryWhenFailure is false and the last request ended with no
        // network.
        mAppUpgradeSpec.isRetryWhenBrokenNetwork = isRetryWhenBrokenNetwork;
        mAppUpgradeSpec.brokenNetworkRetryCount = brokenNetworkRetryCount;
        return this;
    }

    /**
     * 是否支持服务响应异常重试
     *
     * @param failureRetryCount  重试连接次数
     */
    public AppUpdaterCreator isRetryWhenFailure(boolean isRetryWhenFailure, int failureRetryCount) {
        // For automatic checks this rule takes precedence over the broken-network one.
        // failureRetryCount caps the extra requests: with 2, two retries are sent before the
        // manager gives up.
        mAppUpgradeSpec.isRetryWhenFailure = isRetryWhenFailure;
        mAppUpgradeSpec.failureRetryCount = failureRetryCount;
        return this;
    }

    /**
     * 通知栏消息通道属性：消息渠道id，消息渠道名称
     */
    public AppUpdaterCreator notifyChannelAttribute(String notifyChannelId, String notifyChannelName) {
        mAppUpgradeSpec.notifyChannelId = notifyChannelId;
        mAppUpgradeSpec.notifyChannelName = notifyChannelName;
        return this;
    }

    /**
     * 设置版本的检测更新的时间间隔下的需求配置
     * <p>
     * 当不设置则会默认使用{@link UpgradeTimeIntervalConfig#getDefaultConfig()}为基础
     *
     * @param config 需求配置
     */
    public AppUpdaterCreator upgradeTimeIntervalConfig(UpgradeTimeIntervalConfig config) {
        //当不设置时，会默认使用UpgradeTimeIntervalConfig.getDefaultConfig()需求配置
        if (config == null) {
            // Null is replaced, so this setter never leaves a null config in the spec; any
            // non-null config is stored as given.
            config = UpgradeTimeIntervalConfig.getDefaultConfig();
        }
        mAppUpgradeSpec.upgradeTimeIntervalConfig = config;
        return this;
    }

    /**
     * 调试模式
     */
    public AppUpdaterCreator debug(DebugModeBean debugModeBean) {
        // Stored as given; the manager treats a null bean, or one whose isDebug is false, the same
        // as no debug mode.
        mAppUpgradeSpec.debugModeBean = debugModeBean;
        return this;
    }

    /**
     * 调试模式
     */
    public AppUpdaterCreator debug(boolean isDebug) {
        // Builds a fresh DebugModeBean from the flag, replacing any bean set earlier through the
        // other overload.
        mAppUpgradeSpec.debugModeBean = new DebugModeBean(isDebug);
        return this;
    }

    /**
     * 初始化，入口
     */
    public void init(Context context) {
        // Only the application context is passed on, so an Activity handed in here is not kept
        // alive by the singleton.
        AppUpdaterManager.getInstance().init(context.getApplicationContext());
    }
}
