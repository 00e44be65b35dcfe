/*
 * Holds update-check state in one lazily created singleton. init stores the application context,
 * sets up storage and files on a worker thread, starts network watching, and subscribes to the
 * HTTP client's Retrofit so that each Retrofit it publishes fires an update request. The request
 * callback fills appUpdaterBean or marks the app as latest, and a check that arrives before the
 * request finishes is parked in flags and replayed from onFinish. checkUpdate decides whether a
 * failed request is retried; checkUpgrade and isRepeatDisplay filter by the in-progress flag and
 * by time intervals before starting UpdateVersionActivity. Afterwards, resetCheckUpdating must run
 * to allow the next display and to record the time.
 */
package com.dalletia.app.updater.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.lifecycle.Observer;

import com.dalletia.app.updater.R;
import com.dalletia.app.updater.bean.DebugModeBean;
import com.dalletia.app.updater.bean.UpgradeTimeIntervalConfig;
import com.dalletia.app.updater.broadcast.NetworkStateReceiver;
import com.dalletia.app.updater.http.HttpClient;
import com.dalletia.app.updater.http.HttpTask;
import com.dalletia.app.updater.http.bean.AppUpdaterBean;
import com.dalletia.app.updater.http.bean.ResponseThrowable;
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;
import com.dalletia.app.updater.listener.ResponseCallback;
import com.dalletia.app.updater.ui.UpdateVersionActivity;
import com.dalletia.app.updater.utils.base.ContextKeep;
import com.dalletia.app.updater.utils.base.LogUtils;
import com.dalletia.app.updater.utils.download.FileUtil;
import com.dalletia.app.updater.utils.impl.SPUtilsImpl;
import com.dalletia.app.updater.utils.msconfig.ThreadManager;
import com.dalletia.app.updater.utils.storage.SPUtils;
import com.dalletia.app.updater.utils.view.ToastUtil;

import retrofit2.Retrofit;

public class AppUpdaterManager {

    /**
     * Application context set in init; executeUpgrade and requestNetworkState use it, so they need
     * init to have run first.
     */
    private Context context;
    private static AppUpdaterManager instance;
    /**
     * Last bean from the server or the cache; onResponse writes it only when non-null, so a later
     * null response leaves it in place.
     */
    private AppUpdaterBean appUpdaterBean;
    //versionStatus是否较于当前版本最新
    private boolean isLatestVersion;
    //检测更新中时为true
    private boolean isCheckUpdating = false;
    //是否完成检测更新的请求
    private boolean isCheckUpdateRequestCompleted = false;

    /**
     * Set when a check must wait for an in-flight request; onFinish clears it and replays the
     * check with isManually.
     */
    private boolean isCheckUpdateRequestCompletedToCheckUpdate;
    /**
     * Manual flag of the latest parked or displayed check; resetCheckUpdating reads it to decide
     * whether to save the time.
     */
    private boolean isManually;
    /**
     * True when the last request finished with no bean while the device had no network; only the
     * broken-network retry rule reads it.
     */
    private boolean isRequestFailureNoneNetwork = false;

    //记录重试请求次数
    private int currentRequestRetryCount = 0;


    public static AppUpdaterManager getInstance() {
        if (instance == null) {
            synchronized (AppUpdaterManager.class) {
                if (instance == null) {
                    instance = new AppUpdaterManager();
                }
            }
        }
        return instance;
    }

