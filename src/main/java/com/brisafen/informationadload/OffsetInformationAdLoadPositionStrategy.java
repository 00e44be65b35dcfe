/*
 * Inserts one feed ad after every AD_OFFSET items past the last ad in the list. Each loadAd call
 * fetches at most MAX_LOAD_COUNT real ads and fills the extra slots at once with placeholder
 * items. lastAdPos holds the index of the last ad and mLoadAdCount the number of requests still
 * pending; each callback uses both to place its ad and then lowers the count. When the count
 * reaches zero the UI is rendered and lastAdPos is recomputed from the list, and resetConfig
 * restores both.
 */
package com.brisafen.informationadload;

import android.app.Activity;

import cn.admob.admobgensdk.ad.information.IADMobGenInformation;

import com.brisafen.informationadload.support.EmptyADMobGenInformation;

import java.util.List;
import java.util.Objects;

/**
 * 偏移多少条展示一条信息流广告
 */
public final class OffsetInformationAdLoadPositionStrategy<T> extends BaseInformationAdLoadPositionStrategy<T> {
    /**
     * 同时加载几条广告
     */
    private final static int MAX_LOAD_COUNT = 4;
    /**
     * 广告偏移量
     */
    private final int AD_OFFSET;
    /**
     * 本次最后一个广告的下标
     */
    private int lastAdPos;
    /**
     * Kept so resetConfig can restore lastAdPos; the default -1 puts the first slot after
     * AD_OFFSET items.
     */
    private int initLastAdPos;
    /**
     * 正在加载中的广告数量
     * 同时会插入多条信息流 需要做下加载回调的计数工作
     */
    private int mLoadAdCount;

    private OffsetInformationAdLoadPositionStrategy(Builder<T> builder) {
        super(builder);
        this.AD_OFFSET = builder.adOffset;
        this.initLastAdPos = builder.initLastAdPos;
        this.lastAdPos = initLastAdPos;
    }

    @Override
    public void resetConfig() {
        super.resetConfig();
        mLoadAdCount = 0;
        lastAdPos = initLastAdPos;
    }

    @Override
    public void loadAd(List<T> dataList) {
        super.loadAd(dataList);
        //计算一共要加载多少广告
        int loadAdCount = (mDataSource.size() - 1 - lastAdPos) / AD_OFFSET;
        if (loadAdCount > MAX_LOAD_COUNT) {
            //当需要加载广告的数量大于允许最大加载数量时
            //剩余广告添加缺省占位对象
            addPlaceHolderAdItem(loadAdCount - MAX_LOAD_COUNT);
            loadAdCount = MAX_LOAD_COUNT;
        }
        // Set before the requests go out, because each callback lowers it.
        mLoadAdCount = loadAdCount;
        for (int i = 0; i < loadAdCount; i++) {
            mAdMobGenInformation.loadAd();
        }
        // With nothing to load, a null finish still renders: the count goes from 0 to -1, which
        // triggers the render and then resets it to 0.
        if (loadAdCount <= 0) {
            //没有需要加载信息流 直接结束
            finishLoadAd(null);
        }
    }

    /**
     * 当满足条件需要加载的广告数量大于最大加载数量时
     * 超出的部分插入占位
     *
     * @param emptyItemCount 空占位数量
     */
    private void addPlaceHolderAdItem(int emptyItemCount) {
        for (int i = 0; i < emptyItemCount; i++) {
            // This local shadows the field and is computed from the field, which is recomputed
            // after every insertion.
            int lastAdPos = this.lastAdPos + AD_OFFSET * (i + 1);
            int insertPos = lastAdPos + 1;
            T adItem = createAdItemBean(new EmptyADMobGenInformation(mActivity));
            if (insertPos < mDataSource.size()) {
                mDataSource.add(insertPos, adItem);
            } else {
                mDataSource.add(adItem);
            }
            //可能会存在插入到列表中也可能是拼接到列表最后面 所以每次插入完成之后要检查最后一个广告的下标
            this.lastAdPos = findLastAdItemPosition();
        }

    }

    @Override
    protected void finishLoadAd(IADMobGenInformation informationAd) {
        Objects.requireNonNull(mDataSource);
        // Each result fills the farthest open slot: with lastAdPos -1, offset 5 and two pending,
        // the first callback inserts at 10 and the second at 5, so nearer slot indices are not
        // shifted by later insertions.
        int insertPos = lastAdPos + AD_OFFSET * mLoadAdCount + 1;
        if (informationAd != null) {
            //获取广告成功了
            T adItem = createAdItemBean(informationAd);
            // A slot past the current end is appended instead.
            if (insertPos < mDataSource.size()) {
                mDataSource.add(insertPos, adItem);
            } else {
                mDataSource.add(adItem);
            }
        }
        //处理完单条广告之后 加载计数减一
        mLoadAdCount--;
        if (mLoadAdCount <= 0) {
            //更新UI
            if (mInformationAdDelegate != null) {
                mInformationAdDelegate.onRenderUI();
            }
            //UI更新之后 重新计算最后一个广告位置
            lastAdPos = findLastAdItemPosition();
            // Clears the negative value left by an empty load so the next load starts from zero.
            mLoadAdCount = 0;
        }
    }

    @Override
    protected void doAdClose(IADMobGenInformation informationAd) {
        // The delegate's closeAd is meant to remove the ad from the list, so the cached last-ad
        // index moves back by one.
        super.doAdClose(informationAd);
        //移除一条广告 做下缓存位移
        this.lastAdPos = this.lastAdPos - 1;
    }

    /**
     * Defaults are an ad after every 5 items, starting with no ad yet (-1).
     */
    public static class Builder<T> extends BaseInformationAdLoadPositionStrategy.BaseBuilder<T, Builder<T>> {
        /**
         * 广告偏移量
         */
        private int adOffset = 5;
        /**
         * 初始时最后一个广告的位置默认是-1
         */
        private int initLastAdPos = -1;

        public Builder(Activity activity, InformationAdDelegate<T> informationAdDelegate) {
            super(activity, informationAdDelegate);
        }

        /**
         * 设置偏移量
         *
         * @param adOffset 间隔多少个添加一条广告
         * @return
         */
        public Builder<T> setAdOffset(int adOffset) {
            this.adOffset = adOffset;
            return this;
        }

        public Builder<T> setInitLastPos(int initLastPos) {
            this.initLastAdPos = initLastPos;
            return this;
        }

        @Override
        public OffsetInformationAdLoadPositionStrategy<T> build() {
            return new OffsetInformationAdLoadPositionStrategy<>(this);
        }
    }
}
