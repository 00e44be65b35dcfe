// Stand-in for the unserved operating-material SDK: its campaign server can't be had, so requests deliver no material.
package com.dalletia.operating;

import androidx.lifecycle.Lifecycle;

import com.dalletia.operating.listener.SimpleMaterialListener;
import com.dalletia.operating.material.InterstitialMaterial;
import com.dalletia.operating.material.MaterialType;

public class OperatingSdk {

    private static final OperatingSdk INSTANCE = new OperatingSdk();

    public static OperatingSdk getInstance() {
        return INSTANCE;
    }

    public OperatingMaterial getOperatingMaterial(MaterialType type) {
        return new OperatingMaterial();
    }

    /**
     * No floating material exists without the campaign server, so nothing is shown.
     */
    public void startFloating(String position) {
    }

    public static class OperatingMaterial {
        /**
         * No campaign server: the listener is never called and nothing waits on it.
         */
        public void getMaterialInfo(String position, Lifecycle lifecycle,
                                    SimpleMaterialListener<InterstitialMaterial> listener) {
        }
    }
}
