// Stand-in for the unserved A/B test SDK: there is no experiment server, so every config request answers "no experiment" on the main thread.
package com.ecook.mcabtest;

import android.os.Handler;
import android.os.Looper;

import com.ecook.mcabtest.support.net.okhttp.OkHttpCallback;

public class MCABTestManager {

    /**
     * The config of a user in no experiment: no variable is set.
     */
    private static final String NO_EXPERIMENT = "{\"experiment_variable\":\"\"}";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Calls onStart at once, then onSuccess with the "no experiment" config on the main thread,
     * unless the disposable given to onStart is disposed first.
     */
    public static void getOkHttpAbTestConfig(String key, String versionName, boolean useCache, OkHttpCallback callback) {
        Runnable answer = () -> callback.onSuccess(NO_EXPERIMENT);
        callback.onStart(() -> MAIN.removeCallbacks(answer));
        MAIN.post(answer);
    }
}
