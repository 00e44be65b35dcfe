/*
 * Full-screen zoomable image viewer that loads the image named by the _id extra into a PhotoView,
 * closes on tap or when no extras are given, and makes the status bar translucent.
 */
package cn.ellarex.ui;

import android.os.Bundle;

import cn.ellarex.R;
import cn.ellarex.util.ImageUtil;

import qiu.niorgai.StatusBarCompat;

import uk.co.senab.photoview.PhotoView;

public class ViewPhoto extends BaseActivity {
	private PhotoView photoView;
	@Override
	protected int contentView() {
		return R.layout.recipe_photo;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		photoView = findViewById(R.id.photoView);
		// Zoom is limited to between a quarter and twice the base scale.
		photoView.setMinimumScale(0.25f);
		photoView.setMaximumScale(2f);
	}

	@Override
	protected void initListener() {
		photoView.setOnClickListener(v -> ViewPhoto.this.finish());
	}

	@Override
	protected void initData() {
		Bundle extras = getIntent().getExtras();
		// Without extras there is nothing to show, so the screen closes at once.
		if (extras == null) {
			finish();
			return;
		}
		
		ImageUtil.setWidgetNetImage(extras.getString("_id"), photoView);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// 沉浸式状态栏
		StatusBarCompat.translucentStatusBar(this);
	}
}
