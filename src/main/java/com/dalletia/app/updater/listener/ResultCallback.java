package com.dalletia.app.updater.listener;

import com.dalletia.app.updater.http.bean.ResponseThrowable;

/**
 * Result of a request: onResponse (null when the server has no data) or onFailure, then onFinish.
 */
public interface ResultCallback<T> {
    void onResponse(T response);

    void onFailure(ResponseThrowable responseThrowable);

    void onFinish();
}
