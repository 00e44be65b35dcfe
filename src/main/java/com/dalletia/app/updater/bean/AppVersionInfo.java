package com.dalletia.app.updater.bean;

/**
 * What the upgrade dialog shows and how it may be closed. The app passes null for the four
 * reserved slots, and the download URL travels separately, so only the fields the dialog reads are
 * kept.
 */
public class AppVersionInfo {
    public String versionTitle;                                 //升级标题
    public String updateContent;                                //更新说明
    public boolean isForcedUpdate;                              //是否强制更新
    public boolean isCancelForBackWhenUnForcedUpdate;           //非强制更新时，返回键能否取消
    public boolean isCancelForOutsideWhenUnForcedUpdate;        //非强制更新时，点击外部能否取消

    public AppVersionInfo(String versionTitle, String reserved1, String reserved2, String reserved3,
                          String updateContent, String reserved4, String url, boolean isForcedUpdate,
                          boolean isCancelForBackWhenUnForcedUpdate, boolean isCancelForOutsideWhenUnForcedUpdate) {
        this.versionTitle = versionTitle;
        this.updateContent = updateContent;
        this.isForcedUpdate = isForcedUpdate;
        this.isCancelForBackWhenUnForcedUpdate = isCancelForBackWhenUnForcedUpdate;
        this.isCancelForOutsideWhenUnForcedUpdate = isCancelForOutsideWhenUnForcedUpdate;
    }
}
