/*
 * Maps a platform name from the experiment setting to a splash ad strategy. Only the "dalletia"
 * name yields a real ad strategy; every other value, including null, empty, "jusha" and "huawei",
 * yields the no-ad strategy.
 */
package cn.ellarex.util.adcontroller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

/**
 * 实验策略工厂
 * 用于选择具体展示哪个策略，路由
 */
public class SplashAdFactory {

    public static final String AD_PLATFORM_ADMOB = "dalletia";

    public static final String AD_PLATFORM_JS = "jusha";

    public static final String AD_PLATFORM_HUAWEI = "huawei";


    public static BaseSplashAdStrategy getSplashStrategy(String strategy, Activity activity, ViewGroup adContainer) {
        // Null is replaced with "" because a Java switch on a null String throws
        // NullPointerException; "" then falls to the default branch.
        switch (TextUtils.isEmpty(strategy)?"":strategy) {
            case AD_PLATFORM_ADMOB:
                return new ADSuyiSplashAdStrategy(activity, adContainer,-1);
            default:
                return new NoSplashAdStrategy(activity,adContainer);
        }
    }

}
