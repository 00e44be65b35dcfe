/*
 * Implements every callback of ADSuyiNativeAdListener with an empty body. A subclass or anonymous
 * instance can therefore override only the native-ad events it needs, and all other events are
 * ignored.
 */
package cn.ellarex.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.List;

public class SimpleSuyiNativeAdListener implements ADSuyiNativeAdListener {

    @Override
    public void onAdReceive(List<ADSuyiNativeAdInfo> list) {

    }

    @Override
    public void onAdExpose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {

    }

    @Override
    public void onAdClick(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {

    }

    @Override
    public void onAdClose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {

    }

    @Override
    public void onAdFailed(ADSuyiError adSuyiError) {

    }

    @Override
    public void onRenderFailed(ADSuyiNativeAdInfo adSuyiNativeAdInfo, ADSuyiError adSuyiError) {

    }

}
