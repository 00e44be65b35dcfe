/*
 * Holds the state shared by every splash ad strategy: the host activity, the ad container, an
 * index value and the result callback. Subclasses implement init() and loadAd() and report
 * outcomes through the callback. destroy() drops the callback and activity so later ad events are
 * ignored.
 */
package cn.ellarex.util.adcontroller;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 基础策略
 */
public abstract class BaseSplashAdStrategy {
    protected Activity mActivity;
    protected ViewGroup mAdContainer;
    protected OnAdLoadResultCallback mAdLoadResultCallback;
    /**
     * Set from the constructor's index argument; the factory passes -1 for ADSuyi and the no-ad
     * strategy passes 0.
     */
    protected int adIndex;

    protected BaseSplashAdStrategy(Activity activity, ViewGroup adContainer, int index) {
        mAdContainer = adContainer;
        mActivity = activity;
        adIndex=index;
    }

    /**
     * After this, subclasses skip callbacks because they null-check mAdLoadResultCallback; the
     * container is not released.
     */
    public void destroy() {
        if (mAdLoadResultCallback != null) {
            mAdLoadResultCallback = null;
        }
        if (mActivity != null) {
            mActivity = null;
        }
    }


    /**
     * Must be called before loadAd() for the results of that load to be delivered.
     */
    public void setAdLoadResultCallback(OnAdLoadResultCallback adLoadResultCallback) {
        mAdLoadResultCallback = adLoadResultCallback;
    }


    /**
     * 初始化操作
     */
    protected abstract void init();

    public abstract void loadAd();


    public interface OnAdLoadResultCallback {

        void onAdReceive();

        void onADClick();

        void onAdLoadFailed(String errorMsg);

        void onAdLoadFinished();
    }
}
