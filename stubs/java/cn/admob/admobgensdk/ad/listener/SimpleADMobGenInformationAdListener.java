// Stand-in for the unserved ADMobGen ad SDK: information-feed ad callbacks, each empty until overridden.
package cn.admob.admobgensdk.ad.listener;

import cn.admob.admobgensdk.ad.information.IADMobGenInformation;

public class SimpleADMobGenInformationAdListener {

    public void onADReceiv(IADMobGenInformation informationAd) {
    }

    public void onADExposure(IADMobGenInformation informationAd) {
    }

    public void onADClick(IADMobGenInformation informationAd) {
    }

    public void onADClose(IADMobGenInformation informationAd) {
    }

    public void onADFailed(String error) {
    }
}
