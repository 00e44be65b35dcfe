package cn.ellarex.tinker;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

/**
 * Static pass-throughs to Bugly and Beta that hold no state.
 */
public class HotFixHelper {

    private static final String TAG = "HotFixHelper_TAG";

    public static void init(Context context, String appId) {
        // The third argument is Bugly's debug flag, kept off.
        Bugly.init(context, appId, false);
    }

    public static void installTinker() {
        Beta.installTinker();
    }

    public static void unInit() {
        Beta.unInit();
    }

    private static void loge(String msg) {
        Log.e(TAG, msg);
    }

}
