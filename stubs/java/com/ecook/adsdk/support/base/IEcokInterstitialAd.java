// Stand-in for the unserved ad SDK: a loaded interstitial ad (none is ever loaded here).
package com.ecook.adsdk.support.base;

public interface IEcokInterstitialAd {

    /**
     * Shows the ad.
     */
    void render();
}
