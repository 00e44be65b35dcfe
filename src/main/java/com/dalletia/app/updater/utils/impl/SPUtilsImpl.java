/*
 * Stores app-update data through SPUtils: an update bean serialized to JSON with Gson, under a key
 * that includes the current version name, and the last update time in epoch milliseconds. The
 * getters return null or 0 when nothing usable is stored.
 */
package com.dalletia.app.updater.utils.impl;

import android.text.TextUtils;

import com.dalletia.app.updater.http.bean.AppUpdaterBean;
import com.dalletia.app.updater.utils.base.ContextKeep;
import com.dalletia.app.updater.utils.msconfig.AppUtils;
import com.dalletia.app.updater.utils.storage.SPUtils;
import com.google.gson.Gson;

/**
 * 更新需要使用的sp工具类
 *
 */
public class SPUtilsImpl {

    public static final String APP_UPDATER = "app_updater";
    public static final String LAST_UPDATER_TIME = "lastUpdaterTime";

    /**
     * 保存应用升级对象
     */
    public static void saveAppUpdaterBean(AppUpdaterBean appUpdaterBean) {
        // Because the key includes the version name, a bean saved under one app version is not
        // found after the version changes.
        SPUtils.put(APP_UPDATER + AppUtils.getVersionName(ContextKeep.getContext()), new Gson().toJson(appUpdaterBean));
    }

    /**
     * 获取应用升级对象
     */
    public static AppUpdaterBean getAppUpdaterBean() {
        String value = (String) SPUtils.get(APP_UPDATER + AppUtils.getVersionName(ContextKeep.getContext()), "");
        // An empty string means no entry was saved, so null is returned without parsing.
        if (!TextUtils.isEmpty(value)) {
            return new Gson().fromJson(value, AppUpdaterBean.class);
        }
        return null;
    }

    /**
     * 保存最近一次升级时间
     */
    public static void saveLastUpdaterTime() {
        // This saves a boxed long, which matches the Long cast in getLastUpdaterTime.
        SPUtils.put(LAST_UPDATER_TIME, System.currentTimeMillis());
    }

    /**
     * 获取最近一次升级时间
     */
    public static long getLastUpdaterTime() {
        long result = 0;
        try {
            // If the stored value is not a Long, the cast throws, the exception is swallowed and 0
            // is returned.
            result = (Long) SPUtils.get(LAST_UPDATER_TIME, 0L);
        } catch (Exception e) {
        }
        return result;
    }
}
