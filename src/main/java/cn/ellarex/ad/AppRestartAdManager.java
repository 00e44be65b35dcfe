/*
 * Shows an interstitial ad when the app returns to the foreground. Activity lifecycle callbacks
 * count started activities; when the count drops to zero on a non-splash stop, isReadyHotRestart
 * is armed. On the next non-splash start, at most once per minute (the last check time is
 * persisted through SPUtil), the manager either loads position 2281 directly if the screen went
 * off meanwhile, or jumps to the splash screen and arms isReadyHotInterstitial so that the
 * following non-splash start loads position 2280. The single instance does nothing until init has
 * been called with the Application.
 */
package cn.ellarex.ad;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.ui.activities.SplashActivity;
import cn.ellarex.util.SPUtil;
import cn.ellarex.widget.dialog.DefaultLoadingDialog;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;

import com.ecook.adsdk.support.base.IEcokInterstitialAd;

/**
 * @Description 重启APP广告管理
 */
public class AppRestartAdManager {

    private static final String TAG = "AppRestartAdManager";
    /**
     * Created lazily by getInstance, which is synchronized so only one instance is built.
     */
    private static AppRestartAdManager instance;
    /**
     * Preference key for the last check time, so the one-minute gap survives a process restart.
     */
    private static final String SP_PRE_HOT_RESTART_TIME = "preHotRestartTime";
    /**
     * 60,000 ms.
     */
    private static final long HOT_RESTART_INTERVAL_TIME = 1000 * 60;        // 1分钟

    /**
     * Number of started activities that have not yet stopped; onActivityStopped clamps it at 0, so
     * an unmatched stop cannot make it negative.
     */
    private int startActivityNum = 0;
    /**
     * Armed when the app goes to the background from a non-splash activity, and cleared by the
     * next qualifying start.
     */
    private boolean isReadyHotRestart = false;
    /**
     * Armed just before the jump to the splash screen, so the start after splash shows the ad even
     * inside the one-minute gap.
     */
    private boolean isReadyHotInterstitial = false;
    /**
     * Set by the screen-off broadcast only while no loading dialog is showing; read and cleared in
     * the restart branch.
     */
    private boolean isScreenOff = false;
    /**
     * Non-null from a successful showLoading until dismissLoading; the screen-off and stop
     * handlers read it as a sign that an ad is loading.
     */
    private DefaultLoadingDialog loadingDialog;
    private BaseInterstitialAdStrategy interstitialAd;
    /**
     * Most recently started activity; both the ad and the loading dialog are created against it.
     */
    private Activity currStartedActivity;
    private long preHotRestartTime;

    private AppRestartAdManager() {
    }

    public static synchronized AppRestartAdManager getInstance() {
        if (instance == null) {
            instance = new AppRestartAdManager();
        }
        return instance;
    }

