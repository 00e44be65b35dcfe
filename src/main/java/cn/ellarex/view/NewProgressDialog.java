/*
 * A centred loading dialog that shows a tip text, "加载中..." by default. It closes itself as soon as
 * its window loses focus.
 */
package cn.ellarex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.ellarex.R;

/**
 * 加载进度条
 */
public class NewProgressDialog extends Dialog {
	// 默认style的dialog进度框
	public NewProgressDialog(Context context) {
		this(context, R.style.NewProgressDialog, "加载中...");
	}

	// 默认style的dialog进度框，可以提示
	public NewProgressDialog(Context context, String s) {
		this(context, R.style.NewProgressDialog, s);
	}

	// 可以修改style的dialog进度框
	public NewProgressDialog(Context context, int theme, final String s) {
		super(context, theme);
		setContentView(R.layout.new_loading_dialog);
		
		// 设置中央
		getWindow().getAttributes().gravity = Gravity.CENTER;
		// 设置文字
		TextView tvTip = findViewById(R.id.tv_new_loading);
		// The text is set only if the layout has the tip view, so a layout without it does not
		// crash.
		if (tvTip != null) {
			tvTip.setText(s);
		}
	}
	
	/**
	 * 窗口失去焦点时关闭对话框
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Any focus loss, such as another window coming to the front, dismisses the dialog;
		// regaining focus does nothing.
		if (!hasFocus) {
			this.dismiss();
		}
	}
}
