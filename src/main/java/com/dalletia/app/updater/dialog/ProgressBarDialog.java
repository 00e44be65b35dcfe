/*
 * Shows a small centred loading dialog with an optional message, hosted by an activity or fragment
 * that is held weakly, and keeps it on screen for at least a minimum time. Callers bind a host
 * with initActivity or initFragment, may call setConfig, then call showProgress, which adds the
 * fragment through the host's fragment manager, and later dismiss. Dismissal happens at once, or
 * is posted on a main-thread handler for the rest of the minimum time. The isShowing flag and
 * showTimestamp are shared by show, dismiss and the cancel listener, so repeated shows add the
 * fragment once.
 */
package com.dalletia.app.updater.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalletia.app.updater.R;
import com.dalletia.app.updater.utils.base.ContextKeep;
import com.dalletia.app.updater.utils.reflect.ReflectionUtils;

import java.lang.ref.WeakReference;

/**
 *
 * 自定义加载弹窗
 */
public class ProgressBarDialog extends BaseDialogFragment {
    private static final String TAG = ProgressBarDialog.class.getSimpleName();
    /**
     * isCancel drives both back-key and touch-outside cancelling in onStart; isDimEnabled picks
     * the theme in onCreateDialog, so both must be set before the dialog is created.
     */
    private boolean isCancel = false,isDimEnabled = false;
    private View itemView;
    private TextView tvMsg;
    private String message;
    /**
     * Milliseconds; a dismiss that comes sooner than this after showProgress is delayed by the
     * remainder.
     */
    private long minimumShowTime = 150L;
    /**
     * Bound to the main looper so a delayed dismissal runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long showTimestamp = 0;
    /**
     * True from the moment showProgress commits the add until dismiss or cancel; it blocks a
     * second add while the commit is still pending and isAdded is still false.
     */
    private boolean isShowing;
    /**
     * Holds either a FragmentActivity or a Fragment; showProgress checks the type to choose the
     * support or child fragment manager, and adds nothing if the host has been collected.
     */
    private WeakReference<?> weakReference;
    public interface ProgressCancelListener{
        void onCancelListener();
    }
    private ProgressCancelListener cancelListener;

    public ProgressBarDialog setProgressCancelListener(ProgressCancelListener listener){
        this.cancelListener = listener;
        return this;
    }

    public ProgressBarDialog initActivity(FragmentActivity fragmentActivity) {
        weakReference = new WeakReference<>(fragmentActivity);
        return this;
    }

    public ProgressBarDialog initFragment(Fragment fragment) {
        weakReference = new WeakReference<>(fragment);
        return this;
    }

