/*
 * Handler that shows each message's obj, converted with toString, through a ShowToast held only
 * weakly, so the handler does not keep it reachable. Messages with a null obj, or arriving after
 * the ShowToast was collected, are dropped.
 */
package cn.ellarex.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {

    private final WeakReference<ShowToast> toast;

    public MessageHandler(ShowToast str) {
        toast = new WeakReference<>(str);
    }

    @Override
    public void handleMessage(Message msg) {

        try {
            ShowToast showToast = toast.get();

            if (showToast != null && msg != null) {
                Object responseData = msg.obj;
                if(responseData != null){
                    showToast.showToast(responseData.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
