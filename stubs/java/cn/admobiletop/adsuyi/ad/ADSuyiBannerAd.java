// Stand-in for the unserved ADSuyi ad SDK: a banner ad that shows nothing and reports "no ad".
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADSuyiBannerAd extends ADSuyiAd<ADSuyiBannerAdListener> {

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
    }

    public ADSuyiBannerAd(Fragment fragment, ViewGroup container) {
    }

    /**
     * There is only one (empty) source, so the platform choice is ignored.
     */
    public void setOnlySupportPlatform(String platform) {
    }

    /**
     * No banner is shown, so there is nothing to refresh.
     */
    public void setAutoRefreshInterval(int seconds) {
    }
}
