package com.dalletia.app.updater.http.bean;

/**
 * An offered update, as the server sends it (Gson) and as SPUtilsImpl caches it.
 */
public class AppUpdaterBean {
    private String title;               //升级标题
    private String msg;                 //更新说明
    private String url;                 //apk下载地址，或应用市场地址（market://）
    private String interval;            //再次提示的间隔（小时），缺省时使用固定间隔
    private boolean forcedUpdate;       //是否强制更新

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getInterval() {
        return interval;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }
}
