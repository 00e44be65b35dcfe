/*
 * Feed ad loading strategy that starts one ad load after a data source is supplied. When the ad
 * arrives it is either handed to an OnCstInformationCallback, which inserts it itself, or appended
 * to the end of the data source; the callback is then asked to redraw. Instances are created
 * through the nested Builder.
 */
package cn.ellarex.ad;

import android.app.Activity;

import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.position.BaseInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadCallback;

import java.util.List;
import java.util.Objects;

public class CstInformationLastLoadStrategy<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy<T> {

    public CstInformationLastLoadStrategy(Builder<T> builder) {
        super(builder);
    }

    @Override
    public void loadAd(List<T> dataSource) {
        super.loadAd(dataSource);
        // Starts the inherited ad strategy after the base class has handled the data source.
        this.mInformationAdStrategy.loadAd();
    }

    @Override
    protected void finishLoadAd(T t) {
        // Throws NullPointerException when no data source is held, even when t is null.
        Objects.requireNonNull(mDataSource);
        if (t != null) {
            // A callback of the custom interface takes over placement; any other callback gets the
            // ad appended at the end of the list.
            if(mOnInformationAdLoadCallback instanceof OnCstInformationCallback) {
                ((OnCstInformationCallback<T>)mOnInformationAdLoadCallback).onAdManualInsert(t);
            } else {
                mDataSource.add(t);
            }
        }

        // onRenderUI runs even when no ad arrived, so the UI refreshes either way.
        if(this.mOnInformationAdLoadCallback != null) {
            this.mOnInformationAdLoadCallback.onRenderUI();
        }
    }

    /**
     * 构造器
     *
     * @param <T> {@link AdTypeBean} 广告基类数据类型
     *            <p>
     */
    public static class Builder<T extends AdTypeBean>
            extends BaseInformationAdLoadPositionStrategy.BaseBuilder<T, Builder<T>> {

        public Builder(Activity activity, Class<? extends T> clazz) {
            super(activity, clazz);
        }

        @Override
        public CstInformationLastLoadStrategy<T> build() {
            // Passes itself to the constructor, which hands it to the base class to read the
            // configured values.
            return new CstInformationLastLoadStrategy<>(this);
        }
    }

    /**
     * 所有信息流广告加载回调
     *
     * @param <T> {@link AdTypeBean} 加载广告的类型
     *            <p>
     */
    public interface OnCstInformationCallback<T extends AdTypeBean> extends OnInformationAdLoadCallback {

        /**
         * 广告被手动插入数据源时的回调
         * 在此方法自己进行添加数据
         * @param t 需要插入的广告数据
         */
        void onAdManualInsert(T t);
    }
}
