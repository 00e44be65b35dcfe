/*
 * Adapts OkHttp's Callback to two main-thread hooks, onSuccess and onError. OkHttp calls onFailure
 * or onResponse on its own thread, and each outcome is posted through a single Handler on the main
 * looper. isAlive is checked when the posted task runs, not when it is posted, so a result that
 * arrives after the lifecycle is destroyed is dropped. Without a lifecycle, every result is
 * delivered.
 */
package cn.ellarex.http.yumi;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback of an HttpClient request: the body is parsed with Gson into cls, and the result is
 * delivered on the main thread, unless the lifecycle the request was made with is destroyed.
 */
public abstract class Result<T> implements Callback {

    /**
     * Static and bound to the main looper, so all instances post to the UI thread in the order
     * their results arrive.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Class<T> cls;
    /**
     * Read on the main thread when a posted task runs; setting it any time before then is enough
     * for the destroyed check.
     */
    private Lifecycle lifecycle;

    public Result(Class<T> cls) {
        this.cls = cls;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public abstract void onSuccess(T result);

    public abstract void onError(String message, IOException e);

    @Override
    public void onFailure(Call call, IOException e) {
        // Network-level failure such as a timeout or refused connection; the message may be null.
        postError(e.getMessage(), e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            // The whole body is read before the status check, so an error response is consumed
            // too; string() can be called only once per body.
            String content = body == null ? null : body.string();
            if (!response.isSuccessful()) {
                // For example, a 404 reaches onError with the reason phrase as its message and an
                // IOException reading "HTTP 404".
                postError(response.message(), new IOException("HTTP " + response.code()));
                return;
            }
            // Gson returns null for null or empty content, so onSuccess can receive null.
            final T result = new Gson().fromJson(content, cls);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (isAlive()) {
                        onSuccess(result);
                    }
                }
            });
        } catch (IOException e) {
            postError(e.getMessage(), e);
        } catch (RuntimeException e) {
            // Parse errors from Gson are unchecked exceptions; they are wrapped so onError always
            // gets an IOException.
            postError(e.getMessage(), new IOException(e));
        } finally {
            // Runs on every path, including early returns and errors, so the connection is
            // released.
            response.close();
        }
    }

    private void postError(final String message, final IOException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    onError(message, e);
                }
            }
        });
    }

    private boolean isAlive() {
        return lifecycle == null || lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
