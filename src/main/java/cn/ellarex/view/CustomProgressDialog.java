/*
 * A centred dialog showing the loading layout, which holds a circular loading view and an image.
 * The convenience constructors use the CustomProgressDialog style. The string argument is accepted
 * but not shown, and show() and dismiss() only defer to Dialog.
 */
package cn.ellarex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import cn.ellarex.R;

/**
 * 加载进度条
 */
public class CustomProgressDialog extends Dialog {

	private final ImageView ivEcookLoading;

	// 默认style的dialog进度框
	public CustomProgressDialog(Context context) {
		this(context, R.style.CustomProgressDialog, "");
	}

	// 默认style的dialog进度框，可以提示
	public CustomProgressDialog(Context context, String s) {
		this(context, R.style.CustomProgressDialog, s);
	}

	// 可以修改style的dialog进度框
	public CustomProgressDialog(Context context, int theme,  String s) {
		// The layout must be set before findViewById, or both lookups return null.
		super(context, theme);
		setContentView(R.layout.loading_dialog);

		// 设置中央
		getWindow().getAttributes().gravity = Gravity.CENTER;
		mCircleLoadingView = findViewById(R.id.circle_loading_view);
		ivEcookLoading = findViewById(R.id.iv_ecook_loading);
	}
	private CircleLoadingView mCircleLoadingView;
	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
