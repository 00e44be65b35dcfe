/*
 * Click listener that forwards to onClickSub only when the inherited canClick check passes, so
 * clicks within 500 ms of the last accepted one are dropped.
 */
package com.dalletia.app.updater.listener;

import android.view.View;

public abstract class SingleOnClickListener extends SingleClick implements View.OnClickListener{

    @Override
    public synchronized void onClick(View v) {
        if (canClick()) {
            onClickSub(v);
        }
    }

    public abstract void onClickSub(View v);
}
