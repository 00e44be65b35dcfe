// Stand-in for the unserved ad-strategy layer: a banner slot with no ads; every load ends in onAdLoadFailed on the main thread.
package cn.brisafen.adadapter_controller.banner;

import android.os.Handler;
import android.os.Looper;

public class BaseBannerAdStrategy {

    public interface OnAdLoadResultCallback {

        void onAdLoadSuccess();

        void onAdLoadFailed(String msg);

        void onClick();

        void onAdClose();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int adPosition;
    private OnAdLoadResultCallback callback;

    public BaseBannerAdStrategy(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdLoadResultCallback(OnAdLoadResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Ends in onAdLoadFailed, after the caller returns.
     */
    public void loadAd() {
        handler.post(() -> {
            if (callback != null) {
                callback.onAdLoadFailed("no banner ad for position " + adPosition);
            }
        });
    }

    /**
     * Drops pending answers and the callback.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}
