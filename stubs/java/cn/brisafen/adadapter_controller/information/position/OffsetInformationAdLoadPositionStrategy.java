// Stand-in for the unserved ad-strategy layer: one ad after every "offset" rows; no ad comes, so each loadAd ends in exactly one onRenderUI.
package cn.brisafen.adadapter_controller.information.position;

import android.app.Activity;

import cn.brisafen.adadapter_controller.information.AdTypeBean;

import java.util.List;

public final class OffsetInformationAdLoadPositionStrategy<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy<T> {

    private OffsetInformationAdLoadPositionStrategy(Builder<T> builder) {
        super(builder);
    }

    /**
     * A load still pending is dropped, so only the newest load ends in onRenderUI.
     */
    @Override
    public void loadAd(List<T> dataSource) {
        super.loadAd(dataSource);
        mInformationAdStrategy.cancel();
        mInformationAdStrategy.loadAd();
    }

    /**
     * No ad came (t is null), so there is no row to insert.
     */
    @Override
    protected void finishLoadAd(T t) {
        if (mOnInformationAdLoadCallback != null) {
            mOnInformationAdLoadCallback.onRenderUI();
        }
    }

    public static class Builder<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy.BaseBuilder<T, Builder<T>> {

        public Builder(Activity activity, Class<? extends T> clazz) {
            super(activity, clazz);
        }

        /**
         * Rows between two ads; with no ads, positions are never used.
         */
        public Builder<T> setAdOffset(int adOffset) {
            return this;
        }

        public Builder<T> setInitLastPos(int initLastPos) {
            return this;
        }

        /**
         * Raw return type, so a diamond Builder (inferring a captured row type) can still be
         * assigned to a strategy of the declared row type.
         */
        @Override
        public OffsetInformationAdLoadPositionStrategy build() {
            return new OffsetInformationAdLoadPositionStrategy<>(this);
        }
    }
}
