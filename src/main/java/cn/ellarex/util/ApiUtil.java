/*
 * Static entry points that start GET or POST requests through HttpRequestUtils, each wrapping the
 * caller's ApiCallBack in an ApiResponseHandler bound to the caller. The Context overloads tie
 * delivery to that context; the fragment overloads tie it to the fragment.
 */
package cn.ellarex.util;

import android.content.Context;

import cn.ellarex.fragment.AbstractFragment;
import cn.ellarex.http.HttpRequestUtils;

import com.loopj.android.http.RequestParams;

public class ApiUtil {

    public static <T> void get(Context context, String url, RequestParams params, ApiCallBack<T> callBack) {
        HttpRequestUtils.get(context, url, params, new ApiResponseHandler<T>(context, callBack));
    }

    public static <T> void post(Context context, String url, RequestParams params, ApiCallBack<T> callBack) {
        HttpRequestUtils.post(context, url, params, new ApiResponseHandler<T>(context, callBack));
    }

    public static <T> void post(Context context, String url, String json, ApiCallBack<T> callBack) {
        HttpRequestUtils.post(context, url, json, new ApiResponseHandler<T>(context, callBack));
    }

    public static <T> void get(AbstractFragment fragment, String url, RequestParams params, ApiCallBack<T> callBack) {
        // The request runs under the fragment's activity, but the handler is bound to the
        // fragment, so results are dropped once its view is destroyed even while the activity
        // lives.
        HttpRequestUtils.get(fragment.getActivity(), url, params, new ApiResponseHandler<T>(fragment, callBack));
    }

    public static <T> void post(AbstractFragment fragment, String url, RequestParams params, ApiCallBack<T> callBack) {
        HttpRequestUtils.post(fragment.getActivity(), url, params, new ApiResponseHandler<T>(fragment, callBack));
    }

    /**
     * Passes the context straight to HttpRequestUtils.cancel.
     */
    public static void cancel(Context context) {
        HttpRequestUtils.cancel(context);
    }

}
