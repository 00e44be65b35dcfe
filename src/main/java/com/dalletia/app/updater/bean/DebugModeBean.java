package com.dalletia.app.updater.bean;

import com.dalletia.app.updater.http.bean.AppUpdaterBean;

/**
 * Debug mode: while isDebug is true the manager shows the upgrade dialog from this bean's data
 * instead of the server's answer. The bean is empty, so the dialog shows its default texts.
 */
public class DebugModeBean {
    private final boolean isDebug;
    private final AppUpdaterBean appUpdaterBean = new AppUpdaterBean();

    public DebugModeBean(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public AppUpdaterBean getAppUpdaterBean() {
        return appUpdaterBean;
    }
}