    protected void init(Context context) {
        this.context = context.getApplicationContext();
        ContextKeep.init(this.context);
        // Runs off the calling thread, and init does not wait for it to finish.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                SPUtils.init();
                FileUtil.init();
            }
        });
        requestNetworkState();
        HttpClient.getInstance().init(this.context);
        // requestCheckUpdate runs each time the client publishes a Retrofit, so the first request
        // waits until the client has one.
        HttpClient.getInstance().observerRetrofit(new Observer<Retrofit>() {
            @Override
            public void onChanged(Retrofit retrofit) {
                requestCheckUpdate();
            }
        });
    }

    //请求检测更新的接口
    protected void requestCheckUpdate() {
        HttpTask.getInstance().checkUpdate(new ResponseCallback<AppUpdaterBean>() {

            @Override
            public void onResponse(AppUpdaterBean response) {
                if (response != null) {
                    appUpdaterBean = response;
                    SPUtilsImpl.saveAppUpdaterBean(response);
                } else {
                    // A null body means no newer version: only isLatestVersion is set, and any
                    // earlier bean stays.
                    isLatestVersion = true;
                }
            }

            @Override
            public void onFailure(ResponseThrowable responseThrowable) {
                super.onFailure(responseThrowable);
                if (AppUpgradeSpec.getInstance().isUseCacheAppUpdaterBean) {
                    // May still be null if no successful response was ever saved.
                    appUpdaterBean = SPUtilsImpl.getAppUpdaterBean();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Marked complete even on failure, so a later checkUpdate reaches the retry logic
                // instead of parking again.
                isCheckUpdateRequestCompleted = true;
                if (appUpdaterBean == null) {
                    isRequestFailureNoneNetwork = NetworkStateReceiver.isNoneNetwork();
                }
                // Replays a checkUpdate call that arrived while the request was in flight, using
                // that call's manual flag. An automatic one goes through checkUpdate again, so a
                // failure takes its retry rules.
                if (isCheckUpdateRequestCompletedToCheckUpdate) {
                    isCheckUpdateRequestCompletedToCheckUpdate = false;
                    if (isManually) checkUpgrade(true);
                    else checkUpdate(false);
                }
            }
        });
    }

    //检测更新
    protected synchronized void checkUpdate(boolean isManually) {
        //debug模式
        DebugModeBean debugModeBean = getDebugModeBeanWhenDebug();
        //运用了debug模式 && 处理重复展现
        if (debugModeBean != null) {
            // Debug mode skips the request and the retry logic; the dialog launches whenever the
            // debug bean passes the interval check.
            if (isRepeatDisplay(debugModeBean.getAppUpdaterBean(), isManually)) return;
            executeUpgrade();
        } else {
            //接口未返回任何数据的处理
            if (!isCheckUpdateRequestCompleted) {
                // Only the first early call is parked; later ones before the request ends are
                // dropped, and the first call's manual flag is kept.
                if (!isCheckUpdateRequestCompletedToCheckUpdate) {
                    //表示网络请求结束后，继续执行对应的检测更新
                    isCheckUpdateRequestCompletedToCheckUpdate = true;
                    this.isManually = isManually;
                }
                LogUtils.e("appUpdaterBean is not yet request complete");
                return;
            }
            if (appUpdaterBean==null&&!isLatestVersion){
                //针对请求失败的异常情况
                boolean isRepeatRequest = true;
                //手动比自动优先权高，当手动检测更新时，永远是重试
                if (!isManually) {
                    AppUpgradeSpec appUpgradeSpec = AppUpgradeSpec.getInstance();
                    //1.服务响应异常重试
                    if (appUpgradeSpec.isRetryWhenFailure) {
                        // Example with failureRetryCount 2: the first two failed automatic checks
                        // raise the counter to 1 and 2 and resend; the third finds 2 < 2 false and
                        // stops. The counter only increases in this class, so the limit spans the
                        // manager's lifetime.
                        if (currentRequestRetryCount < appUpgradeSpec.failureRetryCount) {
                            currentRequestRetryCount++;
                        } else {
                            isRepeatRequest = false;
                        }
                    } else {
                        //2.是否是网络中断
                        if (appUpgradeSpec.isRetryWhenBrokenNetwork) {
                            if (isRequestFailureNoneNetwork) {
                                if (currentRequestRetryCount < appUpgradeSpec.brokenNetworkRetryCount) {
                                    currentRequestRetryCount++;
                                } else {
                                    isRepeatRequest = false;
                                }
                            } else {
                                // With the network up, a failure is not retried even if the count
                                // has room.
                                isRepeatRequest = false;
                            }
                        } else {
                            isRepeatRequest = false;
                        }
                    }
                }

                // Parks the current check and resends, so onFinish replays the check once the new
                // response arrives.
                if (isRepeatRequest) {
                    isCheckUpdateRequestCompleted = false;
                    isCheckUpdateRequestCompletedToCheckUpdate = true;
                    this.isManually = isManually;
                    requestCheckUpdate();
                    return;
                }
            }
            // Reached with a bean, with the latest mark, or after retries run out; in the last
            // case checkUpgrade only logs.
            checkUpgrade(isManually);
        }
    }

    private void checkUpgrade(boolean isManually) {
        if (appUpdaterBean == null) {
            if (isLatestVersion) {
                if (isManually) {
                    ToastUtil.showShort(R.string.app_updater_this_is_the_latest_version);
                }
                LogUtils.e("It is currently the latest version");
            } else {
                LogUtils.e("appUpdaterBean is null");
            }
            return;
        }

        // Blocks a second launch until resetCheckUpdating clears the flag.
        if (isCheckUpdating) return;

        //处理重复展现
        if (isRepeatDisplay(appUpdaterBean, isManually)) {
            return;
        }

        isCheckUpdating = true;
        executeUpgrade();
    }

    /**
     * 处理重复展现
     *
     * @param appUpdaterBean 升级数据源
     * @param isManually     是否为手动检测更新
     * @return 是否为重复展现
     */
    public boolean isRepeatDisplay(AppUpdaterBean appUpdaterBean, boolean isManually) {
        long lastUpdaterTime = SPUtilsImpl.getLastUpdaterTime();
        int intervalInt;
        // A null bean, a null interval or non-numeric text all become -1 through the catch: "12"
        // gives 12, but "12h" gives -1.
        try {
            String intervalStr = appUpdaterBean.getInterval();
            intervalInt = Integer.parseInt(intervalStr);
        } catch (Exception e) {
            e.printStackTrace();
            intervalInt = -1;
        }
        // Automatic checks use the server interval when one parsed, otherwise the fixed configured
        // interval together with the forced-update flag; manual checks skip both and always
        // display.
        if (!isManually && intervalInt != -1) {
            //采用服务接口的方式
            if (!UpgradeTimeIntervalConfig.checkAllowDisplayByServiceInterval(lastUpdaterTime, intervalInt)) {
                LogUtils.e("Repeat the arousal at a service specified time interval");
                return true;
            }
            isManually = false;
        } else {
            //采用固定间隔的方式
            if (!isManually) {
                if (!UpgradeTimeIntervalConfig.checkAllowDisplayDialog(appUpdaterBean.isForcedUpdate(), lastUpdaterTime)) {
                    LogUtils.e("Repeat the arousal at a specified time interval");
                    return true;
                }
            }
        }
        // Records the manual flag of the check about to show, for resetCheckUpdating.
        this.isManually = isManually;
        return false;
    }

    public AppUpdaterBean getAppUpdaterBean() {
        // When debug mode is on, the debug bean replaces the server bean even after a request has
        // returned.
        if (getDebugModeBeanWhenDebug() != null) {
            return getDebugModeBeanWhenDebug().getAppUpdaterBean();
        }
        return appUpdaterBean;
    }

    public DebugModeBean getDebugModeBeanWhenDebug() {
        DebugModeBean debugModeBean = AppUpgradeSpec.getInstance().debugModeBean;
        if (debugModeBean != null && debugModeBean.isDebug()) {
            return debugModeBean;
        } else {
            return null;
        }
    }

    public void setAppUpdaterBean(AppUpdaterBean appUpdaterBean) {
        this.appUpdaterBean = appUpdaterBean;
    }

    private void executeUpgrade() {
        Intent intent = new Intent(context, UpdateVersionActivity.class);
        // Needed because context is the application context, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void resetCheckUpdating() {
        isCheckUpdating = false;
        // Automatic checks always save the time; manual ones save it only when the spec allows, so
        // a manual check need not restart the automatic interval.
        if (!isManually || AppUpgradeSpec.getInstance().isSaveLastUpdaterTimeWhenManually) {
            SPUtilsImpl.saveLastUpdaterTime();
        }
    }

    public void requestNetworkState() {
        //Android 7.0及以上交由NetworkStateReceiver监听网络，否则动态注册网络变化广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkStateReceiver.requestNetworkState(context);
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver is registered through the context that init sets before calling this.
            BroadcastReceiver mReceiver = new NetworkStateReceiver();
            context.registerReceiver(mReceiver, filter);
        }
    }
}
