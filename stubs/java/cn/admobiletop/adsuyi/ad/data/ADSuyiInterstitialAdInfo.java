// Stand-in for the unserved ADSuyi ad SDK: a delivered interstitial ad (never delivered here).
package cn.admobiletop.adsuyi.ad.data;

public interface ADSuyiInterstitialAdInfo {
}
