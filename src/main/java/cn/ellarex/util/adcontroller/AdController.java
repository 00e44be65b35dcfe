/*
 * Chooses the splash ad strategy for a screen from a remote A/B test setting. getSplashAdConfig()
 * fetches the "fm_ad_switch" experiment for the app's version name. It maps the result to a
 * platform name, asks SplashAdFactory for the matching strategy and hands it to the caller's
 * callback. A failed request or any exception while building falls back to the "dalletia"
 * strategy. Every path first checks that the activity is still alive.
 */
package cn.ellarex.util.adcontroller;

import android.app.Activity;
import android.view.ViewGroup;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.util.PackageUtil;

import com.ecook.mcabtest.MCABTestManager;
import com.ecook.mcabtest.support.net.okhttp.OkHttpCallback;
import com.ecook.mcabtest.support.net.okhttp.OkHttpDisposable;

public class AdController {


    private static final String TAG = "SplashAdController";


    /**
     * One shared instance, created when Holder is first loaded, which the JVM does only once even
     * across threads.
     */
    public static AdController getInstance() {
        return Holder.sAdController;
    }


    /**
     * 这种方式对应自定义的实验分组
     */
    public void getSplashAdConfig(final Activity activity, final ViewGroup adContainer,
                                  final OnGetSplashAdCallback callback) {

        // Works asynchronously: the callback may run long after this returns, which is why the
        // activity is checked again in each handler.
        MCABTestManager.getOkHttpAbTestConfig("fm_ad_switch", PackageUtil.getVersionName(activity), false, new OkHttpCallback() {
            @Override
            public void onStart(OkHttpDisposable okHttpDisposable) {

            }

            @Override
            public void onSuccess(String result) {
                // Skips all work if the activity was destroyed or is finishing while the request
                // was in flight.
                if (canCallback(activity)) {
                    try {
                        BaseSplashAdStrategy strategy = SplashAdFactory.getSplashStrategy(ADSuyiADManager.getExperimentVariable(result), activity, adContainer);
                        // Records globally whether the chosen strategy is the ADSuyi one, so other
                        // code can read it after this callback runs.
                        ADSuyiADManager.adSwitch = strategy instanceof ADSuyiSplashAdStrategy;
                        if (callback != null) {
                            callback.onObtain(strategy);
                        }
                    } catch (Exception exception) {
                        // An exception in mapping or building is routed to the error path, so the
                        // caller still gets the default strategy instead of nothing.
                        onError(exception.getMessage());
                    }
                }

            }

            @Override
            public void onError(String errorMsg) {
                if (canCallback(activity)) {
                    // On a request error the dalletia platform is used as the default.
                    doDefaultAdStrategy(activity, adContainer, callback);
                }
            }
        });

    }


    /**
     * 默认的请求广告数据
     */
    private void doDefaultAdStrategy(Activity activity, ViewGroup adContainer,
                                     OnGetSplashAdCallback callback) {
        // Builds nothing when there is no callback, since the strategy would have no receiver.
        if (callback != null) {
            BaseSplashAdStrategy strategy = SplashAdFactory.getSplashStrategy(SplashAdFactory.AD_PLATFORM_ADMOB, activity, adContainer);
            callback.onObtain(strategy);
        }
    }

    /**
     * True only for a non-null activity that is neither destroyed nor finishing.
     */
    private boolean canCallback(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    public interface OnGetSplashAdCallback {
        void onObtain(BaseSplashAdStrategy adStrategy);
    }


    private static class Holder {
        static AdController sAdController = new AdController();
    }

}
