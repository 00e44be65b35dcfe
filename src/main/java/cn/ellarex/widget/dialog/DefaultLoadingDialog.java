/*
 * A loading dialog that only inflates its layout; initView binds no listeners or data.
 */
package cn.ellarex.widget.dialog;

import android.content.Context;

import cn.ellarex.R;
import cn.ellarex.widget.BaseDialog;

public class DefaultLoadingDialog extends BaseDialog {

    public DefaultLoadingDialog(Context context) {
        super(context);
        setView(R.layout.dialog_default_loading);
    }

    @Override
    protected void initView() {
    }
}
