// Stand-in for the unserved ad-strategy layer: how an information-feed ad load ends, and ad events.
package cn.brisafen.adadapter_controller.information.position;

public interface OnInformationAdLoadCallback {

    /**
     * The load is over (with or without ads): draw the list.
     */
    void onRenderUI();

    void onAdClose(int position);

    void onAdClick(int position);
}
