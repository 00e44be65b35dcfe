/*
 * Publishes the application object through static getters and caches its own PackageInfo. At start
 * it wires up the app's shared helpers and the recipe search SDK. onCreate runs the setup that
 * needs no consent and calls preInit on the tracking platforms. If agreement is already stored, it
 * finishes the consent-bound setup at once. Otherwise it registers on EventBus and waits for an
 * EventInit, which unregisters it and runs the same step. Search callbacks save history locally
 * and post SearchRecipeEvent values on the default EventBus.
 */
package cn.ellarex;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.ellarex.ad.AppRestartAdManager;
import cn.ellarex.bean.RecipeBrowserHistoryBean;
import cn.ellarex.event.EventInit;
import cn.ellarex.event.SearchRecipeEvent;
import cn.ellarex.manager.InterstitialAdManager;
import cn.ellarex.model.HistorySearchModel;
import cn.ellarex.model.RecipeBrowseHistoryModel;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.DataCacheManager;
import cn.ellarex.util.SchemeUtil;
import cn.ellarex.util.SharedPreferencesUtil;

import com.dalletia.app.track.appsflyer.AppsflyerPlatformCoreInitial;
import com.dalletia.app.track.baidu.BaiduPlatformCoreInitial;
import com.dalletia.app.track.base.IPlatformInitial;
import com.dalletia.app.updater.utils.AppUpdaterAction;
import com.ecook.recipesearch.RecipeSearchSdk;
import com.ecook.recipesearch.SearchRecipe;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The application: holds the app context for the static helpers, sets up the local database, the
 * updater, the ad managers and the search SDK's glue, and starts the SDKs that need privacy consent
 * once it is stored.
 */
public class MyApplication extends Application {

    /**
     * Set in attachBaseContext, so the getters return it from then on; before that they return
     * null.
     */
    private static MyApplication instance;
    /**
     * Null until onCreate runs, and stays null if the lookup there fails, so callers of
     * getPackageInfo must allow for null.
     */
    private static PackageInfo packageInfo;
    /**
     * Built during field initialisation, so each platform receives this before attachBaseContext
     * runs. Array order sets the order in which both loops call them.
     */
    private final IPlatformInitial[] trackPlatforms = {
            new BaiduPlatformCoreInitial(this), new AppsflyerPlatformCoreInitial(this)};

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static PackageInfo getPackageInfo() {
        return packageInfo;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // HttpRequestUtils and SharedPreferencesUtil read the instance in static initialisers.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Flags 0 ask only for the basic PackageInfo of this app's own package. A failure is
            // only printed.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // These steps run on every start, whatever the stored consent answer, because they come
        // before the check below.
        DataCacheManager.init(this);
        AppUpdaterAction.create().init(this);
        AppRestartAdManager.getInstance().init(this);
        InterstitialAdManager.getInstance().init(this);
        initRecipeSearch();
        for (IPlatformInitial platform : trackPlatforms) {
            platform.preInit();
        }
        // Consent is read anew at each start. When it is absent, this object stays registered
        // until an EventInit arrives.
        if (new SharedPreferencesUtil().getProtocolAgree()) {
            initAfterConsent();
        } else {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventInit(EventInit event) {
        // Unregistering before the setup means later EventInit posts no longer reach this object.
        EventBus.getDefault().unregister(this);
        initAfterConsent();
    }

    /**
     * SDKs that may only start once the user agreed to the privacy terms.
     */
    private void initAfterConsent() {
        for (IPlatformInitial platform : trackPlatforms) {
            platform.init();
        }
        // Only the custom-action click is overridden. The message and a wrapped context go to
        // SchemeUtil.umengPushScheme.
        PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A click comes outside any activity, so the screen it opens starts in a new task.
                SchemeUtil.umengPushScheme(msg, new ContextWrapper(context) {
                    @Override
                    public void startActivity(Intent intent) {
                        // addFlags returns the same intent, so the caller's intent object gains
                        // the flag and keeps any flags it already had.
                        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            }
        });
    }

    /**
     * Called in onCreate before the consent check, so the listener is in place whatever the
     * consent state.
     */
    private void initRecipeSearch() {
        RecipeSearchSdk.getInstance().setOnSearchListener(new RecipeSearchSdk.OnSearchListener() {
            @Override
            public void onSearchSuccess(String keyword) {
                // The keyword is saved before SEARCH_SUCCESS is posted, so a subscriber that reads
                // history on this event finds it.
                new HistorySearchModel().saveKeyword(keyword);
                EventBus.getDefault().post(SearchRecipeEvent.SEARCH_SUCCESS);
            }

            @Override
            public void onRecipeClick(Context context, SearchRecipe recipe) {
                // The id is null so a new row can be created. The current time in milliseconds
                // stamps this view as updateTime, replacing any earlier stamp for the same recipe.
                new RecipeBrowseHistoryModel().saveRecipeBrowseHistory(new RecipeBrowserHistoryBean(null,
                        recipe.getId(), recipe.getName(), recipe.getAuthorname(), recipe.getImageid(),
                        recipe.getCollectCount(), recipe.getLikeCount(), recipe.isHasVideo(),
                        System.currentTimeMillis()));
                // The detail screen opens with the source tag "search" only after the history row
                // has been written.
                RecipeDetailActivity.start(context, recipe.getId(), "search");
            }

            @Override
            public void onMaskClick() {
                // Mask taps carry no data. The event constant alone tells subscribers what
                // happened.
                EventBus.getDefault().post(SearchRecipeEvent.MASK_CLICK);
            }
        });
    }
}
