// Stand-in for the unserved ad-strategy layer: one ad after every "offset" rows; each loadAd ends in exactly one onRenderUI.
package cn.brisafen.adadapter_controller.information.position;

import android.app.Activity;

import cn.brisafen.adadapter_controller.information.AdTypeBean;

import java.util.List;

public final class OffsetInformationAdLoadPositionStrategy<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy<T> {

    /**
     * At most this many ads are loaded at once.
     */
    private static final int MAX_LOAD_COUNT = 4;
    private static final int TYPE_AD = 1074;

    private final int adOffset;
    private final int initLastAdPos;
    /**
     * Index of the last ad row, or the initial gap when there is none yet.
     */
    private int lastAdPos;
    /**
     * Loads of the current round still pending.
     */
    private int loadAdCount;

    private OffsetInformationAdLoadPositionStrategy(Builder<T> builder) {
        super(builder);
        adOffset = builder.adOffset;
        initLastAdPos = builder.initLastAdPos;
        lastAdPos = initLastAdPos;
    }

    /**
     * Loads one ad for each full "offset" of rows after the last ad. A round still pending is
     * dropped, so only the newest load ends in onRenderUI.
     */
    @Override
    public void loadAd(List<T> dataSource) {
        super.loadAd(dataSource);
        mInformationAdStrategy.cancel();
        loadAdCount = Math.min((mDataSource.size() - 1 - lastAdPos) / adOffset, MAX_LOAD_COUNT);
        if (loadAdCount <= 0) {
            loadAdCount = 0;
            renderUI();
            return;
        }
        for (int i = 0; i < loadAdCount; i++) {
            mInformationAdStrategy.loadAd();
        }
    }

    /**
     * Slots fill from the farthest back, so an insert never shifts a slot still pending.
     */
    @Override
    protected void finishLoadAd(T t) {
        if (loadAdCount <= 0) return;
        if (t != null && mOnInformationAdLoadCallback instanceof OnInformationAdLoadEachInsertCallback) {
            int insertPos = Math.min(lastAdPos + adOffset * loadAdCount + 1, mDataSource.size());
            ((OnInformationAdLoadEachInsertCallback<T>) mOnInformationAdLoadCallback).onAdManualInsert(insertPos, t);
        }
        loadAdCount--;
        if (loadAdCount == 0) {
            renderUI();
        }
    }

    private void renderUI() {
        for (int i = mDataSource.size() - 1; i >= 0 && i > lastAdPos; i--) {
            if (mDataSource.get(i).getType() == TYPE_AD) {
                lastAdPos = i;
                break;
            }
        }
        if (mOnInformationAdLoadCallback != null) {
            mOnInformationAdLoadCallback.onRenderUI();
        }
    }

    @Override
    public void resetConfig() {
        super.resetConfig();
        loadAdCount = 0;
        lastAdPos = initLastAdPos;
    }

    public static class Builder<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy.BaseBuilder<T, Builder<T>> {

        private int adOffset = 5;
        private int initLastAdPos = -1;

        public Builder(Activity activity, Class<? extends T> clazz) {
            super(activity, clazz);
        }

        /**
         * Rows between two ads; must be positive.
         */
        public Builder<T> setAdOffset(int adOffset) {
            this.adOffset = adOffset;
            return this;
        }

        /**
         * Where the "last ad" sits before the first page (-1: before the first row).
         */
        public Builder<T> setInitLastPos(int initLastPos) {
            this.initLastAdPos = initLastPos;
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
