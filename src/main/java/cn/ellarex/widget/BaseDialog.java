package cn.ellarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import cn.ellarex.util.DisplayTool;

/**
 * Dialog base with chained setters. Subclasses call setView in their constructor; initView runs
 * once, when the dialog is first shown. Gravity, size and dim are applied to the window on every
 * show, so setters called before show() take effect.
 */
public abstract class BaseDialog extends Dialog {

    protected View mContentView;
    protected DisplayTool mDisplayTool;
    private int mGravity = Gravity.CENTER;
    private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Negative means the theme's dim is kept.
     */
    private float mDimAmount = -1;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDisplayTool = new DisplayTool(context);
    }

    protected abstract void initView();

    public BaseDialog setView(@LayoutRes int layoutId) {
        mContentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        return (T) mContentView.findViewById(id);
    }

    public BaseDialog gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * Width in pixels, or MATCH_PARENT / WRAP_CONTENT.
     */
    public BaseDialog width(int width) {
        mWidth = width;
        return this;
    }

    /**
     * Width as a part of the screen width, e.g. 0.8f for 80%.
     */
    public BaseDialog width(float percentOfScreen) {
        return width((int) (mDisplayTool.getwScreen() * percentOfScreen));
    }

    public BaseDialog height(int height) {
        mHeight = height;
        return this;
    }

    public BaseDialog setCanceled(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public BaseDialog setCanceledOnTouchOutsideSelf(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BaseDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = mGravity;
        params.width = mWidth;
        params.height = mHeight;
        if (mDimAmount >= 0) {
            params.dimAmount = mDimAmount;
        }
        window.setAttributes(params);
    }
}
