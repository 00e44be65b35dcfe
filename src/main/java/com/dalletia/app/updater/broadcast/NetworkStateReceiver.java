package com.dalletia.app.updater.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

/**
 * Tracks whether the device has a network, so a failed check can tell a broken network from a
 * server error. Below Android 7.0 it is registered for CONNECTIVITY_ACTION by AppUpdaterManager;
 * from 7.0 requestNetworkState listens through a default-network callback instead.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static volatile boolean isNoneNetwork = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        updateState(context);
    }

    public static boolean isNoneNetwork() {
        return isNoneNetwork;
    }

    public static void requestNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        updateState(context);
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                isNoneNetwork = false;
            }

            @Override
            public void onLost(Network network) {
                isNoneNetwork = true;
            }
        });
    }

    private static void updateState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        isNoneNetwork = info == null || !info.isConnected();
    }
}
