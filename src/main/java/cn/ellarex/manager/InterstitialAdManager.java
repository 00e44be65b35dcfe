/*
 * Shows an interstitial ad when the user comes back to the app. Registered as activity lifecycle
 * callbacks, it records the time of each pause. On the next resume it loads an ad if
 * isCanLoadInterstitialAd allows it. The first MainActivity resume qualifies once; after that an
 * app activity qualifies only when at least fifteen minutes have passed since the last pause. The
 * ad is shown as soon as it is ready and released when the activity that loaded it is destroyed.
 */
package cn.ellarex.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.admobiletop.adsuyi.ad.ADSuyiInterstitialAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.SplashActivity;

public class InterstitialAdManager implements Application.ActivityLifecycleCallbacks {
    /**
     * 15 × 60 × 1000 = 900000 ms.
     */
    private static final long INTERSTITIAL_DELAY = 15 * 60 * 1000;
    private static InterstitialAdManager instance;
    private ADSuyiInterstitialAd adSuyiInterstitialAd;
    private Activity currActivity;
    /**
     * Time of the last pause of any activity, reset to 0 on each resume, so only the pause just
     * before a resume counts.
     */
    private long prePauseTime = 0L;
    /**
     * True until MainActivity is first resumed with ads enabled.
     */
    private boolean firstLoad = true;

    private InterstitialAdManager() {

    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Callbacks are registered only when an Application is passed; any other context leaves the
     * manager inactive.
     */
    public void init(Context mContext){
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The check has to run before prePauseTime is reset below, since it measures the gap from
        // that pause.
        if(isCanLoadInterstitialAd(activity)) {
            loadInterstitialAd(activity);
        }
        prePauseTime = 0L;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        prePauseTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        releaseInterstitialAd(activity);
    }

    private boolean isCanLoadInterstitialAd(Activity activity){
        boolean isCanLoad = false;
        if(activity != null && !(activity instanceof SplashActivity) && ADSuyiADManager.isShowAd()){
            // Until this first MainActivity resume, no other activity qualifies.
            if(firstLoad && activity instanceof MainActivity){
                firstLoad = false;
                return true;
            }
            if(!firstLoad){
                String name = activity.getClass().getName();
                boolean hasWord = !TextUtils.isEmpty(name) && name.startsWith("cn.ellarex");
                long currTime = System.currentTimeMillis();
                // Example: paused at 0 ms and resumed at 960000 ms gives 960000 ≥ 900000, so an ad
                // loads; moving between app screens leaves only a brief gap and no ad. Only
                // activities whose class name starts with cn.ellarex qualify.
                if (hasWord && prePauseTime > 0 && currTime - prePauseTime >= INTERSTITIAL_DELAY) {
                    isCanLoad = true;
                }
            }
        }
        return isCanLoad;
    }

    private void loadInterstitialAd(Activity activity){
        // Drops an earlier ad only if it was loaded for this same activity.
        releaseInterstitialAd(activity);
        currActivity = activity;
        adSuyiInterstitialAd = new ADSuyiInterstitialAd(activity);
        adSuyiInterstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {

            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {

            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {

            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {

            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {

            }

            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                // The field is null once the owning activity has been destroyed, so an ad that
                // becomes ready afterwards is not shown.
                if(adSuyiInterstitialAd != null) {
                    ADSuyiAdUtil.showInterstitialAdConvenient(adSuyiInterstitialAd.getActivity(),
                            adSuyiInterstitialAdInfo);
                }
            }
        });
        adSuyiInterstitialAd.loadAd("YOUR_INTERSTITIAL_AD_ID");
    }

    private void releaseInterstitialAd(Activity activity){
        // Acts only for the activity that loaded the ad; destroying any other activity leaves the
        // ad in place.
        if(adSuyiInterstitialAd != null && currActivity != null && currActivity == activity){
            adSuyiInterstitialAd.release();
            adSuyiInterstitialAd = null;
            currActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

}
