/*
 * Base fragment that loads its data lazily, once per created view, and only when it and any parent
 * fragment are marked visible to the user. onCreateView inflates the layout and runs initView,
 * initListener and then firstInitData. setUserVisibleHint runs firstInitData again and, once
 * attached, retries visible child fragments that may have been blocked while this parent was
 * hidden. destroy clears the view and the loaded flag, so a recreated view loads again. The class
 * also owns a lazily created loading dialog and toast helpers.
 */
package cn.ellarex.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import cn.ellarex.util.ToastUtil;
import cn.ellarex.widget.dialog.DefaultLoadingDialog;

import java.util.List;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;
    protected Context mBaseContext;
    protected View rootView;
    protected boolean uiPrepare;
    /**
     * Set once initData has run and reset by destroy, so at most one load happens per created
     * view.
     */
    protected boolean dataLoaded;
    private boolean isDestroyView;

    protected abstract void initView(Bundle savedInstanceState);
    protected abstract void initListener();
    protected abstract void initData();
    protected abstract int contentView();

    /**
     * 是否忽略可见性直接初始化数据，默认按可见性判断
     * @return
     */
    protected boolean ignoreUserVisible() {
        return false;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        firstInitData();
        Log.d("yumieeeee", "setUserVisibleHint");
        checkChildFragmentFirstInitData(isVisibleToUser);
    }

    /**
     * setUserVisibleHint可能在attach之前调用，需要先判断是否已attach
     */
    private boolean attached;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
        mBaseContext = context;
        Log.d("yumieeeee", "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    /**
     * 判断子Fragment是否初始化过
     * initData() 不要把初始化网络请求写在这个方法里面，很容易和子Fragment中重复加载数据
     */
    private void checkChildFragmentFirstInitData(boolean isVisibleToUser) {
        // getChildFragmentManager throws if the fragment is not attached yet, which is why the
        // attached flag guards this call.
        if (isVisibleToUser && attached) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    // A visible child whose earlier firstInitData was refused because this parent
                    // was hidden gets another try now that the parent is visible.
                    if (fragment instanceof BaseFragment && fragment.getUserVisibleHint()) {
                        ((BaseFragment) fragment).firstInitData();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        uiPrepare = true;
        isDestroyView = false;
        // uiPrepare is set before initView and firstInitData, since firstInitData refuses to load
        // until it is true.
        rootView = inflaterRootView(inflater);
        initView(savedInstanceState);
        initListener();
        firstInitData();
        return rootView;
    }

    public View inflaterRootView(LayoutInflater inflater){
        return inflater.inflate(contentView(), null);
    }

    @Override
    public void onDestroyView() {
        // Set before the superclass call so it already reads true while the view is torn down;
        // onCreateView sets it back to false.
        isDestroyView = true;
        super.onDestroyView();
        // destroy runs from both onDestroyView and onDestroy, so it can run twice; its steps only
        // reset fields and dismiss a dialog if one exists.
        destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    public void toast(String s) {
        ToastUtil.show(s);
    }

    public void toast(@StringRes int id) {
        ToastUtil.show(id);
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    /**
     * 首次加载数据
     */
    public void firstInitData() {
        boolean parentOk = true;
        Fragment parentFragment = getParentFragment();
        // Example: a child inside a parent whose hint is false stays unloaded even when its own
        // hint is true, until the parent's setUserVisibleHint(true) retries it.
        if (parentFragment != null && !parentFragment.getUserVisibleHint()){
            parentOk = false;
        }
        // ignoreUserVisible lets a subclass load as soon as the view exists, but the view, parent
        // and already-loaded checks still apply.
        if (uiPrepare && parentOk && !dataLoaded && (getUserVisibleHint() || ignoreUserVisible())) {
            dataLoaded = true;
            initData();
        }
    }

    /**
     * 重置状态
     */
    public void destroy() {
        rootView = null;
        uiPrepare = false;
        dataLoaded = false;
        dismissLoadingDialog();
        loadingDialog = null;
    }

    protected DefaultLoadingDialog loadingDialog;

    public void showLoadingDialog() {
        showLoadingDialog(true, false);
    }

    public void showLoadingDialog(boolean canceled, boolean canceledOnTouchOutside) {
        if (activity != null && !activity.isFinishing()) {
            // The flags are applied only when the dialog is first created; later calls reuse it
            // with the original flags until destroy drops it.
            if (loadingDialog == null) {
                loadingDialog = new DefaultLoadingDialog(activity);
                loadingDialog.setCanceled(canceled)
                        .setCanceledOnTouchOutsideSelf(canceledOnTouchOutside)
                        .setDimAmount(0);
            }
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void dismissLoadingDialog(String msg) {
        if (loadingDialog != null) loadingDialog.dismiss();
        // The toast is shown even when there is no dialog to dismiss.
        toast(msg);
    }

    public boolean isDestroyView() {
        return isDestroyView;
    }
}
