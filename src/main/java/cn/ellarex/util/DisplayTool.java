/*
 * Holds the screen width and height in pixels and in dp for a context, and converts values between
 * px, dp and sp using that context's display metrics. The no-argument constructor uses the
 * application instance as the context. dip2StandardDip scales dp values up for screens wider than
 * 320dp.
 */
package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.ellarex.MyApplication;

public class DisplayTool {
	private Context context= MyApplication.getInstance(); 
	private int wScreen, hScreen;
	private int wDip, hDip;
	public Context con=null;

	public DisplayTool() {
		// con must be set before px2dip is called below, because px2dip reads the density through
		// con.
		this.con = this.context;

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		wScreen = dm.widthPixels;
		hScreen = dm.heightPixels;

		wDip = px2dip(wScreen);
		hDip = px2dip(hScreen);
	}
	
	public DisplayTool(Context con) {
		// With a null context the constructor stops early, so con stays null and all four sizes
		// stay 0.
		if(con==null)
			return;
		this.con = con;

		DisplayMetrics dm = con.getResources().getDisplayMetrics();
		wScreen = dm.widthPixels;
		hScreen = dm.heightPixels;

		wDip = px2dip(wScreen);
		hDip = px2dip(hScreen);
	}
	public int getwDip() {
		return wDip;
	}

	public int gethDip() {
		return hDip;
	}

	public int getwScreen() {
		return wScreen;
	}

	public int gethScreen() {
		return hScreen;
	}

	public static int getStatusBarHeight(Context context) {
		int result = 0;
		if(context == null)
			return result;
		// Looks up the system status-bar dimension by name; if no such resource exists the id is 0
		// and the method returns 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelOffset(resourceId);
		}
		return result;
	}

	public  int dip2px(double dp) {
		float scale = con.getResources().getDisplayMetrics().density;
		// The added 0.5 rounds to the nearest integer. For example, 10dp at density 2.75 gives
		// 27.5 + 0.5 = 28px.
		return (int) (dp * scale + 0.5);
	}

	public  int px2dip(double px) {
		final float scale = con.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

	/**
	 * The width comes from SharedPreferencesUtil; if it is 0, it is read from the window, which
	 * needs con to be an Activity for the cast. Widths of 320dp or less leave dip unchanged. Above
	 * that, dip is scaled and truncated: 10dp on a 411dp screen gives 10 × 411 / 320 = 12.84,
	 * which becomes 12.
	 */
	public int dip2StandardDip(double dip) {
		int standardWidth = 320;
		int currentWidth = new SharedPreferencesUtil().getDisplaywidth(con);
		if (currentWidth == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) con).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			currentWidth = dm.widthPixels;
		}
		currentWidth = px2dip(currentWidth);

		if (currentWidth > standardWidth)
			return (int) (dip * ((currentWidth * 1.0) / standardWidth));
		return (int) (dip);
	}


	public int getAbsolutePixByRelativeDip(int pix) {//dp
		// Takes a dp value based on a 320dp-wide screen and returns pixels for this device: first
		// scaled in dp, then converted to px.
		return dip2px(dip2StandardDip(pix)); //px
	}

	public int px2sp(float pxValue) {
		// Uses scaledDensity, so the result follows the user's font-size setting as well as the
		// screen density.
		final float fontScale = con.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public int sp2px(float spValue) {
		final float fontScale = con.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
