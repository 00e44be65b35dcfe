// Stand-in for the unserved ADSuyi ad SDK: common part of its ad objects; every load answers "no ad" on the main thread.
package cn.admobiletop.adsuyi.ad;

import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiAdListener;

public abstract class ADSuyiAd<L extends ADSuyiAdListener> {

    /**
     * Error code of the "no ad" answer.
     */
    private static final int NO_AD = 204;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private L listener;

    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * No ad is served, so the load ends in onAdFailed on the main thread, after the caller returns.
     */
    public void loadAd(String posId) {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdFailed(new ADSuyiError(NO_AD, "no ad for position " + posId));
            }
        });
    }

    /**
     * Drops pending answers and the listener; later loads answer nobody.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
