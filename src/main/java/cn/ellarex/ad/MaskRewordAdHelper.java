/*
 * Uses a reward video ad as a gate and tells an OnMaskFinishListener when the caller may go on.
 * Built from either a BaseFragment or a BaseActivity, it creates the SDK ad, observes the owner's
 * lifecycle and attaches a listener. loadAd shows the owner's loading dialog and loads the given
 * ad space; when the ad is received the dialog closes and the ad is shown. onMaskFinish fires on
 * reward, on load failure, or at once when ads are off or the ad has been released. ON_DESTROY
 * drops the owner and listener references and releases the ad.
 */
package cn.ellarex.ad;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.admobiletop.adsuyi.ad.ADSuyiRewardVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.fragment.BaseFragment;
import cn.ellarex.ui.BaseActivity;

public class MaskRewordAdHelper implements LifecycleObserver {

    /**
     * Null after onDestroy, and also when the constructor was given a null owner.
     */
    private ADSuyiRewardVodAd rewardVodAd;
    private OnMaskFinishListener onMaskFinishListener;
    private BaseActivity activity;
    private BaseFragment fragment;

    /**
     * Sets up the ad and the lifecycle observer at once, so the owner must already have a
     * lifecycle.
     */
    public MaskRewordAdHelper(BaseActivity activity,OnMaskFinishListener onMaskFinishListener) {
        this.activity = activity;
        this.onMaskFinishListener = onMaskFinishListener;
        initData();
    }

    public MaskRewordAdHelper(BaseFragment fragment, OnMaskFinishListener onMaskFinishListener){
        this.fragment = fragment;
        this.onMaskFinishListener = onMaskFinishListener;
        initData();
    }

    private void initData() {
        // Each constructor sets only one owner; if both were set, the fragment would take
        // priority.
        if (fragment != null) {
            rewardVodAd = new ADSuyiRewardVodAd(fragment);
            fragment.getLifecycle().addObserver(this);
        } else if (activity != null) {
            rewardVodAd = new ADSuyiRewardVodAd(activity);
            activity.getLifecycle().addObserver(this);
        }
        if (rewardVodAd != null) {
            rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
                @Override
                public void onReward(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                    // onMaskFinish fires on reward or on a load failure. Closing the ad without a
                    // reward calls nothing.
                    if (onMaskFinishListener != null) onMaskFinishListener.onMaskFinish();
                }

                @Override
                public void onAdReceive(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                    dismissLoading();
                    if (fragment != null) {
                        // A fragment shows the ad through its hosting activity.
                        ADSuyiAdUtil.showRewardVodAdConvenient(fragment.getActivity(), adSuyiRewardVodAdInfo);
                    } else {
                        ADSuyiAdUtil.showRewardVodAdConvenient(activity, adSuyiRewardVodAdInfo);
                    }
                }

                @Override
                public void onAdFailed(ADSuyiError adSuyiError) {
                    dismissLoading();
                    // The SDK error text is appended to the toast before the caller is released.
                    toast("获取激励视频广告失败" + adSuyiError.getError());
                    if (onMaskFinishListener != null) onMaskFinishListener.onMaskFinish();
                }

                @Override
                public void onAdExpose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }

                @Override
                public void onVideoError(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo, ADSuyiError adSuyiError) {

                }

                @Override
                public void onVideoCache(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }

                @Override
                public void onVideoComplete(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }

                @Override
                public void onAdClick(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }

                @Override
                public void onAdClose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }
            });
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The listener is cleared, so no later SDK callback reaches the caller.
        activity = null;
        fragment = null;
        onMaskFinishListener = null;
        dismissLoading();
        if(rewardVodAd != null) {
            // Released and nulled, so a later loadAd goes straight to onMaskFinish.
            rewardVodAd.release();
            rewardVodAd = null;
        }
    }

    public void loadAd(String adSpaceId) {
        // When ads are off or the helper is destroyed, the listener is called at once so the
        // caller continues without an ad.
        if (rewardVodAd != null && ADSuyiADManager.isShowAd()) {
            showLoading();
            rewardVodAd.loadAd(adSpaceId);
        } else {
            if (onMaskFinishListener != null) onMaskFinishListener.onMaskFinish();
        }
    }

    private void showLoading() {
        try {
            if (fragment != null) {
                // Both flags are false; their meaning is defined by the owner's showLoadingDialog.
                fragment.showLoadingDialog(false, false);
            } else if (activity != null) {
                activity.showLoadingDialog(false, false);
            }
        } catch (Throwable t) {
            // Any error from the owner's dialog is swallowed, so the ad load still goes ahead.
            t.printStackTrace();
        }

    }
    private void dismissLoading() {
        try {
            if (fragment != null) {
                fragment.dismissLoadingDialog();
            } else if (activity != null) {
                activity.dismissLoadingDialog();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }
    private void toast(String msg) {
        // No toast is shown once both owners are null.
        if (fragment != null) fragment.toast(msg);
        else if (activity != null) activity.toast(msg);
    }

    public interface OnMaskFinishListener{
        void onMaskFinish();
    }
}