    /**
     * Reads the persisted check time, then registers a screen broadcast receiver and activity
     * lifecycle callbacks on the application; nothing here unregisters them.
     */
    public void init(Application application) {
        preHotRestartTime = SPUtil.getLong(SP_PRE_HOT_RESTART_TIME);
        // 添加监听屏幕亮灭
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent maps to an empty action, so neither branch matches.
                String action = intent == null ? "" : intent.getAction();
                if(Intent.ACTION_SCREEN_ON.equalsIgnoreCase(action)) {
                    // 亮屏
                    Log.e(TAG, "ACTION_SCREEN_ON");
                } else if(Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(action)) {
                    // 灭屏
                    Log.e(TAG, "ACTION_SCREEN_OFF");
                    if(loadingDialog == null) {
                        isScreenOff = true;
                    }
                }
            }
        };
        application.registerReceiver(broadcastReceiver, intentFilter);

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.e(TAG, "onActivityStarted : " + activity.getLocalClassName() + ", isReadyHotInterstitial : " + isReadyHotInterstitial + " , isReadyHotRestart : " + isReadyHotRestart);
                // Counted before the splash check, so the splash activity also keeps the app in
                // the foreground.
                startActivityNum ++;
                AppRestartAdManager.this.currStartedActivity = activity;
                // A splash start never triggers an ad; the flags wait for the next non-splash
                // start.
                if(activity instanceof SplashActivity) return;

                if(ADSuyiADManager.isShowAd()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Starts within one minute of the last check are ignored, unless the app has
                    // just come back through the splash screen. For example, last check at
                    // 1,000,000 ms and now 1,045,000 ms gives 45,000 < 60,000, so it is skipped.
                    if(!isReadyHotInterstitial && currentTimeMillis - preHotRestartTime < HOT_RESTART_INTERVAL_TIME) return;

                    // The time is updated only once the gap check passes, so skipped starts do not
                    // push the window forward.
                    preHotRestartTime = currentTimeMillis;
                    SPUtil.putLong(SP_PRE_HOT_RESTART_TIME, currentTimeMillis);
                    // Set when the app jumped to the splash screen. It is consumed by the next
                    // non-splash start.
                    if(isReadyHotInterstitial) {
                        isReadyHotInterstitial = false;
                        showOrLoadInterstitialAd(2280);
                    } else if(isReadyHotRestart) {
                        // If the screen went off while the app was in the background, the ad loads
                        // on the current activity instead of going through the splash screen.
                        if(isScreenOff) {
                            isReadyHotRestart = false;
                            isScreenOff = false;
                            showOrLoadInterstitialAd(2281);
                        } else {
                            isReadyHotInterstitial = true;
                            jumpSplashActivity(activity);
                        }
                        // Clears the flag in both branches, so one background trip leads to at
                        // most one restart ad.
                        isReadyHotRestart = false;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startActivityNum = Math.max(0, startActivityNum - 1);
                Log.e(TAG, "onActivityStopped : " + activity.getLocalClassName() + " , startActivityNum : " + startActivityNum);
                // The app counts as backgrounded only when every activity has stopped and no ad
                // loading dialog is open.
                if(startActivityNum <= 0 && loadingDialog == null) {
                    if(ADSuyiADManager.isShowAd() && !(activity instanceof SplashActivity)) {
                        isReadyHotRestart = true;
                        isReadyHotInterstitial = false;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The ad and its loading dialog were created against currStartedActivity, so they
                // are released when that activity is destroyed.
                if(currStartedActivity == activity) {
                    releaseInterstitialAd();
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Any previous ad is released before the early return, so an old ad is freed even when ads are
     * now disabled. The loading dialog is closed once the ad is ready or the load fails.
     */
    private void showOrLoadInterstitialAd(int adPosition) {
        releaseInterstitialAd();
        if(currStartedActivity == null || !ADSuyiADManager.isShowAd()) return;
        interstitialAd = AdManger.getInterstitialAd(currStartedActivity, adPosition);
        interstitialAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
            @Override
            public void onAdReceive(IEcokInterstitialAd ad) {

            }

            @Override
            public void onAdReady(IEcokInterstitialAd ad) {
                if (ad != null) ad.render();
                dismissLoading();
            }

            @Override
            public void onAdExpose(IEcokInterstitialAd ad) {

            }

            @Override
            public void onAdClick(IEcokInterstitialAd ad) {

            }

            @Override
            public void onAdClose(IEcokInterstitialAd ad) {

            }

            @Override
            public void onAdLoadFailed(String msg) {
                dismissLoading();
            }
        });
        showLoading();
        // The dialog is shown before the load starts, so a ready or failure callback has a dialog
        // to dismiss.
        interstitialAd.loadAd();
    }

    private void releaseInterstitialAd() {
        if(interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    private void showLoading() {
        // Closes any earlier dialog first, so at most one dialog is tracked; nothing is shown over
        // a finishing activity.
        dismissLoading();
        if(currStartedActivity == null || currStartedActivity.isFinishing()) return;
        loadingDialog = new DefaultLoadingDialog(currStartedActivity);
        // Not cancelable, so the user cannot close the dialog before the load completes.
        loadingDialog.setCanceled(false);
        loadingDialog.setCanceledOnTouchOutsideSelf(false);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    private void jumpSplashActivity(Activity activity) {
        try {
            // Any throwable is swallowed. isReadyHotInterstitial is already set, so the next
            // non-splash start still loads position 2280.
            SplashActivity.startFromBackground(activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
