/*
 * Presents the user and privacy agreements for consent in a centered dialog whose width is set
 * with 0.80f. initView builds a sentence in which the two agreement names are colored, clickable
 * spans that open the matching agreement screen through ProtocolUtils, and wires the refuse and
 * agree buttons. Only agree calls the abstract onAgree hook, while both buttons dismiss.
 */
package cn.ellarex.widget.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.util.ProtocolUtils;
import cn.ellarex.widget.BaseDialog;

import com.binaryfork.spanny.Spanny;

/**
 * 协议提示弹窗
 *
 */
public abstract class ProtocolHintDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Assigned in initView, so the span click handlers rely on initView having run before any tap.
     */
    private ProtocolUtils mProtocolUtils;

    public ProtocolHintDialog(Context context) {
        super(context);
        setView(R.layout.dialog_protocol_hint)
                .gravity(Gravity.CENTER)
                .width(0.80f)
                .height(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView() {
        // Fetches the shared instance with the application context, while each span click passes
        // the dialog's own context to start a screen.
        mProtocolUtils = ProtocolUtils.getInstance(getContext().getApplicationContext());
        getView(R.id.btnRefuse).setOnClickListener(this);
        getView(R.id.btnAgree).setOnClickListener(this);
        TextView tvProtocol = getView(R.id.tvProtocol);
        // Spanny applies each span only to the piece it is appended with, so just the two
        // agreement names get the color and the click handling.
        Spanny spanny = new Spanny()
                .append("为了更好的保障您的合法权益，\u0020请您阅读并同意")
                .append("用户协议", new ForegroundColorSpan(0xFFFEB34D)
                        , new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                mProtocolUtils.startUserProtocolActivity(getContext());
                            }
                        })
                .append("、")
                .append("隐私协议", new ForegroundColorSpan(0xFFFEB34D)
                        , new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                mProtocolUtils.startPrivacyProtocolActivity(getContext());
                            }
                        });
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvProtocol.setMovementMethod(new LinkMovementMethod());
        tvProtocol.setText(spanny);
    }

    @Override
    public void onClick(View v) {
        // Refuse, or any other clicked view, skips onAgree but still dismisses.
        if (R.id.btnAgree == v.getId()) {
            onAgree();
        }
        dismiss();
    }

    protected abstract void onAgree();
}
