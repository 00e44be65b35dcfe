/*
 * Common base for screens that wraps each subclass layout in a shared frame with a title bar. It
 * wires the title bar's back controls to finish and offers two progress dialogs that are recreated
 * if missing. It also closes the screen when a "finishActivity" broadcast arrives. onCreate must
 * run before the subclass calls setContentView, because the override adds the subclass layout into
 * rootLayout, which initView finds in that frame.
 */
package cn.ellarex.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.ellarex.R;
import cn.ellarex.view.CustomProgressDialog;
import cn.ellarex.view.NewProgressDialog;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Registered in onCreate and unregistered in onDestroy, so one "finishActivity" broadcast
     * closes every subclass screen that is still alive.
     */
    private ExitReceiver exitReceiver = new ExitReceiver();
    private static final String EXIT_ACTIVITY = "finishActivity";
    public ImageView ivBack;
    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public TextView btnRight;
    public View titleBar;
    public LinearLayout rootLayout;
    protected CustomProgressDialog customProgressDialog = null;
    protected NewProgressDialog newProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The super version is used so the frame becomes the window content; the override below
        // would instead try to nest it inside rootLayout.
        super.setContentView(R.layout.activity_base);
        initView();

        IntentFilter filter = new IntentFilter();
        filter.addAction(EXIT_ACTIVITY);
        registerReceiver(exitReceiver, filter);

        customProgressDialog = new CustomProgressDialog(this);
        newProgressDialog = new NewProgressDialog(this);
    }

    private void initView() {
        rootLayout = $(R.id.root_layout);
        ivBack = $(R.id.iv_back);
        tvLeft = $(R.id.tv_left);
        tvTitle = $(R.id.tv_title);
        btnRight = $(R.id.btn_right);
        tvRight = $(R.id.tv_right);
        titleBar = $(R.id.i_top_bar);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });

    }

    @Override
    public void setContentView(int layoutResID) {
        View view = View.inflate(this, layoutResID, null);
        // Inflated with no parent, so the view takes the match-parent layout params given when it
        // is added to rootLayout.
        setContentView(view);
    }

    public void setBarButtonText(Button btn, String text) {
        btn.setText(text);
        btn.setCompoundDrawables(null, null, null, null);
    }

    public void setBarButtonImage(Button btn, int id) {
        btn.setText("");
        Drawable d = getResources().getDrawable(id);
        // Each dimension shrinks by 40 px from the drawable's minimum size, e.g. a 100x80 drawable
        // is drawn at 60x40.
        int size = 40;
        d.setBounds(0, 0, d.getMinimumWidth() - size, d.getMinimumHeight() - size);
        btn.setCompoundDrawables(d, null, null, null);
    }

    @Override
    public void setContentView(View view) {
        // Before initView has found rootLayout, the view is dropped without any error.
        if (rootLayout == null) {
            return;
        }
        rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Show progress dialog
     *
     * @param context
     */
    protected void showProgress(Context context) {
        // The dialog is normally made in onCreate; it is recreated here only if it has been set to
        // null.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(context);
        }
        customProgressDialog.show();
    }

    /**
     * Dismiss progress dialog
     */
    protected void dismissProgress() {
        // Dismisses only a dialog that is showing, so calling this twice or before any show does
        // nothing.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    protected void showNewProgress(Context context) {
        if (newProgressDialog == null) {
            newProgressDialog = new NewProgressDialog(context);
        }
        newProgressDialog.show();
    }

    protected void dismissNewProgress() {
        if (newProgressDialog != null && newProgressDialog.isShowing()) {
            newProgressDialog.dismiss();
        }
    }

    /**
     * The return type is inferred from the assignment target, so callers write no cast; a
     * mismatched type fails at that assignment with a ClassCastException.
     */
    public <T extends View> T $(int id) {
        return super.findViewById(id);
    }

    public <T extends View> T $(View v, int id) {
        return v.findViewById(id);
    }

    class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter registered in onCreate holds only
            // this one action.
            if (TextUtils.equals(EXIT_ACTIVITY, intent.getAction())) {
                BaseActivity.this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);
    }
}
