package com.dalletia.app.updater.listener;

import android.view.View;

/**
 * Confirm and cancel of a dialog; onCancel gets a null view when the dialog closed without a click.
 */
public interface OnSelectClickListener<T> {
    void onConfirm(View v, T dialog);

    void onCancel(View v, T dialog);
}
