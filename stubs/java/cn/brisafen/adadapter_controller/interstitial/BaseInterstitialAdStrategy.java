// Stand-in for the unserved ad-strategy layer: an interstitial slot with no ads; every load ends in onAdLoadFailed on the main thread.
package cn.brisafen.adadapter_controller.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.ecook.adsdk.support.base.IEcokInterstitialAd;

public class BaseInterstitialAdStrategy {

    public interface OnAdLoadResultCallback {

        void onAdReceive(IEcokInterstitialAd ad);

        void onAdReady(IEcokInterstitialAd ad);

        void onAdExpose(IEcokInterstitialAd ad);

        void onAdClick(IEcokInterstitialAd ad);

        void onAdClose(IEcokInterstitialAd ad);

        void onAdLoadFailed(String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int adPosition;
    private OnAdLoadResultCallback callback;

    public BaseInterstitialAdStrategy(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdLoadResultCallback(OnAdLoadResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Ends in onAdLoadFailed, after the caller returns (it may show a loading dialog first).
     */
    public void loadAd() {
        handler.post(() -> {
            if (callback != null) {
                callback.onAdLoadFailed("no interstitial ad for position " + adPosition);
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
