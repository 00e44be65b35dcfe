// Stand-in for the unserved ad-strategy layer: loads the information-feed ad of one position; there are no ads, so every load fails on the main thread.
package cn.brisafen.adadapter_controller.information;

import android.os.Handler;
import android.os.Looper;

public class InformationAdStrategy {

    /**
     * Hears how each load ended.
     */
    public interface OnLoadFailedListener {
        void onLoadFailed(String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int adIndex;
    private OnLoadFailedListener listener;

    public InformationAdStrategy(int adIndex, OnLoadFailedListener listener) {
        this.adIndex = adIndex;
        this.listener = listener;
    }

    /**
     * Each call ends in one onLoadFailed, after the caller returns.
     */
    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onLoadFailed("no information ad for position " + adIndex);
            }
        });
    }

    /**
     * Drops the answers of loads still pending.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
        listener = null;
    }
}
