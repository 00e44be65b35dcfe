/*
 * A Builder gathers the message, both button texts and the listener; build() hands it to the
 * private constructor, which inflates the prompt layout and sets the window size, then shows the
 * dialog. The first show runs initView through BaseDialog.onCreate, which copies the builder's
 * values into the views, so the builder is read there and not before.
 */
package cn.ellarex.view.yumi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.widget.BaseDialog;

/**
 * Message dialog with a cancel and a confirm button, on the prompt layout. Built and shown through
 * YMDialog.Builder(context)...build(); the listener decides whether a button closes it.
 */
public class YMDialog extends BaseDialog {

    private final Builder mBuilder;

    private YMDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        // BaseDialog stores these sizes and applies them in its onStart; the width is 72% of the
        // screen width, truncated, e.g. 1080 px gives 777.
        setView(R.layout.dialog_prompt)
                .gravity(Gravity.CENTER)
                .width((int) (mDisplayTool.getwScreen() * 0.72))
                .height(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Static factory named like the nested class, since Builder's constructor is private; calls
     * read as YMDialog.Builder(context).
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void initView() {
        // The tv_title view holds the message text.
        TextView tvMsg = getView(R.id.tv_title);
        TextView tvCancel = getView(R.id.tv_cancel);
        TextView tvConfirm = getView(R.id.tv_confirm);
        tvMsg.setText(mBuilder.msg);
        tvCancel.setText(mBuilder.cancelText);
        tvConfirm.setText(mBuilder.confirmText);
        // Without a listener both buttons just close the dialog.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, a click never closes the dialog by itself; the listener
                // receives the dialog and must dismiss it if it should close.
                if (mBuilder.listener != null) {
                    mBuilder.listener.YMCancel(YMDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.listener != null) {
                    mBuilder.listener.YMConfirm(YMDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public interface YMDialogListener {
        void YMConfirm(YMDialog dialog);

        void YMCancel(YMDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String msg;
        private String cancelText;
        private String confirmText;
        private YMDialogListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setListener(YMDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates the dialog and shows it.
         */
        public YMDialog build() {
            // The only call to the private constructor, so every dialog made through the builder
            // is shown at once.
            YMDialog dialog = new YMDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
