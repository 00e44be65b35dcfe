// Stand-in for the unserved ADSuyi ad SDK: a splash ad that shows nothing and reports "no ad".
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
    }

    /**
     * No ad is drawn, so the status bar style does not matter.
     */
    public void setImmersive(boolean immersive) {
    }

    /**
     * There is only one (empty) source, so the platform choice is ignored.
     */
    public void setOnlySupportPlatform(String platform) {
    }
}
