/*
 * A strategy for when no ad should be shown: loading fails at once, so the caller goes straight to
 * its failure path.
 */
package cn.ellarex.util.adcontroller;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 不显示广告的处理
 */

public class NoSplashAdStrategy extends BaseSplashAdStrategy {

    public NoSplashAdStrategy(Activity activity,ViewGroup adContainer) {
        super(activity,adContainer,0);
    }


    @Override
    public void init() {
        //do nothing
    }

    /**
     * Reports failure synchronously with the text "无广告" when a callback is set; without one,
     * nothing happens.
     */
    @Override
    public void loadAd() {
        if(mAdLoadResultCallback != null){
            mAdLoadResultCallback.onAdLoadFailed("无广告");
        }
    }
}
