/*
 * Entry screen that first runs the privacy consent flow, then either passes a push body straight
 * to MainActivity or loads a splash ad before moving on. The ad path leaves the screen only when
 * needJumpMain (true while resumed) and readyJump (set when the ad finishes or is clicked) are
 * both set. checkJump runs from both onResume and onAdLoadFinished, so whichever happens last
 * triggers the jump. When started from the background it only finishes instead of opening
 * MainActivity, and an ad failure or a missing strategy jumps at once.
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.event.EventInit;
import cn.ellarex.util.OppoCallBackUtil;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.util.adcontroller.AdController;
import cn.ellarex.util.adcontroller.BaseSplashAdStrategy;

import com.dalletia.XCSUPrivacySDK;
import com.ecook.mcabtest.support.net.okhttp.OkHttpDisposable;
import com.ecook.recipesearch.RecipeSearchSdk;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends FragmentActivity implements BaseSplashAdStrategy.OnAdLoadResultCallback {
    /**
     * Extra read in onCreate; when true, the splash closes itself instead of starting
     * MainActivity.
     */
    public static final String EXTRA_IS_START_FORM_BACK = "EXTRA_IS_START_FORM_BACK";
    private FrameLayout flContainer;
    private BaseSplashAdStrategy mSplashAdStrategy;
    private SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
    /**
     * True between onResume and onPause, so checkJump does not jump while the screen is paused.
     */
    private boolean needJumpMain = false;
    /**
     * Set once the ad has finished loading or has been clicked; checkJump needs both this and
     * needJumpMain.
     */
    private boolean readyJump = false;
    private boolean isStartFromBackground;
    /**
     * Static, so it is shared across instances; onDestroy disposes it and clears it.
     */
    private static OkHttpDisposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        flContainer = findViewById(R.id.flContainer);
        isStartFromBackground = getIntent().getBooleanExtra(EXTRA_IS_START_FORM_BACK, false);
        // Ads and navigation wait for the consent callback instead of starting here.
        initUserProtocol();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (mSplashAdStrategy != null) {
            mSplashAdStrategy.destroy();
        }

        super.onDestroy();
    }

//    privacy consent
    private void initUserProtocol() {
        boolean isUserAgree = sharedPreferencesUtil.getProtocolAgree();
        // Only flag 5 moves on to initAdSwitch; flag 1 stores consent, records a tracking event
        // and posts EventInit.
        XCSUPrivacySDK.instance().startWithTourist(this, isUserAgree, event -> {
            if (1 == event.getFlag()) {
                //同意用户协议
                sharedPreferencesUtil.saveProtocolAgree(true);
                TrackHelper.track(getApplicationContext(), "privacy_dialog_agree_click");
                EventBus.getDefault().post(new EventInit());
            } else if (5 == event.getFlag()) {
                //弹窗外初始化
                OppoCallBackUtil.checkCallBack(getApplicationContext());
                initAdSwitch();
            }
        });
    }

    private void initAdSwitch() {
        // A non-empty body extra skips the ad and passes the body straight to MainActivity.
        String body = getIntent().getStringExtra("body");
        if (!TextUtils.isEmpty(body)) {
            jumpMain(body);
        } else {
            initAdController();
        }
    }

    private void initAdController() {
        AdController.getInstance()
                .getSplashAdConfig(this, flContainer, new AdController.OnGetSplashAdCallback() {
                    @Override
                    public void onObtain(BaseSplashAdStrategy baseAdStrategy) {
                        // With ads switched off, the search SDK's mask is removed, but the
                        // strategy is still stored and loaded.
                        if (!ADSuyiADManager.isShowAd()) {
                            RecipeSearchSdk.getInstance().removeMask();
                        }
                        mSplashAdStrategy = baseAdStrategy;
                        loadSplashAd();
                    }
                });
    }

    //    加载splash广告
    private void loadSplashAd() {
        // A null strategy leaves no ad to show, so the splash jumps at once.
        if (mSplashAdStrategy != null) {
            mSplashAdStrategy.setAdLoadResultCallback(this);
            mSplashAdStrategy.loadAd();
        } else {
            jumpMain(null);
        }
    }

    /**
     * Started from the background, it only finishes; otherwise MainActivity receives the body,
     * which may be null.
     */
    private void jumpMain(String body) {
        if (!isStartFromBackground) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("body", body);
            startActivity(intent);
        }
        finish();
    }

    //    跳转主页
    private void checkJump() {
        // For example, if the ad finishes while paused, readyJump is true but needJumpMain is
        // false, so nothing happens; the next onResume sets needJumpMain and the jump follows.
        if (needJumpMain && readyJump) {
            if (isStartFromBackground) {
                finish();
            } else {
                jumpMain(null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are swallowed here and never reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        needJumpMain = true;
        checkJump();
    }

    @Override
    protected void onPause() {
        super.onPause();
        needJumpMain = false;
    }

    @Override
    public void onAdReceive() {

    }

    @Override
    public void onAdLoadFailed(String errorMsg) {
        jumpMain(null);
    }

    @Override
    public void onAdLoadFinished() {
        Log.e("ContentValues", "onAdLoadFinished: ");
        readyJump = true;
        checkJump();
    }

    @Override
    public void onADClick() {
        Log.e("ContentValues", "onADClick: ");
        readyJump = true;
    }

    /**
     * Marks the launch as coming from the background, so the splash finishes itself instead of
     * opening MainActivity; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void startFromBackground(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_START_FORM_BACK, true);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean showStartActivity) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 清空activity栈
     *
     * @param context
     */
    public static void startWithClear(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
