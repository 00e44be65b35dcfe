/*
 * Placeholder ad item for slots beyond the per-call load limit, so the offset calculation still
 * counts its position. It shows as an empty Space view and does nothing on render; destroy only
 * sets a flag that isDestroy reads back.
 */
package com.brisafen.informationadload.support;

import android.content.Context;
import android.view.View;
import android.widget.Space;

import cn.admob.admobgensdk.ad.information.IADMobGenInformation;
import cn.admob.admobgensdk.ad.listener.ADMobGenVideoListener;

/**
 * 作为最大允许加载信息流广告数的占位对象，避免影响广告偏移策略的计算
 */
public class EmptyADMobGenInformation implements IADMobGenInformation {

    private Context context;

    public EmptyADMobGenInformation(Context context) {
        this.context = context;
    }

    @Override
    public View getInformationAdView() {
        // Builds a new Space view on each call, using the context from the constructor.
        return new Space(context);
    }

    @Override
    public void render() {

    }

    @Override
    public void destroy() {
        this.isDestroy = true;
    }

    public void onExposured() {

    }

    public int getInformationAdType() {
        return 0;
    }

    public void setTTAdType(int i) {

    }

    public int getTTAdType() {
        return 0;
    }

    public boolean isVideo() {
        return false;
    }

    public void setADMobGenVideoListener(ADMobGenVideoListener adMobGenVideoListener) {

    }

    private boolean isDestroy;

    public boolean isDestroy() {
        return isDestroy;
    }
}
