// Stand-in for the unserved ad-strategy layer: hands out the banner and interstitial strategy of an ad position.
package cn.brisafen.adadapter_controller.support;

import android.app.Activity;
import android.view.ViewGroup;

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;

public class AdManger {

    /**
     * A new strategy each call; container would hold the banner, which never comes.
     */
    public static BaseBannerAdStrategy getBannerAd(Activity activity, ViewGroup container, int adPosition) {
        return new BaseBannerAdStrategy(adPosition);
    }

    public static BaseInterstitialAdStrategy getInterstitialAd(Activity activity, int adPosition) {
        return new BaseInterstitialAdStrategy(adPosition);
    }
}
