// Stand-in for the unserved ADSuyi ad SDK: the failure callback every ad listener has.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiAdListener {

    void onAdFailed(ADSuyiError error);
}
