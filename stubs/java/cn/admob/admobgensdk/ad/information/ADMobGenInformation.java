// Stand-in for the unserved ADMobGen ad SDK: an information-feed ad loader that has no ads and reports each load as failed on the main thread.
package cn.admob.admobgensdk.ad.information;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.admob.admobgensdk.ad.listener.SimpleADMobGenInformationAdListener;

public class ADMobGenInformation {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int adPositionIdIndex;
    private SimpleADMobGenInformationAdListener listener;

    public ADMobGenInformation(Activity activity, int informationAdType, int adPositionIdIndex) {
        this.adPositionIdIndex = adPositionIdIndex;
    }

    /**
     * No ad is shown, so there is no close button to show.
     */
    public void setShowClose(boolean showClose) {
    }

    public void setListener(SimpleADMobGenInformationAdListener listener) {
        this.listener = listener;
    }

    /**
     * Each call gets its own onADFailed, after the caller returns.
     */
    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onADFailed("no ad for position index " + adPositionIdIndex);
            }
        });
    }

    /**
     * Drops pending answers and the listener.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
