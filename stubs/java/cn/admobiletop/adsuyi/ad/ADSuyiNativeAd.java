// Stand-in for the unserved ADSuyi ad SDK: a native ad request that never yields ads and reports "no ad".
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeAd extends ADSuyiAd<ADSuyiNativeAdListener> {

    public ADSuyiNativeAd(Activity activity) {
    }

    /**
     * Sizes only shape ads that are delivered; none are.
     */
    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
    }

    /**
     * There is only one (empty) source, so the platform choice is ignored.
     */
    public void setOnlySupportPlatform(String platform) {
    }
}
