package com.dalletia.app.updater.utils.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalletia.app.updater.utils.base.ContextKeep;

/**
 * Short toasts, posted to the main thread since check results may arrive on a network thread.
 */
public class ToastUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(int resId) {
        HANDLER.post(() -> Toast.makeText(ContextKeep.getContext(), resId, Toast.LENGTH_SHORT).show());
    }
}
