/*
 * Shows a short toast with a custom layout. The constructor keeps the context and its layout
 * inflater. showToast inflates the toast layout, puts the text into its content view and displays
 * it.
 */
package cn.ellarex.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellarex.R;

public class ShowToast {

    private Context ac;
    private LayoutInflater mLayoutInflater;

    public ShowToast(Context context) {
        this.ac = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(ac.LAYOUT_INFLATER_SERVICE);
    }

    private View inflateView(int resource) {
        return mLayoutInflater.inflate(resource, null);
    }

    public void showToast(String content) {

        View mView = inflateView(R.layout.toast);
        TextView content_txt = mView
                .findViewById(R.id.content);
        content_txt.setText(content);
        // Errors from creating or showing the toast are caught and dropped, so a call can show
        // nothing without reporting it.
        try {
            Toast toast = new Toast(ac);
            toast.setView(mView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }
}
