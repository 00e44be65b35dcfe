package cn.ellarex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

/**
 * Fragment base with three hooks: getContentView gives the layout, initView runs once per created
 * view, and loadData runs once per view, the first time the view exists while the fragment is
 * visible to the user. isLoad is true from then until the view is destroyed.
 */
public abstract class AbstractFragment extends Fragment {
    public Activity activity;
    protected View mContentView;
    protected boolean isLoad;
    private boolean isDestroyView;

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        isDestroyView = false;
        isLoad = false;
        mContentView = inflater.inflate(getContentView(), container, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        checkLoadData();
    }

    /**
     * A page of a ViewPager is told here when it is swiped into view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLoadData();
    }

    private void checkLoadData() {
        if (mContentView != null && !isDestroyView && !isLoad && getUserVisibleHint()) {
            loadData();
            isLoad = true;
        }
    }

    public <T extends View> T getView(@IdRes int id) {
        return mContentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        isDestroyView = true;
        isLoad = false;
        super.onDestroyView();
        mContentView = null;
    }

    public boolean isDestroyView() {
        return isDestroyView;
    }
}
