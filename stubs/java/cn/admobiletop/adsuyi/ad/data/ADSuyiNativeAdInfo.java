// Stand-in for the unserved ADSuyi ad SDK: a delivered native ad (never delivered here).
package cn.admobiletop.adsuyi.ad.data;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeVideoListener;

public interface ADSuyiNativeAdInfo {

    boolean isVideo();

    void setVideoListener(ADSuyiNativeVideoListener listener);

    void release();
}
