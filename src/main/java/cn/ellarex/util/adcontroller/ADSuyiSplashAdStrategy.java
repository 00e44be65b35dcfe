/*
 * Supplies splash ads from the ADSuyi SDK as one strategy behind the shared base strategy. The
 * constructor builds the SDK splash object and its listener. The listener turns SDK events into
 * calls on the callback held by the base class, so the caller must set that callback before
 * loadAd() to hear about receipt, clicks, close or failure. loadAd() then asks the SDK to fill the
 * container with the configured ad slot.
 */
package cn.ellarex.util.adcontroller;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

/**
 * admob广告策略
 */
public class ADSuyiSplashAdStrategy extends BaseSplashAdStrategy {

    private ADSuyiSplashAd adSuyiSplashAd;

    /**
     * Passes -1 as the experiment value when built by the factory; init() runs here, after super()
     * has stored the activity and container it needs.
     */
    protected ADSuyiSplashAdStrategy(Activity activity, ViewGroup adContainer, int experimentVariable) {
        super(activity, adContainer, experimentVariable);
        init();
    }

    /**
     * Binds the SDK splash ad to the stored activity and container and registers the listener;
     * loadAd() does nothing unless this has run.
     */
    @Override
    protected void init() {
        //显示开屏广告的 控件 闪屏View 开屏的宽高即此View的宽高
        adSuyiSplashAd = new ADSuyiSplashAd(mActivity, mAdContainer);
        //设置是否沉浸式状态栏
        adSuyiSplashAd.setImmersive(false);
        //设置当前广告请求加载的平台
        adSuyiSplashAd.setOnlySupportPlatform("");
        //开屏广告监听
        adSuyiSplashAd.setListener(new ADSuyiSplashAdListener() {
            @Override
            public void onReward(ADSuyiAdInfo adSuyiAdInfo) {

            }

            // Forwards receipt of the ad to the caller; the null check keeps events that arrive
            // after destroy() from calling anything.
            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyi_Log", "广告获取成功回调... ");
                if(null != mAdLoadResultCallback){
                    mAdLoadResultCallback.onAdReceive();
                }
            }

            // Exposure is only logged and not forwarded to the caller.
            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyi_Log", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }

            @Override
            public void onADTick(long l) {

            }

            // Clicks are reported through onADClick, even though the SDK notes the click report
            // itself may fail.
            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyi_Log", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
                if(null != mAdLoadResultCallback){
                    mAdLoadResultCallback.onADClick();
                }
            }

            @Override
            public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {

            }

            // Closing the ad is reported as onAdLoadFinished, which is the caller's signal to move
            // on from the splash page.
            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyi_Log", "广告关闭回调，需要在此进行页面跳转");
                if(null != mAdLoadResultCallback){
                    mAdLoadResultCallback.onAdLoadFinished();
                }
            }

            // A failure is forwarded with the error's toString() text only when the error object
            // is non-null; a null error produces no callback.
            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    String msg = error.toString();
                    Log.d("ADSuyi_Log", "onAdFailed----->" + msg);
                    if(null != mAdLoadResultCallback){
                        mAdLoadResultCallback.onAdLoadFailed(msg);
                    }
                }
            }
        });
    }

    /**
     * Starts the SDK request for the fixed slot id; results arrive later through the listener set
     * up in init().
     */
    @Override
    public void loadAd() {
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.loadAd("YOUR_ADSUYI_SPLASH_AD_ID");
        }
    }
}
