/*
 * Fetches the update configuration through UpdaterApi and reports it to a ResultCallback:
 * onResponse or onFailure, then onFinish. The API proxy is made lazily from HttpClient's Retrofit,
 * which is built asynchronously. Each check therefore first retries creating the proxy, and if
 * Retrofit is still missing it fails through the callback without sending any request.
 */
package com.dalletia.app.updater.http;

import com.dalletia.app.updater.http.bean.AppUpdaterBean;
import com.dalletia.app.updater.http.bean.ResponseThrowable;
import com.dalletia.app.updater.http.url.UpdaterApi;
import com.dalletia.app.updater.listener.ResultCallback;
import com.dalletia.app.updater.utils.base.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * App升级配置请求
 */
public class HttpTask {


    private static HttpTask instance;

    /**
     * Null until HttpClient's Retrofit exists; once set it is kept for every later call.
     */
    private UpdaterApi updaterApi;

    public static HttpTask getInstance() {
        if (instance == null) {
            synchronized (HttpTask.class) {
                if (instance == null) {
                    instance = new HttpTask();
                }
            }
        }
        return instance;
    }

    /**
     * May leave updaterApi null if HttpClient.init has not finished yet; checkUpdateApi retries on
     * each check.
     */
    public HttpTask() {
        createUpdateApi();
    }



    /**
     * 获取升级配置
     */
    public void checkUpdate(final ResultCallback<AppUpdaterBean> resultCallback) {
        if (checkUpdateApi(resultCallback)) return;
        updaterApi.getUpdateConfig().enqueue(new Callback<ServerResponse<AppUpdaterBean>>() {
            @Override
            public void onResponse(Call<ServerResponse<AppUpdaterBean>> call, Response<ServerResponse<AppUpdaterBean>> response) {
                // Retrofit gives a null body for a non-2xx status, so the failure then carries the
                // HTTP status code instead of a server code.
                ServerResponse<AppUpdaterBean> body = response.body();
                // Only a code-0 answer is a result (with no data when already up to date); an HTTP
                // error or another code is a failed check.
                if (body != null && body.getCode() == 0) resultCallback.onResponse(body.getData());
                else resultCallback.onFailure(new ResponseThrowable(body != null ? body.getCode() : response.code(), response.message()));
                // Only server-reported error codes are logged here; HTTP failures with no body
                // reach the callback unlogged.
                if (body!=null && body.getCode() != 0) {
                    LogUtils.e(String.format("checkUpdate error \n错误码:%s \n错误信息:%s", body.getCode(), body.getMessage()));
                }
                resultCallback.onFinish();
            }

            @Override
            public void onFailure(Call<ServerResponse<AppUpdaterBean>> call, Throwable t) {
                LogUtils.e(String.format("checkUpdate error \n错误码:%s \n错误信息:%s", -1, t.getMessage()));
                // -1 marks a transport failure such as a timeout, where the server sent no code.
                resultCallback.onFailure(new ResponseThrowable(-1, t.getMessage(), t));
                resultCallback.onFinish();
            }
        });
    }



    /**
     * Returns true when the caller must stop because no proxy exists; the callback, when non-null,
     * has then already received onFailure and onFinish.
     */
    public synchronized <T> boolean checkUpdateApi(ResultCallback<T> resultCallback) {
        createUpdateApi();
        if (updaterApi == null && resultCallback != null) {
            resultCallback.onFailure(new ResponseThrowable(-1, "Retrofit has not been initialized"));
            resultCallback.onFinish();
        }
        return updaterApi == null;
    }


    private void createUpdateApi() {
        if (updaterApi == null) {
            Retrofit retrofit = HttpClient.getInstance().getRetrofit();
            if (retrofit != null) {
                updaterApi = retrofit.create(UpdaterApi.class);
            }
        }
    }

}
