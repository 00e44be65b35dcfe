/*
 * Adds one feed ad at the end of the list for each loaded page of an endless list. Each loadAd
 * sends a single request; a received ad is appended and the UI rendered, while a failure only
 * renders.
 */
package com.brisafen.informationadload;

import android.app.Activity;

import cn.admob.admobgensdk.ad.information.IADMobGenInformation;

import java.util.List;
import java.util.Objects;

/**
 * 无限列表在分页加载最后一条加载一条信息流广告
 */
public class PageInformationLastLoadStrategy<T> extends BaseInformationAdLoadPositionStrategy<T> {

    private PageInformationLastLoadStrategy(Builder<T> builder) {
        super(builder);
    }

    /**
     * Adds nothing beyond the base release of ad items.
     */
    @Override
    public void resetConfig() {
        super.resetConfig();
    }

    @Override
    public void loadAd(List<T> dataList) {
        super.loadAd(dataList);
        //单次加载一条
        mAdMobGenInformation.loadAd();
    }

    @Override
    protected void finishLoadAd(IADMobGenInformation informationAd) {
        Objects.requireNonNull(mDataSource);
        if (informationAd != null) {
            //获取广告成功
            T adItem = createAdItemBean(informationAd);
            // Always added at the end, whatever the list size.
            mDataSource.add(adItem);
        }
        //更新UI
        if (mInformationAdDelegate != null) {
            mInformationAdDelegate.onRenderUI();
        }
    }

    public static class Builder<T> extends BaseInformationAdLoadPositionStrategy.BaseBuilder<T, Builder<T>> {

        public Builder(Activity activity, InformationAdDelegate<T> informationAdDelegate) {
            super(activity, informationAdDelegate);
        }

        @Override
        public PageInformationLastLoadStrategy<T> build() {
            return new PageInformationLastLoadStrategy<>(this);
        }
    }
}
