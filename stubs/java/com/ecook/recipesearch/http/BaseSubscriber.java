// Stand-in for the unserved search SDK's HTTP helper: receives one request's outcome on the main thread while its lifecycle lives.
package com.ecook.recipesearch.http;

import androidx.lifecycle.Lifecycle;

import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> {

    private final Lifecycle lifecycle;

    public BaseSubscriber(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Called first, on the thread that starts the request.
     */
    protected void onStart(Disposable d) {
    }

    public abstract void onSuccess(BaseResult<T> result);

    public void onFailed(int code, String msg) {
    }

    boolean isAlive() {
        return lifecycle == null || lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
