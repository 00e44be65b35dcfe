// Stand-in for the unserved ADMobGen ad SDK: one delivered information-feed ad.
package cn.admob.admobgensdk.ad.information;

import android.view.View;

public interface IADMobGenInformation {

    View getInformationAdView();

    void render();

    void destroy();
}
