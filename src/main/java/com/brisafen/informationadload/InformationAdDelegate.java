package com.brisafen.informationadload;

import cn.admob.admobgensdk.ad.information.IADMobGenInformation;

/**
 * isAd must also return true for beans made from placeholders, because both the last-ad search and
 * release depend on it.
 */
public interface InformationAdDelegate<T> {
    /**
     * 渲染UI显示
     */
    void onRenderUI();

    /**
     * 在列表中创建对应广告对象
     *
     * @return T
     */
    T createAdItemBean(IADMobGenInformation ad);

    /**
     * 流程上是否是广告对象
     * 不一定是真的广告渠道实体类
     *
     * @param item 数据对象
     * @return 是否是信息流广告对象
     */
    boolean isAd(T item);

    /**
     * 释放广告 会对已经获取的广告对象进行释放动作
     *
     * @param adView
     */
    void releaseAd(T adView);


    /**
     * Called from the SDK click callback, and only when a delegate is set.
     */
    void clickAd(IADMobGenInformation ad);

    /**
     * 关闭广告 会触发UI更新，将广告从UI中移除
     */
    void closeAd(IADMobGenInformation ad);

}
