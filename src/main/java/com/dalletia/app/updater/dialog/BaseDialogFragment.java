/*
 * Base DialogFragment for the updater dialogs: it stores an optional error listener, an optional
 * dismiss listener and a tag object that callers attach, and builds a plain Dialog with the
 * library's custom dialog theme. Subclasses override onCreateDialog to choose other themes.
 */
package com.dalletia.app.updater.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dalletia.app.updater.R;

public class BaseDialogFragment  extends DialogFragment {
    DialogDismissListener dismissListener;
    DialogErrorListener errorListener;
    /**
     * Any caller-supplied object carried with the dialog; this class only stores and returns it.
     */
    Object tagEx;
    public interface DialogErrorListener{
        void onError(BaseDialogFragment from);
    }
    public interface DialogDismissListener{
        void onDismiss(BaseDialogFragment from);
    }

    public void setErrorListener(DialogErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public Object getTagEx() {
        return tagEx;
    }

    public void setTagEx(Object tagEx) {
        this.tagEx = tagEx;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.app_updater_theme_custom_dialog);
    }

}
