/*
 * Splices feed ads from an ADMobGenInformation loader into a caller's list. The constructor builds
 * the loader from a builder and registers a listener. Both the receive and failure callbacks go to
 * the subclass's finishLoadAd, with null on failure; click and close go to the delegate. loadAd
 * must run first so mDataSource is set before callbacks arrive, and subclasses then issue the
 * requests. The delegate decides which items count as ads and creates and releases them; destroy
 * releases every ad item and then the loader.
 */
package com.brisafen.informationadload;

import android.app.Activity;
import android.util.Log;

import cn.admob.admobgensdk.ad.information.ADMobGenInformation;
import cn.admob.admobgensdk.ad.information.IADMobGenInformation;
import cn.admob.admobgensdk.ad.listener.SimpleADMobGenInformationAdListener;

import java.util.List;
import java.util.Objects;

/**
 * 列表分页加载信息广告策略
 */
public abstract class BaseInformationAdLoadPositionStrategy<T> {

    private final static String TAG = "InformationAd_Log";

    /**
     * 广告管理类
     */
    protected ADMobGenInformation mAdMobGenInformation;
    /**
     * 广告回调委托
     */
    protected InformationAdDelegate<T> mInformationAdDelegate;
    /**
     * 本地数据源
     */
    protected List<T> mDataSource;
    /**
     * 上下文
     */
    protected Activity mActivity;

    /**
     * initInformationAd reads mActivity, so the activity must be assigned first; the delegate is
     * set last, which works because the listener reads the field only when a callback fires.
     */
    protected <B extends BaseBuilder> BaseInformationAdLoadPositionStrategy(BaseBuilder<T, B> builder) {
        mActivity = builder.activity;
        initInformationAd(builder);
        setInformationAdDelegate(builder.informationAdDelegate);
    }

    /**
     * 请求广告数据
     *
     * @param dataList 原始list数据对象
     */
    public void loadAd(List<T> dataList) {
        // Null is rejected here so subclasses can use mDataSource directly; the list is kept by
        // reference and the subclasses' insertions change the caller's own list.
        Objects.requireNonNull(dataList);
        mDataSource = dataList;
    }

    /**
     * 初始化广告
     *
     * @param builder
     */
    private void initInformationAd(BaseBuilder builder) {
        // Type and position index come straight from the builder, where both default to 0 unless
        // set.
        mAdMobGenInformation = new ADMobGenInformation(mActivity, builder.informationAdType, builder.adPositionIdIndex);
        //是否展示关闭按钮
        mAdMobGenInformation.setShowClose(builder.isShowClose);
        mAdMobGenInformation.setListener(new SimpleADMobGenInformationAdListener() {
            @Override
            public void onADExposure(IADMobGenInformation informationAd) {
                Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 \t::::: ");
            }

            @Override
            public void onADReceiv(IADMobGenInformation informationAd) {
                Log.e(TAG, "广告获取成功 ::::: ");
                finishLoadAd(informationAd);
            }

            @Override
            public void onADClick(IADMobGenInformation informationAd) {
                Log.e(TAG, "广告被点击 ::::: ");
                doAdClick(informationAd);
            }

            @Override
            public void onADFailed(String s) {
                Log.e(TAG, "广告数据获取失败时回调 ::::: " + s);
                finishLoadAd(null); //当广告获取失败时，调用一次
            }

            @Override
            public void onADClose(IADMobGenInformation informationAd) {
                doAdClose(informationAd);
            }
        });
    }

    /**
     * 广告被点击
     */
    private void doAdClick(IADMobGenInformation informationAd) {
        if (mInformationAdDelegate != null) {
            mInformationAdDelegate.clickAd(informationAd);
        }
    }

    /**
     * 广告被关闭 通知委托并销毁广告
     */
    protected void doAdClose(IADMobGenInformation informationAd) {
        if (mInformationAdDelegate != null) {
            mInformationAdDelegate.closeAd(informationAd);
        }
        // The ad is destroyed after the delegate is told, and even when no delegate is set.
        informationAd.destroy();
    }

    /**
     * 获取列表中最后一个广告的下标
     *
     * @return
     */
    protected int findLastAdItemPosition() {
        // Walks back from the last index and returns the first index the delegate marks as an ad,
        // or -1 if none is found or no list has been loaded.
        if (mDataSource == null) return -1;
        for (int i = mDataSource.size() - 1; i > 0; i--) {
            if (isAd(mDataSource.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private boolean isAd(T adBean) {
        // Without a delegate nothing counts as an ad, so the last-ad lookup yields -1 and release
        // skips every item.
        return mInformationAdDelegate != null && mInformationAdDelegate.isAd(adBean);
    }

    /**
     * 加载完成 更新广告数据和UI
     * 子类实现
     */
    protected abstract void finishLoadAd(IADMobGenInformation informationAd);

    /**
     * 释放列表中的广告
     */
    private void releaseAd() {
        if (mDataSource == null) return;
        for (T item : mDataSource) {
            if (isAd(item)) {
                releaseAd(item);
            }
        }
    }

    /**
     * 回调委托 创建{@code AD}T对象
     *
     * @param informationAd informationAd
     * @return T
     */
    protected T createAdItemBean(IADMobGenInformation informationAd) {
        // Returns null when no delegate is set; callers add the result to the list as is.
        return mInformationAdDelegate != null ? mInformationAdDelegate.createAdItemBean(informationAd) : null;
    }

    private void releaseAd(T adBean) {
        if (mInformationAdDelegate != null) {
            mInformationAdDelegate.releaseAd(adBean);
        }
    }

    /**
     * 设置广告委托
     *
     * @param informationAdDelegate
     */
    public void setInformationAdDelegate(InformationAdDelegate<T> informationAdDelegate) {
        mInformationAdDelegate = informationAdDelegate;
    }

    /**
     * 做清理工作。释放列表中的广告并销毁广告管理类
     * usage: 请记得调用
     */
    public void destroy() {
        // Ad items are released before the loader itself is destroyed.
        resetConfig();
        if (mAdMobGenInformation != null) {
            mAdMobGenInformation.destroy();
        }
    }

    /**
     * 重置策略配置
     * 移除子类维护的一些全局状态
     */
    public void resetConfig() {
        // Subclasses override this to reset their own counters and must call super to keep the ad
        // release.
        releaseAd();
    }

    /**
     * B is the concrete builder type, so setters return it and chained calls keep the subclass's
     * own setters.
     */
    public static abstract class BaseBuilder<T, B extends BaseBuilder> {
        private Activity activity;
        private InformationAdDelegate<T> informationAdDelegate;
        /**
         * 是否展示关闭按钮
         */
        private boolean isShowClose;
        private int informationAdType = 0;
        private int adPositionIdIndex;

        protected BaseBuilder(Activity activity, InformationAdDelegate<T> informationAdDelegate) {
            this.activity = activity;
            this.informationAdDelegate = informationAdDelegate;
        }

        /**
         * 是否显示关闭按钮
         */
        public B setShowClose(boolean showClose) {
            isShowClose = showClose;
            // Unchecked cast to the concrete builder type that the subclass declares as B.
            return (B) this;
        }

        public B setAdPositionIdIndex(int adPositionIdIndex) {
            this.adPositionIdIndex = adPositionIdIndex;
            return (B) this;
        }

        /**
         * 设置广告渠道入口
         *
         * @param informationAdType
         */
        public B setInformationAdType(int informationAdType) {
            this.informationAdType = informationAdType;
            return (B) this;
        }

        public abstract BaseInformationAdLoadPositionStrategy<T> build();
    }
}
