/*
 * Shows an app upgrade prompt built from an AppVersionInfo, with confirm and cancel buttons,
 * taking its theme, layout, window size and gravity from AppUpgradeSpec. setData must come before
 * the dialog is shown, because onStart and onCreateView read versionInfo. A confirm click goes to
 * the select listener's onConfirm and leaves the dialog open. A cancel click, back press or
 * outside touch dismisses it, and onDismiss then reports onCancel unless confirm was the last
 * click. Forced updates hide the cancel controls and block back and outside cancelling.
 */
package com.dalletia.app.updater.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalletia.app.updater.R;
import com.dalletia.app.updater.bean.AppVersionInfo;
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;
import com.dalletia.app.updater.listener.OnSelectClickListener;
import com.dalletia.app.updater.listener.SingleOnClickListener;
import com.dalletia.app.updater.utils.base.DisplayUtils;
import com.dalletia.app.updater.utils.text.StringUtils;

public class UpgradeVersionDialogFragment extends BaseDialogFragment {
    /**
     * False only when confirm was the last click; onDismiss reads it to decide whether a dismissal
     * counts as a cancel, and the initial true makes back and outside dismissals report onCancel.
     */
    private boolean isCancelDismiss = true;
    private OnSelectClickListener<UpgradeVersionDialogFragment> mOnSelectClickListener;
    private AppVersionInfo versionInfo;
    private CharSequence mPositiveButtonText;
    private CharSequence mNegativeButtonText;
    /**
     * Shared by both buttons, which are told apart by view id.
     */
    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            int id = v.getId();
            if (id == R.id.tv_confirm) {
                // Cleared before onConfirm so that a dismiss the listener triggers is not reported
                // as a cancel.
                isCancelDismiss =false;
                if (mOnSelectClickListener != null) {
                    mOnSelectClickListener.onConfirm(v, UpgradeVersionDialogFragment.this);
                }
            } else if (id == R.id.tv_cancel) {
                isCancelDismiss =true;
                dismiss();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        //设置能否取消
        getDialog().setCanceledOnTouchOutside(!versionInfo.isForcedUpdate && versionInfo.isCancelForOutsideWhenUnForcedUpdate);
        getDialog().setCancelable(!versionInfo.isForcedUpdate && versionInfo.isCancelForBackWhenUnForcedUpdate);
        if (win != null) {
            AppUpgradeSpec spec = AppUpgradeSpec.getInstance();
            int width = spec.upgradeDialogWindowWidth;
            int height = spec.upgradeDialogWindowHeight;
            // && binds tighter than ||, so the fallback is taken when either size is zero or a
            // negative other than MATCH_PARENT (-1) and WRAP_CONTENT (-2). Example: width 0 with
            // height 600 gives 80% of screen width and wrapped height; width 900 with height 600
            // gives setLayout(900, 600).
            if (width != ViewGroup.LayoutParams.MATCH_PARENT && width != ViewGroup.LayoutParams.WRAP_CONTENT && width <= 0
                    || height != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.WRAP_CONTENT
                    && height <= 0
            ) {
                DisplayUtils displayUtils = new DisplayUtils(getContext());
                win.setLayout((int)(displayUtils.screenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                win.setLayout(width, height);
            }
            win.setGravity(spec.upgradeDialogWindowGravity);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), AppUpgradeSpec.getUpgradeDialogThemeRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(AppUpgradeSpec.getUpgradeDialogLayoutRes(), container);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        tvTitle.setText(versionInfo.versionTitle);
        TextView tvMsg = itemView.findViewById(R.id.tv_content);
        tvMsg.setText(StringUtils.getValueByDefault(versionInfo.updateContent,"暂无更新说明"));
        TextView tvConfirm = itemView.findViewById(R.id.tv_confirm);
        // Both buttons carry versionInfo as their tag, so the listener can read it from the
        // clicked view.
        tvConfirm.setTag(versionInfo);
        // Custom text replaces the layout's text only when non-empty; null or empty keeps the
        // layout default.
        if(!TextUtils.isEmpty(mPositiveButtonText)){
            tvConfirm.setText(mPositiveButtonText);
        }
        tvConfirm.setOnClickListener(onClickListener);
        TextView tvCancel = itemView.findViewById(R.id.tv_cancel);
        tvCancel.setTag(versionInfo);
        if(!TextUtils.isEmpty(mNegativeButtonText)){
            tvCancel.setText(mNegativeButtonText);
        }
        tvCancel.setOnClickListener(onClickListener);
        //强制更新时隐藏取消区域（layout_cancel），没有该区域时隐藏取消按钮
        ViewGroup viewGroup = itemView.findViewById(R.id.layout_cancel);
        if (viewGroup != null) {
            viewGroup.setVisibility(versionInfo.isForcedUpdate ? View.GONE : View.VISIBLE);
        }else{
            tvCancel.setVisibility(versionInfo.isForcedUpdate ? View.GONE : View.VISIBLE);
        }
        // Hands the view to AppUpgradeSpec only after text, tags, listeners and visibility are
        // set.
        AppUpgradeSpec.notifyUpgradeDialogLayoutListener(itemView);
        return itemView;
    }

    /**
     * versionInfo is read without a null check in onStart and onCreateView, so this must be called
     * before showing; null button texts keep the layout's own labels.
     */
    public UpgradeVersionDialogFragment setData(AppVersionInfo info, CharSequence positiveButtonText, CharSequence negativeButtonText) {
        this.versionInfo = info;
        this.mPositiveButtonText = positiveButtonText;
        this.mNegativeButtonText = negativeButtonText;
        return this;
    }

    public UpgradeVersionDialogFragment setOnSelectClickListener(OnSelectClickListener<UpgradeVersionDialogFragment> onSelectClickListener) {
        this.mOnSelectClickListener = onSelectClickListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The view passed to onCancel is null because back, outside and cancel-button dismissals
        // all arrive here without a clicked view; the listener runs before the base dismissal
        // handling.
        if(isCancelDismiss && mOnSelectClickListener != null){
            mOnSelectClickListener.onCancel(null, this);
        }
        super.onDismiss(dialog);
    }
}
