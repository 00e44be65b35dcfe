/*
 * Loads interstitial ads for one activity, with an optional daily cap and a minimum gap between
 * loads. The Builder fills the fields and build calls init, which validates them, observes the
 * lifecycle, restores the daily counter from JSON stored under spKey and creates the ad with a
 * callback that renders it when ready. loadInterstitialAd checks whether ads are enabled, resets
 * the counter on a new day, enforces the cap and the gap, counts and persists the load, then
 * starts it. After ON_DESTROY the ad is gone and loads do nothing.
 */
package cn.ellarex.ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.util.SPUtil;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;

import com.ecook.adsdk.support.base.IEcokInterstitialAd;
import com.google.gson.Gson;

import java.util.Calendar;

/**
 * @decide 插屏广告控制类
 */
public class InterstitialAdHelper implements LifecycleObserver {

    private Lifecycle lifecycle;
    private Activity activity;
    private BaseInterstitialAdStrategy interstitialAd;
    /**
     * Stays null when no spKey is set, which turns the daily cap off.
     */
    private DailyNum dailyNum;
    private String spKey;
    /**
     * Daily cap, default 3; init rejects values of zero or below.
     */
    private int maxNum = 3;
    private int adIndex = 0;
    /**
     * Minimum gap between loads in milliseconds; the default of 0 only skips a second load in the
     * same millisecond.
     */
    private long intervalTime;
    /**
     * Starts at 0, so the first load passes the gap check.
     */
    private long preLoadAdTime;
    private final Gson gson = new Gson();

    private InterstitialAdHelper() {
    }

    private void init() {
        if (activity == null) throw new RuntimeException("Activity has be not null");
        if (lifecycle == null) throw new RuntimeException("Lifecycle has be not null");
        if (maxNum <= 0) {
            throw new RuntimeException("MaxNum has be > 0");
        }
        lifecycle.addObserver(this);
        if (spKey != null) {
            String json = SPUtil.getString(spKey);
            if (!TextUtils.isEmpty(json)) {
                // A parse failure leaves dailyNum null, so it is replaced by a fresh counter
                // below.
                try {
                    dailyNum = gson.fromJson(json, DailyNum.class);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (dailyNum == null) {
                dailyNum = new DailyNum();
            } else if (!DailyNum.getTodayStr().equals(dailyNum.date)) {
                // 新的一天，重新计数
                dailyNum.date = DailyNum.getTodayStr();
                dailyNum.num = 0;
            }
        }
        // The ad object is created once here and reused by every loadInterstitialAd call.
        interstitialAd = AdManger.getInterstitialAd(activity, adIndex);
        interstitialAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
            @Override
            public void onAdReady(IEcokInterstitialAd ad) {
                if (ad != null) ad.render();
            }

            @Override
            public void onAdExpose(IEcokInterstitialAd iEcokInterstitialAd) {

            }

            @Override
            public void onAdReceive(IEcokInterstitialAd iEcokInterstitialAd) {

            }

            @Override
            public void onAdClick(IEcokInterstitialAd iEcokInterstitialAd) {

            }

            @Override
            public void onAdClose(IEcokInterstitialAd iEcokInterstitialAd) {

            }

            @Override
            public void onAdLoadFailed(String s) {

            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // The activity reference is dropped so the helper does not hold it after destruction.
        activity = null;
    }

    public void loadInterstitialAd() {
        if (interstitialAd == null || !ADSuyiADManager.isShowAd()) return;

        // The day can change while the helper lives, so the date is checked again on each call.
        if (dailyNum != null && !DailyNum.getTodayStr().equals(dailyNum.date)) {
            // 新的一天，重新计数
            dailyNum.date = DailyNum.getTodayStr();
            dailyNum.num = 0;
        }
        // For example, with maxNum 3 and num 3 the call returns without loading.
        if (spKey != null && dailyNum != null && dailyNum.num >= maxNum) return;

        long currentTimeMillis = System.currentTimeMillis();
        // For example, with an interval of 30,000, a last load at 1,000,000 and now 1,030,000, the
        // gap is 30,000, which is not greater than 30,000, so the call is skipped; at 1,030,001 it
        // passes.
        if (currentTimeMillis - preLoadAdTime <= intervalTime) return;
        preLoadAdTime = currentTimeMillis;

        if (dailyNum != null && spKey != null) {
            // The count rises before the ad loads, so a load that later fails still uses up one of
            // the day's loads.
            dailyNum.num += 1;
            try {
                String json = gson.toJson(dailyNum);
                SPUtil.putString(spKey, json);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        interstitialAd.loadAd();
    }

    /**
     * 插屏广告每日计数临时数据
     */
    public static class DailyNum {

        /**
         * Day stamp from getTodayStr, compared by string equality only.
         */
        private String date;
        private int num;

        public static String getTodayStr() {
            Calendar instance = Calendar.getInstance();
            // Joins the year, the 1-based month and the day of month with no separator or padding.
            return "" + instance.get(Calendar.YEAR) + (instance.get(Calendar.MONTH) + 1) + instance.get(Calendar.DAY_OF_MONTH);
        }

        public DailyNum() {
            this.date = getTodayStr();
            num = 0;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class Builder {

        /**
         * Each Builder wraps one helper instance, and its setters write straight into it.
         */
        private final InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper();

        public Builder lifecycle(Lifecycle lifecycle) {
            interstitialAdHelper.lifecycle = lifecycle;
            return this;
        }

        public Builder activity(Activity activity) {
            interstitialAdHelper.activity = activity;
            return this;
        }

        public Builder spKey(String spKey) {
            interstitialAdHelper.spKey = spKey;
            return this;
        }

        public Builder maxNum(int maxNum) {
            interstitialAdHelper.maxNum = maxNum;
            return this;
        }

        public Builder adIndex(int adIndex) {
            interstitialAdHelper.adIndex = adIndex;
            return this;
        }

        public Builder intervalTime(long intervalTime) {
            interstitialAdHelper.intervalTime = intervalTime;
            return this;
        }

        /**
         * init throws RuntimeException when the activity or lifecycle is missing or maxNum is not
         * positive.
         */
        public InterstitialAdHelper build() {
            interstitialAdHelper.init();
            return interstitialAdHelper;
        }

    }
}
