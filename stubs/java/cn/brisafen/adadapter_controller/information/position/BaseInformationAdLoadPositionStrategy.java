// Stand-in for the unserved ad-strategy layer: places information-feed ads into a list; each load of its ad loader ends in finishLoadAd on the main thread.
package cn.brisafen.adadapter_controller.information.position;

import android.app.Activity;

import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.InformationAdStrategy;

import java.util.List;
import java.util.Objects;

public abstract class BaseInformationAdLoadPositionStrategy<T extends AdTypeBean> {

    /**
     * Loads the ad of this position; a failed load calls finishLoadAd(null).
     */
    protected InformationAdStrategy mInformationAdStrategy;
    /**
     * The caller's own list, set by loadAd.
     */
    protected List<T> mDataSource;
    protected OnInformationAdLoadCallback mOnInformationAdLoadCallback;

    protected BaseInformationAdLoadPositionStrategy(BaseBuilder<T, ?> builder) {
        mOnInformationAdLoadCallback = builder.onInformationAdLoadCallback;
        mInformationAdStrategy = new InformationAdStrategy(builder.adIndex, msg -> finishLoadAd(null));
    }

    /**
     * Keeps the caller's list; subclasses then start their loads.
     */
    public void loadAd(List<T> dataSource) {
        mDataSource = Objects.requireNonNull(dataSource);
    }

    /**
     * One load is over; t is the ad row, or null when no ad came.
     */
    protected abstract void finishLoadAd(T t);

    /**
     * Forgets loads still pending; subclasses also reset their positions.
     */
    public void resetConfig() {
        mInformationAdStrategy.cancel();
    }

    /**
     * After this no callback fires.
     */
    public void destroy() {
        resetConfig();
        mInformationAdStrategy.destroy();
        mOnInformationAdLoadCallback = null;
    }

    /**
     * Setters return the concrete builder B, so chains keep its own methods.
     */
    public static abstract class BaseBuilder<T extends AdTypeBean, B extends BaseBuilder> {

        private int adIndex;
        private OnInformationAdLoadCallback onInformationAdLoadCallback;

        /**
         * clazz names the ad row type; it is needed only to make ad rows, and none are made here.
         */
        protected BaseBuilder(Activity activity, Class<? extends T> clazz) {
        }

        public B setAdIndex(int adIndex) {
            this.adIndex = adIndex;
            return (B) this;
        }

        public B setOnInformationAdLoadCallback(OnInformationAdLoadCallback callback) {
            this.onInformationAdLoadCallback = callback;
            return (B) this;
        }

        public abstract BaseInformationAdLoadPositionStrategy<T> build();
    }
}
