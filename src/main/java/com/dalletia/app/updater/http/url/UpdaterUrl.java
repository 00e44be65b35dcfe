/*
 * Holds the server base URL and the relative update-config path that Retrofit resolves against it.
 */
package com.dalletia.app.updater.http.url;

/**
 *客户端URL接口地址
 */
public interface UpdaterUrl {
    String BASE_PATH = "";
    String BASE_URL = "https://203.0.113.10:9099/";

    /**
     * 获取升级配置
     */
    String GET_UPDATE_CONFIG = BASE_PATH + "pub/app/check/upd";




}
