package cn.ellarex.ui.activities.yumi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.InterstitialAdHelper;
import cn.ellarex.fragment.RecipeDetailFragment;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.activities.yumi.adapter.SlidableAdapter;
import cn.ellarex.ui.activities.yumi.model.SlidableBean;
import cn.ellarex.util.ApiCallBack;
import cn.ellarex.util.ApiUtil;
import cn.ellarex.util.SPUtil;
import cn.ellarex.util.ThemeUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.util.UserManager;
import cn.ellarex.widget.dialog.CollectionHintDialog;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecipeDetailActivity extends BaseActivity implements RecipeDetailFragment.OnDetailFinishListener {

    /**
     * Preference key; it defaults to true, so the swipe hint plays until it has been shown once.
     */
    private static final String NEED_GUIDE = "NEED_DETAIL_GUIDE";

    private ViewPager mViewPager;

    private int mRecipeType;

    private String id = "";

    private List<Fragment> fragments;

    private List<String> recipeIdList = new ArrayList<>();
    private String enterSourceType;

    /**
     * Passes -1 as the recipe type, the same value initData falls back to when the extra is
     * missing.
     */
    public static void start(Context context, String id, String enterSourceType) {
        start(context, id, -1, enterSourceType);
    }

    public static void start(Context context, String id, int recipetype, String enterSourceType) {
        Intent intent = new Intent(context, RecipeDetailActivity.class);
        intent.putExtra("_id", id);
        intent.putExtra("recipetype", recipetype);
        intent.putExtra("page_recipe_detail_count_v3", enterSourceType);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ThemeUtil.setStatusBarTransparent(this, false, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.slidablViewpager);
    }

    @Override
    protected void initListener() {
        // Needed for onEvent to receive posts; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkShowDetailInterstitial(position);
            }
        });
    }

    @Override
    protected void initData() {
        mRecipeType = getIntent().getIntExtra("recipetype", -1);
        id = getIntent().getStringExtra("_id");
        enterSourceType = getIntent().getStringExtra("page_recipe_detail_count_v3");

        // Both helpers stay null until this point, and the check methods return early while they
        // are null.
        detailInterstitialAdHelper = new InterstitialAdHelper.Builder()
                .activity(this)
                .lifecycle(getLifecycle())
                .maxNum(3)
                .adIndex(ADSuyiADManager.INTERSTITIAL_POSID_DETAIL_INDEXT)
                .spKey(SP_DETAIL_INTERSTITIAL)
                .build();
        collectBasketInterstitialAdHelper = new InterstitialAdHelper.Builder()
                .activity(this)
                .lifecycle(getLifecycle())
                .maxNum(3)
                .adIndex(ADSuyiADManager.INTERSTITIAL_POSID_DETAIL_COLLECT_BASKET_INDEXT)
                .spKey(SP_DETAIL_COLLECT_BASKET_INTERSTITIAL)
                .build();

        // The related-list request is sent last, after both ad helpers exist, so the check in
        // initViewPager can find its helper.
        obtainSimilarData();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_slidable_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseAnim();
        dismissCollectionHintDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        // Every other string posted on the bus is ignored.
        if ("EVENT_DETAIL_COLLECT_BASKET_SHOW_INTERSTITIAL".equals(tag)) {
            checkShowCollectBasketInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        // When the hint dialog is shown the back press is consumed, and the dialog's buttons
        // decide whether the activity finishes.
        if (checkShowCollectionHintDialog())
            return;
        super.onBackPressed();
    }

    @Override
    public void onDetailFinish(boolean isSuccess) {
        // Closes the loading dialog opened in obtainSimilarData, so it stays up until the main
        // page finishes, not just until the related list returns.
        dismissLoadingDialog();
        if (isSuccess) {
            checkShowGuideAnim();
        }
    }

    private void obtainSimilarData() {
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("id", id);
        ApiUtil.get(this, "http://api.recipes.example/public/getRecipeRelatedList.shtml", params, new ApiCallBack<SlidableBean>(SlidableBean.class) {
            @Override
            public void onSuccess(SlidableBean slidableBean) {
                // A null bean or list leaves only the main page.
                initViewPager(slidableBean == null ? null : slidableBean.getList());
            }

            @Override
            public void onFailed() {
                initViewPager(null);
            }
        });
    }

    private void initViewPager(List<SlidableBean.DataBean> list) {
        recipeIdList.clear();
        fragments = new ArrayList<>();

        if (list != null && list.size() > 0) {
            // Caps related pages at four; for example, seven results give pages 1 to 4 plus the
            // main page, five in all.
            int size = Math.min(4, list.size());
            for (int i = 0; i < size; i++) {
                String relatedId = list.get(i).getId();
                recipeIdList.add(relatedId);
                // The last argument is true only for the last related page.
                fragments.add(RecipeDetailFragment.getInstance(mRecipeType, relatedId, i == size - 1));
            }
        }

        // Together with the loop, exactly one fragment gets true: the main page only when there
        // are no related pages.
        RecipeDetailFragment mainFragment = RecipeDetailFragment.getInstance(mRecipeType, id, fragments.isEmpty());
        // Only the main page has this listener, so onDetailFinish reacts to the main recipe alone.
        mainFragment.setOnDetailFinishListener(this);
        // Both lists insert at index 0 so that page indexes stay aligned with recipe ids.
        fragments.add(0, mainFragment);
        recipeIdList.add(0, id);

        // Keeps every page alive off screen; with only the main page this asks for 0, which
        // ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(new SlidableAdapter(getSupportFragmentManager(), fragments));

        // ViewPager does not call onPageSelected for the first page shown, so page 0 is checked by
        // hand here.
        checkShowDetailInterstitial(0);
    }

    private InterstitialAdHelper detailInterstitialAdHelper;

    private static final String SP_DETAIL_INTERSTITIAL = "detailInterstitial";

    private void checkShowDetailInterstitial(int position) {
        if (detailInterstitialAdHelper == null)
            return;
        // Guards against an index with no matching id, such as a position arriving before the
        // pages are built.
        if (position < 0 || position >= recipeIdList.size())
            return;
        final String detailId = recipeIdList.get(position);
        // ADSuyiADManager is told this id was viewed, and an ad is loaded only when it answers
        // true.
        if (ADSuyiADManager.addDetailVisibleThenCheckIsNeedShowInterstitial(detailId)) {
            detailInterstitialAdHelper.loadInterstitialAd();
        }
    }

    private InterstitialAdHelper collectBasketInterstitialAdHelper;

    private static final String SP_DETAIL_COLLECT_BASKET_INTERSTITIAL = "detailCollectBasketInterstitial";

    private void checkShowCollectBasketInterstitial() {
        if (collectBasketInterstitialAdHelper == null)
            return;
        collectBasketInterstitialAdHelper.loadInterstitialAd();
    }

    private ValueAnimator valueAnimator;

    // One-time hint: nudges the pager sideways to show that pages can be swiped
    private void checkShowGuideAnim() {
        // Once the flag has been written false the hint never plays again, even if the animation
        // is cancelled before it ends.
        if (!SPUtil.getBoolean(NEED_GUIDE, true))
            return;
        SPUtil.putBoolean(NEED_GUIDE, false);
        releaseAnim();
        // Scrolls the pager from 0 to 200 pixels and back to 0 over 1.5 seconds, ending where it
        // started.
        valueAnimator = ValueAnimator.ofInt(0, 200, 0);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mViewPager == null)
                    return;
                Integer value = (Integer) animation.getAnimatedValue();
                mViewPager.setScrollX(value);
            }
        });
        valueAnimator.start();
    }

    private CollectionHintDialog collectionHintDialog;

    private boolean checkShowCollectionHintDialog() {
        try {
            // Any exception here, such as a page that is not a RecipeDetailFragment, is printed
            // and gives false, so back proceeds normally.
            int currentItem = mViewPager.getCurrentItem();
            if (fragments == null || currentItem < 0 || currentItem >= fragments.size())
                return false;
            final RecipeDetailFragment detailFragment = (RecipeDetailFragment) fragments.get(currentItem);
            // The hint is shown only when the footer was seen and the recipe is not yet collected.
            boolean satisfyShow = detailFragment.footerWasVisible() && !detailFragment.isCollected();
            if (!satisfyShow)
                return false;
            // A search entry uses its own flag first; once that flag is set it falls through to
            // the flag shared with other sources, so it can show one more time.
            if ("search".equals(enterSourceType)) {
                if (!UserManager.getInstance().isFromSearchCollectionHinted()) {
                    UserManager.getInstance().setFromSearchCollectionHinted(true);
                    showCollectionHintDialog(detailFragment);
                    return true;
                }
            }
            if (!UserManager.getInstance().isFromOtherCollectionHinted()) {
                UserManager.getInstance().setFromOtherCollectionHinted(true);
                showCollectionHintDialog(detailFragment);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static final String ADD_COLLECT = "加入收藏";
    private static final String NORMAL = "一般";
    private static final String EXIT = "退出";

    private void showCollectionHintDialog(final RecipeDetailFragment detailFragment) {
        // Dismisses any earlier dialog so that two are never open at once.
        dismissCollectionHintDialog();
        collectionHintDialog = new CollectionHintDialog(this) {
            @Override
            protected void onUsefulClick() {
                if (detailFragment != null) {
                    detailFragment.checkAddCollection();
                }
                // Unlike the other two buttons, this one leaves the activity open.
                trackCollectionHint(ADD_COLLECT);
            }

            @Override
            protected void onUnusefulClick() {
                trackCollectionHint(NORMAL);
                finish();
            }

            @Override
            protected void onClose() {
                trackCollectionHint(EXIT);
                finish();
            }
        };
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width is the screen width minus 80 density-independent pixels; for example, 1080 pixels
        // at density 3 gives 840 pixels.
        collectionHintDialog.width((int) (metrics.widthPixels - 80 * metrics.density))
                .setCanceled(false)
                .setCanceledOnTouchOutside(false);
        collectionHintDialog.show();
    }

    private void trackCollectionHint(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("t", type);
        // The event name depends on the entry source, and the key "t" carries the label of the
        // button pressed.
        TrackHelper.track(this, "search".equals(enterSourceType) ? "search_recipeal_detail_show_sc_alert_click" :
                "recipeal_detail_show_sc_alert_click", map);
    }

    private void dismissCollectionHintDialog() {
        if (collectionHintDialog != null) {
            collectionHintDialog.dismiss();
            // Set to null so that a later call, for example from onDestroy, does nothing.
            collectionHintDialog = null;
        }
    }

    private void releaseAnim() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }
}
