// Stand-in for the unserved ADSuyi ad SDK: a reward video ad that plays nothing and reports "no ad".
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADSuyiRewardVodAd extends ADSuyiAd<ADSuyiRewardVodAdListener> {

    public ADSuyiRewardVodAd(Activity activity) {
    }

    public ADSuyiRewardVodAd(Fragment fragment) {
    }
}
