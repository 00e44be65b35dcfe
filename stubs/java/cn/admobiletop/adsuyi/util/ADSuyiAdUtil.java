// Stand-in for the unserved ADSuyi ad SDK: helpers for delivered ads; this stand-in delivers none.
package cn.admobiletop.adsuyi.util;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

public class ADSuyiAdUtil {

    /**
     * A missing ad counts as released. No ad info is ever handed out here, so no other can come.
     */
    public static boolean adInfoIsRelease(ADSuyiNativeExpressAdInfo adInfo) {
        return adInfo == null;
    }

    /**
     * Nothing to show: no reward video is ever delivered.
     */
    public static void showRewardVodAdConvenient(Activity activity, ADSuyiRewardVodAdInfo adInfo) {
    }

    /**
     * Nothing to show: no interstitial is ever delivered.
     */
    public static void showInterstitialAdConvenient(Activity activity, ADSuyiInterstitialAdInfo adInfo) {
    }
}