    /**
     *  @param isCancel 是否允许点击屏幕消失
     * @param isDimEnabled 是否变暗加载窗口外区域
     * @param minimumShowTime 最小显示加载时间
     */
    public void setConfig(boolean isCancel, boolean isDimEnabled, long minimumShowTime) {
        this.isCancel = isCancel;
        this.isDimEnabled = isDimEnabled;
        this.minimumShowTime = minimumShowTime;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), isDimEnabled ? R.style.app_updater_theme_custom_dialog : R.style.app_updater_theme_disable_dim_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        // 120dp converted to pixels; at a density of 2.0 the window becomes a 240 by 240 pixel
        // square.
        int px = size2px(ContextKeep.getContext(),TypedValue.COMPLEX_UNIT_DIP,120);
        if(win != null){
            win.setLayout(px, px);
            win.setGravity(Gravity.CENTER);
        }
        getDialog().setCancelable(isCancel);
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The cancelled dialog is removed, so a later showProgress may add it again.
                isShowing = false;
                if(cancelListener != null){
                    cancelListener.onCancelListener();
                }
            }
        });
        getDialog().setCanceledOnTouchOutside(isCancel);
    }

    /**
     * Only stores the text; the view shows it on the next onCreateView or updateProgressText.
     */
    public ProgressBarDialog setData(String tip) {
        this.message = tip;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.app_updater_dialog_progress_bar_circle, container, false);
        tvMsg = itemView.findViewById(R.id.tv_msg);
        // Applies a message that was set before the view existed.
        updateProgressText();
        return itemView;
    }

    public void showProgress(int messageRes) {
        // Resolves the resource through ContextKeep's context, then follows the string path.
        showProgress(ContextKeep.getContext().getString(messageRes));
    }

    public void showProgress(String tip) {
        this.message = tip;
        FragmentManager fragmentManager = null;
        if (weakReference != null) {
            Object obj = weakReference.get();
            if (obj instanceof FragmentActivity) {
                fragmentManager = ((FragmentActivity) obj).getSupportFragmentManager();
            } else if (obj instanceof Fragment) {
                fragmentManager = ((Fragment) obj).getChildFragmentManager();
            }
        }
        updateProgressText();
        if (!isAdded() && !isShowing && fragmentManager != null) {
            // 已经以该 TAG 添加过自身时不重复添加
            if (fragmentManager.findFragmentByTag(TAG) != null && fragmentManager.findFragmentByTag(TAG) == ProgressBarDialog.this) {
                return;
            }
            // Start time for the minimum-show check in dismissAllowingStateLoss.
            showTimestamp = System.currentTimeMillis();
            isShowing = true;
            // 通过反射重置 DialogFragment 的内部状态，使其可以再次显示
            ReflectionUtils.setFieldValue(ProgressBarDialog.this, "mDismissed", false);
            ReflectionUtils.setFieldValue(ProgressBarDialog.this, "mShownByMe", true);
            ReflectionUtils.setFieldValue(ProgressBarDialog.this, "mViewDestroyed", false);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(ProgressBarDialog.this, TAG);
            // Allowing state loss lets a show after the host saved its state go through instead of
            // throwing.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Hides the text view when the message is null or empty; does nothing before the view is
     * created.
     */
    public void updateProgressText() {
        if (tvMsg != null) {
            tvMsg.setText(message);
            tvMsg.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        // Routes both dismiss entry points through the same minimum-time logic.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Before the add commit attaches it there is no host yet; the delayed path below waits.
        if (isAdded() && !isCanDismiss()) {
            return;
        }
        // A second dismiss, or a dismiss without a show, stops here; clearing the flag first lets
        // a later showProgress add the dialog again.
        if (!isShowing) {
            return;
        }
        isShowing = false;
        long currentTimeMillis = System.currentTimeMillis();
        // Example with minimumShowTime 150: shown 100 ms ago gives 50, so dismissal is posted 50
        // ms later; shown 200 ms ago gives -50, so it dismisses at once if already added.
        long dismissTime = minimumShowTime - (currentTimeMillis - showTimestamp);
        if (dismissTime <= 0 && isAdded()) {
            //在onSaveInstanceState后调用，处理 IllegalStateException
            super.dismissAllowingStateLoss();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checks again when the delay ends, since the host may have finished or the
                    // fragment may still be unattached; if so the dialog is left as is.
                    if (!isCanDismiss() || !isAdded() ||  getFragmentManager() == null) {
                        return;
                    }
                    //在onSaveInstanceState后调用，处理 IllegalStateException
                    ProgressBarDialog.super.dismissAllowingStateLoss();
                }
            }, dismissTime);
        }
    }

    /**
     * With an activity host, the activity must not be finishing and, from API 17, must not be
     * destroyed; with only a parent fragment, that fragment must be added; with neither, returns
     * false.
     */
    private boolean isCanDismiss() {
        if (getActivity() != null) {
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
            // check finishing alone.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
                return !getActivity().isFinishing();
            }
            return !getActivity().isFinishing() && !getActivity().isDestroyed();
        }
        if (getParentFragment() != null) {
            return getParentFragment().isAdded();
        }
        return false;
    }

    /**
     * Converts through the display metrics; for example the DIP unit with size 120 at density 3.0
     * gives 360.
     */
    public static int size2px(Context mContext, int unit, int size) {
        return (int) TypedValue.applyDimension(unit, size, mContext.getResources().getDisplayMetrics());
    }
}
