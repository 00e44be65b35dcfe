/*
 * A confirmation dialog for deleting the account. It builds on BaseDialog's layout and sizing
 * helpers and fills the prompt layout's title with a multi-part warning whose second and fourth
 * parts are coloured. The two buttons dismiss the dialog before calling back onConfirm or
 * onCancel. The setters let callers replace the button texts and the message's text, size and
 * gravity after construction.
 */
package cn.ellarex.view;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ellarex.R;
import cn.ellarex.widget.BaseDialog;

import com.binaryfork.spanny.Spanny;

public class DeleteAccountDialog extends BaseDialog{

    private TextView mTvNegative;
    private TextView mTvPositive;
    private int paddingLR;
    private int paddingTB;
    private TextView mTvTitle;
    private Context mContext;
    private OnResultCallback mCallback;
    private int lightTextColor;

    public DeleteAccountDialog(Context context) {
        super(context);

        mContext = context;

        // The width is 72% of the screen width, truncated: a 1080 px screen gives 777 px.
        setView(R.layout.dialog_prompt)
                .gravity(Gravity.CENTER)
                .width((int) (mDisplayTool.getwScreen() * 0.72 ) )
                .height(ViewGroup.LayoutParams.WRAP_CONTENT);

        paddingLR = mDisplayTool.dip2px(15);
        paddingTB = mDisplayTool.dip2px(24);
        mTvPositive = mContentView.findViewById(R.id.tv_cancel);
        mTvNegative = mContentView.findViewById(R.id.tv_confirm);
        mTvTitle = mContentView.findViewById(R.id.tv_title);
        mTvPositive.setTextColor(Color.parseColor("#030303"));
        mTvTitle.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);

        // Must be read before inflateContentText(), which uses it for the highlighted spans.
        lightTextColor = ContextCompat.getColor(context, R.color.fe5233f);

        inflateContentText();
    }

    private void inflateContentText(){
        // Five string pieces joined in order, with pieces 2 and 4 drawn in lightTextColor.
        Spanny spanny = new Spanny(mContext.getString(R.string.delete_account_tip_1));
        spanny.append(mContext.getString(R.string.delete_account_tip_2), new ForegroundColorSpan(lightTextColor))
                .append(mContext.getString(R.string.delete_account_tip_3))
                .append(mContext.getString(R.string.delete_account_tip_4), new ForegroundColorSpan(lightTextColor))
                .append(mContext.getString(R.string.delete_account_tip_5));
        setContent(spanny);
        setPositiveText(mContext.getString(R.string.delete_account_confirm));
        setNegativeText(mContext.getString(R.string.delete_account_cancel));
        setContextTextGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setPositiveText(String text){
        mTvPositive.setText(text);
    }

    public void setNegativeText(String text){
        mTvNegative.setText(text);
    }

    public void setContent(CharSequence info){
        mTvTitle.setText(info);
    }

    /**
     * The value is passed to TextView.setTextSize, which treats it as scaled pixels.
     */
    public void setContentTextSize(int sp){
        mTvTitle.setTextSize(sp);
    }

    public void setContextTextGravity(int gravity){
        mTvTitle.setGravity(gravity);
    }

    /**
     * Each click dismisses first and then calls back, so the callback runs with the dialog already
     * closing; with no callback set, a click only closes it.
     */
    @Override
    protected void initView() {
        mTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mCallback != null){
                    mCallback.onConfirm();
                }
            }
        });
        mTvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mCallback != null){
                    mCallback.onCancel();
                }
            }
        });

    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }

    public interface OnResultCallback{

        void onConfirm();

        void onCancel();
    }

}
