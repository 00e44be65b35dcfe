/*
 * Shows a centered, wrap-content hint dialog that is built with both cancel flags passed false, so
 * the acknowledge view is its intended way out. Tapping that view calls the onKnown hook and then
 * dismisses the dialog.
 */
package cn.ellarex.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.ellarex.R;
import cn.ellarex.widget.BaseDialog;

/**
 * 首次使用菜篮子提示
 *
 */
public class AddBasketHintDialog extends BaseDialog {
    public AddBasketHintDialog(Context context) {
        super(context);
        setView(R.layout.view_first_use_basket)
                .width(WindowManager.LayoutParams.WRAP_CONTENT)
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCanceled(false)
                .setCanceledOnTouchOutsideSelf(false)
                .gravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
        getView(R.id.tv_first_basket_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onKnown runs before dismiss, so an override still sees the dialog showing.
                onKnown();
                dismiss();
            }
        });
    }

    /**
     * Empty by default, so subclasses override it only when they need to react to the
     * acknowledgement.
     */
    protected void onKnown() {
    }
}
