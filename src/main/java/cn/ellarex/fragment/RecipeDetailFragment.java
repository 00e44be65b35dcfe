/*
 * Shows one recipe's detail page and lets the user share it, collect it or put its ingredients in
 * the basket. getInstance packs the type, id and last-page flag into arguments. initData reads
 * them, opens the local history, basket and collection stores, then requests the detail and the
 * extra info separately. A successful detail response binds the view holder, sets the basket and
 * collect states from local data, records history and reports to OnDetailFinishListener. A history
 * row is written only when the detail is loaded and the fragment is visible, so both the detail
 * callback and setUserVisibleHint try it. Video playback is released when the page is hidden,
 * paused or its view destroyed.
 */
package cn.ellarex.fragment;

import android.os.Bundle;

import cn.ellarex.R;
import cn.ellarex.bean.MaterialPo;
import cn.ellarex.bean.NewRecipeDetailPo;
import cn.ellarex.bean.RecipeApi;
import cn.ellarex.bean.RecipeInfoPo;
import cn.ellarex.bean.UserHistory;
import cn.ellarex.data.DbOpenHelper;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.holder.RecipeDetailViewHolder;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.util.LoginManager;
import cn.ellarex.util.ShareUtil;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.Synchronous;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.util.UserManager;
import cn.ellarex.util.WxManager;
import cn.ellarex.widget.dialog.AddBasketHintDialog;
import cn.jzvd.JzvdStd;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.j256.ormlite.dao.Dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 菜谱详情页
 *
 */

public class RecipeDetailFragment extends BaseFragment {
    /**
     * Argument keys shared by getInstance and initData.
     */
    private static final String RECIPE_TYPE = "RECIPE_TYPE";
    private static final String RECIPE_ID = "RECIPE_ID";
    private static final String IS_LAST_PAGE = "IS_LAST_PAGE";

    private RecipeDetailViewHolder recipeDetailViewHolder;

    private int recipeType;
    private String recipeId;
    private NewRecipeDetailPo recipeDetail;

    private boolean isLastPage;
    /**
     * Read from preferences in initData and cleared on the first basket add, so the hint dialog
     * appears once.
     */
    private boolean firstUseBasket;

    private Dao historyDao;
    /**
     * Id of this recipe's history row, 0 when none was found; deleting it before each insert keeps
     * one row per recipe.
     */
    private int historyId;
    private CollectDelegate collectDelegate;
    private MaterialDbAdapter materialDbAdapter;

    /**
     * Cleared in onDestroyView so a late detail response does not call into a host that is gone.
     */
    private OnDetailFinishListener onDetailFinishListener;

    public static RecipeDetailFragment getInstance(int type, String id, boolean isLastPage) {
        RecipeDetailFragment fragment = new RecipeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RecipeDetailFragment.RECIPE_TYPE, type);
        bundle.putString(RecipeDetailFragment.RECIPE_ID, id);
        bundle.putBoolean(RecipeDetailFragment.IS_LAST_PAGE, isLastPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle inState) {

        recipeDetailViewHolder = new RecipeDetailViewHolder(rootView) {
            @Override
            protected void onBackClick() {
                activity.finish();
            }

            @Override
            protected void onShareClick(boolean isWxShare) {
                share(isWxShare);
            }

            @Override
            protected void onCollectionClick(boolean isAddCollection) {
                checkAddCollection(isAddCollection);
            }

            @Override
            protected void onBasketClick(boolean isAddBasket) {
                checkAddOrRemoveBasket(isAddBasket);
            }
        };
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments there is no recipe id to load, so the host activity is closed.
        if (arguments == null) {
            activity.finish();
            return;
        }

        recipeType = arguments.getInt(RECIPE_TYPE);
        recipeId = arguments.getString(RECIPE_ID);
        isLastPage = arguments.getBoolean(IS_LAST_PAGE);
        firstUseBasket = SharedPreferencesUtil.isFirstUseBasket(activity);

        // Runs before the requests so collectDelegate and materialDbAdapter exist when the detail
        // callback reads them.
        initDbDelegate();

        getRecipeDetailData();
        getRecipeInfoData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean ignoreUserVisible() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 不可见时释放视频播放
        if (!isVisibleToUser) JzvdStd.releaseAllVideos();
        // Runs on every visibility change; checkAddHistory does nothing while hidden or before the
        // detail loads, so becoming visible later still writes history.
        checkAddHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDetailFinishListener = null;
        if (materialDbAdapter != null) {
            materialDbAdapter.close();
        }
        if (null != recipeDetailViewHolder) {
            recipeDetailViewHolder.release();
        }
        JzvdStd.releaseAllVideos();
    }

