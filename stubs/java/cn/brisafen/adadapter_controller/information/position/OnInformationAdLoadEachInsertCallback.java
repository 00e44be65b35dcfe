// Stand-in for the unserved ad-strategy layer: a load callback whose owner inserts each ad row itself.
package cn.brisafen.adadapter_controller.information.position;

import cn.brisafen.adadapter_controller.information.AdTypeBean;

public interface OnInformationAdLoadEachInsertCallback<T extends AdTypeBean> extends OnInformationAdLoadCallback {

    /**
     * Insert item into the list at position; the strategy does not insert it.
     */
    void onAdManualInsert(int position, T item);
}
