package com.dalletia.app.updater.listener;

import com.dalletia.app.updater.http.bean.ResponseThrowable;

/**
 * ResultCallback whose failure and finish steps do nothing unless overridden.
 */
public abstract class ResponseCallback<T> implements ResultCallback<T> {

    @Override
    public void onFailure(ResponseThrowable responseThrowable) {
    }

    @Override
    public void onFinish() {
    }
}
