// Stand-in for the unserved A/B test SDK: cancels a pending A/B config request.
package com.ecook.mcabtest.support.net.okhttp;

public interface OkHttpDisposable {

    /**
     * After this the request's callback gets no answer.
     */
    void dispose();
}
