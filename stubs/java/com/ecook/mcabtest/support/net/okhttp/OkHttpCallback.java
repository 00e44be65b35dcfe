// Stand-in for the unserved A/B test SDK: callbacks of an A/B config request.
package com.ecook.mcabtest.support.net.okhttp;

public interface OkHttpCallback {

    void onStart(OkHttpDisposable disposable);

    void onSuccess(String result);

    void onError(String msg);
}
