/*
 * Callback that receives a created dialog root view together with the update data.
 */
package com.dalletia.app.updater.listener;

import android.view.View;

import com.dalletia.app.updater.http.bean.AppUpdaterBean;

public interface UpgradeDialogLayoutListener {
    void onViewCreate(View rootView, AppUpdaterBean updater);
}