    public boolean footerWasVisible() {
        // False before initView has built the holder.
        return recipeDetailViewHolder != null && recipeDetailViewHolder.footerWasVisible();
    }

    public boolean isCollected() {
        return recipeDetailViewHolder != null && recipeDetailViewHolder.isCollected();
    }

    public void checkAddCollection() {
        if (recipeDetailViewHolder != null) {
            // Only adds: when already collected this passes false, and checkAddCollection returns
            // at once.
            checkAddCollection(!recipeDetailViewHolder.isCollected());
        }
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_recipe_detail;
    }

    public void setOnDetailFinishListener(OnDetailFinishListener onDetailFinishListener) {
        this.onDetailFinishListener = onDetailFinishListener;
    }

    private void initDbDelegate() {
        collectDelegate = new CollectDelegate(mBaseContext);

        // Database errors are printed and setup continues, so historyDao or materialDbAdapter may
        // stay null.
        try {
            historyDao = DbOpenHelper.getsIntance(mBaseContext).getHistoryDao();
            materialDbAdapter = new MaterialDbAdapter(mBaseContext);
            materialDbAdapter.open();
            // Looks up an existing history row by the "ids" column; only the first match's id is
            // kept.
            List<UserHistory> historyList = historyDao.queryForEq("ids", recipeId);
            if (historyList != null && historyList.size() > 0) {
                historyId = historyList.get(0).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRecipeDetailData() {
        RecipeApi.getRecipeDetail(recipeId, new BaseSubscriber<NewRecipeDetailPo>(getLifecycle()) {

            @Override
            public void onSuccess(BaseResult<NewRecipeDetailPo> result) {
                recipeDetail = result.getData();
                recipeDetailViewHolder.bindDetailData(recipeDetail, isLastPage);

                // Shows not-in-basket when the basket database could not be opened.
                recipeDetailViewHolder.changBasketUiState(materialDbAdapter != null && materialDbAdapter.isInBasket(recipeId));
                recipeDetailViewHolder.changCollectUiState(collectDelegate.isRecipeCollectedAtLocal(recipeId));

                // Writes history now if the page is already visible; otherwise setUserVisibleHint
                // does it later.
                checkAddHistory();

                if (onDetailFinishListener != null) {
                    onDetailFinishListener.onDetailFinish(true);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                toast(message);
                // On failure the holder shows its empty state and the listener receives false.
                recipeDetailViewHolder.showEmpty();

                if (onDetailFinishListener != null) {
                    onDetailFinishListener.onDetailFinish(false);
                }
            }
        });
    }

    private void getRecipeInfoData() {
        RecipeApi.getRecipeInfo(recipeId, new BaseSubscriber<RecipeInfoPo>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<RecipeInfoPo> result) {
                RecipeInfoPo recipeInfo = result.getData();
                // Independent of the detail request; failures fall to BaseSubscriber's default
                // handling.
                recipeDetailViewHolder.bindDetailInfo(recipeInfo);
            }
        });
    }


    private void checkAddHistory() {
        // Both the loaded detail and visibility are required, so a page that is preloaded but
        // hidden adds no history.
        if (recipeDetail != null && getUserVisibleHint()) {
            // Deletes the earlier history row of this recipe before inserting a fresh one.
            if (historyId > 0) {
                try {
                    historyDao.deleteById(historyId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            insertHistory(recipeDetail);
        }
    }

    private void insertHistory(NewRecipeDetailPo recipeDetail) {
        try {
            UserHistory userHistory = new UserHistory();
            userHistory.setIds(recipeDetail.getId());
            userHistory.setName(recipeDetail.getName());
            userHistory.setType(recipeType);
            userHistory.setImageid(recipeDetail.getImageid());
            userHistory.setAuthorName(recipeDetail.getAuthorname());
            historyDao.create(userHistory);
            // The id that create assigns is kept so the next visit deletes this row before
            // inserting again.
            historyId = userHistory.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAddCollection(boolean needAdd) {
        // Only adding is handled; removal requests, or clicks before the detail loads, do nothing.
        if (!needAdd || recipeDetail == null) {
            return;
        }

        if (UserManager.getInstance().isLogin()) {
            // A Synchronous task is started only for logged-in users; the local collect below runs
            // either way.
            new Synchronous(recipeDetail.getId(), "", activity).start();
        }

        // The UI state, toast and interstitial event follow only when the local collect returns
        // true.
        if (collectDelegate.collectRecipeAtLocal(
                recipeDetail.getId(),
                recipeDetail.getName(),
                recipeDetail.getAuthorname(),
                recipeDetail.getImageid())) {
            recipeDetailViewHolder.changCollectUiState(true);
            toast(R.string.collect_success);
            // 显示插屏广告
            EventBus.getDefault().post("EVENT_DETAIL_COLLECT_BASKET_SHOW_INTERSTITIAL");
        }
    }

    private void checkAddOrRemoveBasket(boolean isAddBasket) {
        // With no materials there is nothing to add or remove.
        if (recipeDetail == null || recipeDetail.getMaterialList() == null || recipeDetail.getMaterialList().size() <= 0) {
            return;
        }

        TrackHelper.track(mBaseContext,"page_detail_basket_click");
        // Both adding and removing need login; logged-out users are sent to the login screen
        // instead.
        if (!UserManager.getInstance().isLogin()) {
            LoginManager.startLogin(mBaseContext);
            return;
        }

        if (!isAddBasket) {
            // Deletes the basket rows stored under this recipe id and shows not-in-basket.
            materialDbAdapter.deleteData(recipeId);
            recipeDetailViewHolder.changBasketUiState(false);
            return;
        }

        // On first use the items are added only from the dialog's onKnown; the flag is saved as
        // soon as the dialog shows, so the hint never appears again.
        if (firstUseBasket) {
            firstUseBasket = false;

            final AddBasketHintDialog addBasketHintDialog = new AddBasketHintDialog(activity) {
                @Override
                protected void onKnown() {
                    addBasket(recipeDetail);
                }
            };
            addBasketHintDialog.show();

            SharedPreferencesUtil.saveIsFirstUseBasket(mBaseContext, false);
        } else {
            addBasket(recipeDetail);
        }
    }

    private void addBasket(NewRecipeDetailPo recipeDetail) {
        for (MaterialPo materialPo : recipeDetail.getMaterialList()) {
            String name = materialPo.getName();
            // A null dosage is stored as an empty string.
            String dosage = materialPo.getDosage() == null ? "" : materialPo.getDosage();
            // nanoTime is monotonic rather than wall-clock time, so rows inserted in this loop get
            // increasing values.
            long timestamp = System.nanoTime();

            materialDbAdapter.insertData(name, materialPo.getId(), dosage, recipeDetail.getId(),
                    recipeDetail.getName(), recipeDetail.getImageid(), timestamp, 0);
        }
        recipeDetailViewHolder.changBasketUiState(true);
        // 显示插屏广告
        EventBus.getDefault().post("EVENT_DETAIL_COLLECT_BASKET_SHOW_INTERSTITIAL");
    }

    private void share(boolean isWechat) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("type", (isWechat ? "微信" : "朋友圈"));
        // The click is tracked even when the detail has not loaded; sharing itself needs
        // recipeDetail.
        TrackHelper.track(activity, "recipedetails_top_right_icon_click", map);

        if (recipeDetail != null) {
            WxManager.getInstance().share(activity, ShareUtil.getRecipeShareContent(
                    isWechat, recipeDetail.getId(),
                    recipeDetail.getName(),
                    recipeDetail.getDescription(),
                    recipeDetail.getImageid()));
        }
    }

    public interface OnDetailFinishListener {
        /**
         * Receives true after the detail binds and false after the detail request fails.
         */
        void onDetailFinish(boolean isSuccess);
    }
}
