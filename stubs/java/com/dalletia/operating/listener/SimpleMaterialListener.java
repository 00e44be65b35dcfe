// Stand-in for the unserved operating-material SDK: receiver of a delivered material; does nothing unless overridden.
package com.dalletia.operating.listener;

public class SimpleMaterialListener<T> {

    public void onMaterialSuccess(T material) {
    }
}
