/*
 * Hosts the recipe search screen, runs a search for a keyword passed at launch, and shows a banner
 * ad in flContainer when ads are enabled. initData reads the keyword, records a page-view event
 * and starts the banner. onResume fires the keyword search once, 150 ms after the first resume,
 * and records a search event on every resume. onDestroy releases the banner and clears pending
 * handler callbacks, so a delayed search cannot run once the screen is gone.
 */
package cn.ellarex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.util.TrackHelper;
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;

import com.ecook.recipesearch.RecipeSearchSdk;

public class NewSearchActivityV2 extends BaseActivity {

    private static final String EXTRA_BUNDLE_KEYWORD = "keyword";
    private FrameLayout flContainer;
    private BaseBannerAdStrategy bannerAdStrategy;

    public static void start(Context context) {
        // Starts with no keyword; the extra is null and onResume then skips the search.
        start(context, null);
    }

    public static void start(Context context, String keyword) {
        Intent i = new Intent(context, NewSearchActivityV2.class);
        i.putExtra(EXTRA_BUNDLE_KEYWORD, keyword);
        context.startActivity(i);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        flContainer = findViewById(R.id.flContainer);
    }

    @Override
    protected void initListener() {
    }

    private String keyword;
    /**
     * Set once so later resumes, such as coming back from another screen, do not repeat the
     * search.
     */
    private boolean searched;
    private final Handler handler = new Handler();

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra(EXTRA_BUNDLE_KEYWORD);
        TrackHelper.track(getApplicationContext(), "page_search_view");
        initBannerAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null or empty keyword skips the search; otherwise it runs 150 ms later on the main
        // thread via handler.
        if (!searched && !TextUtils.isEmpty(keyword)) {
            searched = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecipeSearchSdk.getInstance().search(keyword);
                }
            }, 150);
        }
        TrackHelper.track(getApplicationContext(), "search_pv_uv");
    }

    @Override
    protected int contentView() {
        return R.layout.new_act_search_v2;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAdStrategy != null) {
            bannerAdStrategy.destroy();
        }
        // A null token removes every pending callback and message, including a delayed search that
        // has not yet run.
        handler.removeCallbacksAndMessages(null);
    }

    private void initBannerAd() {
        if (ADSuyiADManager.isShowAd()) {
            bannerAdStrategy = AdManger.getBannerAd(this, flContainer, ADSuyiADManager.BANNER_POSID_SERACH_INDEX);
            bannerAdStrategy.setAdLoadResultCallback(new BaseBannerAdStrategy.OnAdLoadResultCallback() {
                @Override
                public void onAdLoadSuccess() {

                }

                @Override
                public void onAdLoadFailed(String s) {
                    // Hiding the container on failure or close leaves no empty banner space.
                    flContainer.setVisibility(View.GONE);
                }

                @Override
                public void onClick() {

                }

                @Override
                public void onAdClose() {
                    flContainer.setVisibility(View.GONE);
                }
            });
            bannerAdStrategy.loadAd();
        }
    }
}
