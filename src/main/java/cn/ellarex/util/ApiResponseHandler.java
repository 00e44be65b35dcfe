/*
 * Adapts the async HTTP library's callbacks to an ApiCallBack by parsing the response body with
 * Gson into the class the callback names and reporting success or failure. The handler is tied to
 * either a Context or a fragment, each held through a weak reference, and cantCallBack checks that
 * owner before success, failure and finish are delivered. onStart reaches the callback without
 * that check. Every failure, including an unparsable body, calls both onFailed overloads, the
 * second with an empty message.
 */
package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.ellarex.fragment.AbstractFragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.ref.WeakReference;

public class ApiResponseHandler<T> extends AsyncHttpResponseHandler {

    private WeakReference<Context> contextWeakReference;
    private WeakReference<AbstractFragment> fragmentWeakReference;
    private final ApiCallBack<T> callBack;

    public ApiResponseHandler(Context context, ApiCallBack<T> callBack) {
        this.contextWeakReference = new WeakReference<>(context);
        this.callBack = callBack;
    }

    public ApiResponseHandler(AbstractFragment fragment, ApiCallBack<T> callBack) {
        this.fragmentWeakReference = new WeakReference<>(fragment);
        this.callBack = callBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callBack != null)
            callBack.onStartLoad();
    }

    @Override
    public void onSuccess(final String content) {
        super.onSuccess(content);
        if (callBack != null && !cantCallBack()) {
            T localBean = null;
            try {
                Log.d(" onSuccess", content);
                // Parse exceptions are swallowed, so a malformed body and a parse that yields null
                // both take the failure branch below.
                localBean = GsonManager.instance().getGson().fromJson(content, callBack.getCls());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (localBean != null) {
                callBack.onSuccess(localBean);
            } else {
                callBack.onFailed();
                callBack.onFailed("");
            }
        }
    }

    @Override
    public void onFailure(final Throwable error, final String content) {
        super.onFailure(error, content);
        if (callBack != null && !cantCallBack()) {
            callBack.onFailed();
            callBack.onFailed("");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (callBack != null && !cantCallBack()) {
            if (callBack != null)
                callBack.onFinish();
        }
    }

    /**
     * Returns true when the owning context or fragment is gone and callbacks must be skipped.
     */
    private boolean cantCallBack() {
        // The context branch is checked first; a null context given to the constructor still
        // creates a reference, whose get returns null, so callbacks are skipped.
        if (contextWeakReference != null) {
            if (contextWeakReference.get() == null) {
                return true;
            } else {
                Context context = contextWeakReference.get();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // An Activity that is finishing or already destroyed counts as gone, even
                    // though the reference is still alive.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return true;
                    }
                }
                return false;
            }
        } else if (fragmentWeakReference != null) {
            if (fragmentWeakReference.get() == null) {
                return true;
            } else {
                // For fragment owners, delivery follows the fragment's isDestroyView result rather
                // than its activity's state.
                return fragmentWeakReference.get().isDestroyView();
            }
        }
        return true;
    }
}
