// Stand-in for the unserved ADSuyi ad SDK: an interstitial ad that shows nothing and reports "no ad".
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADSuyiInterstitialAd extends ADSuyiAd<ADSuyiInterstitialAdListener> {

    private final Activity activity;

    public ADSuyiInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
