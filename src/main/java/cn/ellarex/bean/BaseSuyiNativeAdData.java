/*
 * Holds one native ad info object from the ADSuyi SDK through a getter and setter, next to two int
 * type constants, 1 and 2.
 */
package cn.ellarex.bean;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;

public class BaseSuyiNativeAdData {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_AD = 2;

    private ADSuyiNativeAdInfo nativeAdInfo;

    public ADSuyiNativeAdInfo getNativeAdInfo() {
        return nativeAdInfo;
    }

    public void setNativeAdInfo(ADSuyiNativeAdInfo nativeAdInfo) {
        this.nativeAdInfo = nativeAdInfo;
    }
}
