package cn.ellarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.ellarex.util.ToastUtil;
import cn.ellarex.widget.dialog.DefaultLoadingDialog;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    private DefaultLoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's layout attributes are not applied;
        // setContentView(View) makes it match-parent.
        View contentView = LayoutInflater.from(this).inflate(contentView(), null, false);
        setContentView(contentView);
        // Fixed order: views are bound first, then listeners, then data, so later hooks can use
        // the views.
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume report must be paired with the onPause in onPause().
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super so it does not stay attached to a destroyed window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only fragments held directly by this manager get the result, not their child fragments.
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void toast(String msg) {
        ToastUtil.show(msg);
    }

    public void toast(int msg) {
        ToastUtil.show(msg);
    }

    public void showLoadingDialog() {
        showLoadingDialog(true, false);
    }

    /**
     * The dialog is built once, so the cancel flags take effect only on the first call; later
     * calls reuse it unchanged.
     */
    public void showLoadingDialog(boolean cancel, boolean canceledOnTouchOutside) {
        if (loadingDialog == null) {
            loadingDialog = new DefaultLoadingDialog(this);
            loadingDialog.setCanceled(cancel)
                    .setCanceledOnTouchOutsideSelf(canceledOnTouchOutside)
                    .setDimAmount(0);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoadingDialog(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The toast appears even when no dialog was ever shown.
        toast(msg);
    }

    protected boolean needLand() {
        return false;
    }

    protected abstract int contentView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

}
