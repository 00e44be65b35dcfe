/*
 * Base fragment that gives subclasses custom-layout toasts, including a fixed no-network message,
 * and one lazily created progress dialog that is dismissed when the fragment is destroyed.
 */
package cn.ellarex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.ellarex.R;
import cn.ellarex.util.NetTool;
import cn.ellarex.view.CustomProgressDialog;

public class MyFragment extends Fragment {

    protected  NetTool netTool = new NetTool();;
    protected  CustomProgressDialog customProgressDialog = null;

    public MyFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defers to Fragment, which supplies no view for this no-argument constructor, so
        // subclasses override this to inflate their layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private View inflateView(int res) {
        // Inflates with no parent through the host activity's inflater, so it needs the fragment
        // to be attached.
        return ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(res, null);
    }

    protected void  showNetToast(){
        showNetToast(Toast.LENGTH_SHORT);
    }
    private void showNetToast(int duration){
        View view = inflateView(R.layout.toast);
        TextView content = view.findViewById(R.id.content);
        content.setText("无法连接网络");
        Toast toast = new Toast(getActivity());
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    public void showToast(String msg) {
        try {
            // Any exception while building or showing the toast, such as one from a missing
            // activity, is printed instead of thrown.
            showToast(Toast.LENGTH_SHORT, msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void showToast(int duration, String msg) {
        View view = inflateView(R.layout.toast);
        TextView content = view.findViewById(R.id.content);
        content.setText(msg);
        Toast toast = new Toast(getActivity());
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    protected void showProgress(Context mContext) {
        // The dialog is made once with the first context passed and then reused, so contexts
        // passed later are ignored.
        if (customProgressDialog == null){
            customProgressDialog = new CustomProgressDialog(mContext);
        }
        customProgressDialog.show();
    }

    protected void dismissProgress() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it is not left attached to a destroyed
        // screen.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

}
