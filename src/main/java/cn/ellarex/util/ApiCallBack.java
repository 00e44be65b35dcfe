package cn.ellarex.util;

/**
 * Callback of an ApiUtil request. ApiResponseHandler parses the body into cls with Gson and hands
 * the bean to onSuccess; a failed request or an unreadable body calls both onFailed methods.
 */
public abstract class ApiCallBack<T> {

    private final Class<T> cls;

    public ApiCallBack(Class<T> cls) {
        this.cls = cls;
    }

    public Class<T> getCls() {
        return cls;
    }

    public void onStartLoad() {
    }

    public abstract void onSuccess(T t);

    public void onFailed() {
    }

    public void onFailed(String message) {
    }

    public void onFinish() {
    }
}
