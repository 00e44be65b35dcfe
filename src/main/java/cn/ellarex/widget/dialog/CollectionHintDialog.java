/*
 * Asks the user whether something was useful, offering useful, not-useful and close views. All
 * three clicks go through one onClick, which calls the matching abstract hook and then dismisses,
 * so subclasses supply only the three reactions.
 */
package cn.ellarex.widget.dialog;

import android.app.Activity;
import android.view.View;

import cn.ellarex.R;
import cn.ellarex.widget.BaseDialog;

/**
 * 收藏提示弹窗
 *
 */
public abstract class CollectionHintDialog extends BaseDialog implements View.OnClickListener {

    public CollectionHintDialog(Activity context) {
        super(context);
        setView(R.layout.layout_dialog_collection_hint);
    }

    @Override
    protected void initView() {
        getView(R.id.ivClose).setOnClickListener(this);
        getView(R.id.btnUseful).setOnClickListener(this);
        getView(R.id.btnUnuseful).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Branches compare the clicked view's id; a view that matches no branch calls no hook but
        // still dismisses the dialog.
        if (R.id.btnUseful == v.getId()) {
            onUsefulClick();
        } else if (R.id.btnUnuseful == v.getId()) {
            onUnusefulClick();
        } else if (R.id.ivClose == v.getId()) {
            onClose();
        }
        dismiss();
    }


    /**
     * Each hook runs while the dialog is still showing, since dismiss follows the call.
     */
    protected abstract void onUsefulClick();

    protected abstract void onUnusefulClick();

    protected abstract void onClose();

}
