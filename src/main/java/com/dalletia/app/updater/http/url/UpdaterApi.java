/*
 * Declares the update-configuration endpoint twice: once parsed by Gson into
 * ServerResponse<AppUpdaterBean>, once as the raw response body.
 */
package com.dalletia.app.updater.http.url;

import com.dalletia.app.updater.http.ServerResponse;
import com.dalletia.app.updater.http.bean.AppUpdaterBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * APi接口
 */
public interface UpdaterApi {

    /**
     * 获取升级配置
     */
    @GET(UpdaterUrl.GET_UPDATE_CONFIG)
    Call<ServerResponse<AppUpdaterBean>> getUpdateConfig();


    @GET(UpdaterUrl.GET_UPDATE_CONFIG)
    Call<ResponseBody> getUpdateConfigResponseBody ();


}
