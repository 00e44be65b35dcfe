/*
 * Base activity that removes the window title, caches a layout inflater and gives subclasses
 * helpers for two kinds of progress dialog, a custom-layout toast, the screen width, posting to
 * the UI thread and a typed view lookup. Each progress kind is held in its own field and is meant
 * to be used as a show/dismiss pair, where a new show replaces whatever dialog that field held.
 * onDestroy dismisses only the custom progress dialog.
 */
package cn.ellarex.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.ellarex.R;
import cn.ellarex.view.CustomProgressDialog;
import cn.ellarex.view.NewProgressDialog;

public class EcookActivity extends AppCompatActivity {
	protected LayoutInflater lf;

	protected CustomProgressDialog cpreDialog = null;
	protected NewProgressDialog newProgressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		lf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	protected void showProgress(Context context) {
		// A dialog still held from an earlier call is dismissed first, so repeated calls do not
		// leave an older dialog on screen.
		if (cpreDialog != null) {
			cpreDialog.dismiss();
		}
		// If creating or showing the dialog throws, the error is printed and not rethrown to the
		// subclass.
		try {
			cpreDialog = new CustomProgressDialog(context);
			cpreDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void dismissProgress() {
		if (cpreDialog != null) {
			if (cpreDialog.isShowing())
				cpreDialog.dismiss();
		}
	}

	protected void showNewProgress(Context context, String msg) {
		if (newProgressDialog != null) {
			// The previous dialog is cancelled before a new one replaces it; errors while creating
			// or showing the new one are silently dropped.
			newProgressDialog.cancel();
		}
		try {
			newProgressDialog = new NewProgressDialog(context, msg);
			newProgressDialog.show();
		} catch (Exception e) {

		}
	}

	protected void dismissNewProgress() {
		if (newProgressDialog != null) {
			if (newProgressDialog.isShowing())
				newProgressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only cpreDialog is dismissed here; newProgressDialog is left to the subclass.
		dismissProgress();
	}

	public void onReceived(Runnable runner) {
		// Lets callbacks that arrive on worker threads run their view updates on the main thread.
		this.runOnUiThread(runner);
	}
	
	/**
	 * 获取屏幕宽度
	 */
	public int getDisplayWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the default display's metrics; on a 1080 x 2340 screen this returns 1080.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	private View inflateView(final int resource) {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root layout params of the XML are not applied.
		return mInflater.inflate(resource, null);
	}
	
	public void showToast(String message) {
		try {
			// Any exception from building the custom toast is printed instead of reaching the
			// caller.
			showToast(Toast.LENGTH_SHORT, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void showToast(int duration, String message) {
		// The layout must contain a TextView with id content, which receives the message.
		View v = inflateView(R.layout.toast);
		TextView txt = v.findViewById(R.id.content);
		txt.setText(message);
		Toast toast = new Toast(this);
		toast.setView(v);
		toast.setDuration(duration);
		toast.show();
	}
	
	public <T extends View> T $(int id) {
		// The return type is inferred from the assignment target, so a mismatched view type fails
		// with ClassCastException in the caller.
		return super.findViewById(id);
	}
	
}
