/*
 * Shows a paged list of recipes fetched by POST, with pull-to-refresh, load-more and feed ads
 * inserted into the list. initView builds the list and adapter, and initListener routes both
 * refresh gestures to doSearch. initData then creates the ad helpers and starts the first refresh.
 * Each response either replaces or appends the adapter data and stores the last recipe id as the
 * cursor for the next page. It then hands the list to the ad loader, whose render callback, or
 * loadNativeAd directly when ads are off, finishes the refresh layout. Once onDestroyView sets
 * isDestroy, callbacks that are still in flight leave the view alone.
 */
package cn.ellarex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.MaskRewordAdHelper;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.model.CollectionRecipeBean;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.ui.adapter.NewLastHotRecipeAdapterV2;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.widget.MySmartRefreshLayout;
import cn.brisafen.adadapter_controller.information.position.OffsetInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 最新菜谱
 */
public class NewLastRecipeFragmentV2 extends BaseFragment {
    private MySmartRefreshLayout refreshLayout;
    private NewLastHotRecipeAdapterV2 homeAdapter;
    private OffsetInformationAdLoadPositionStrategy<AdMultiItem<SpecialRecipePo>> informationAdLoader;
    /**
     * isDestroy becomes true in onDestroyView and makes late HTTP callbacks return early;
     * isNoMoreData keeps the last page's emptiness so the ad render callback can finish the layout
     * with the right flag.
     */
    private boolean isDestroy, isNoMoreData;
    /**
     * Also decides whether a response replaces the list (0) or is appended to it (1), and is
     * passed to every refreshLayout.finish call.
     */
    private int loadType; // 0刷新 1 加载
    /**
     * Paging cursor sent as "id": "0" asks for the first page, and after each non-empty page it
     * holds the id of that page's last recipe.
     */
    private String lastId = "0";
    /**
     * Replaced in initData by the "type" argument, so this default only lasts until then.
     */
    private String type = "latest";
    private MaskRewordAdHelper maskRewordAdHelper; // 流量主广告帮助类

    @Override
    protected void initView(Bundle inState) {
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        isDestroy = false;

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The mask index given here is replaced with -1 by the reward ad helper's callback in
        // initAd.
        recyclerView.setAdapter(homeAdapter = new NewLastHotRecipeAdapterV2(ADSuyiADManager.getMaskIndex(2)));
    }

    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadType = 1;
                doSearch();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadType = 0;
                // Resetting the cursor makes a refresh fetch from the first page again.
                lastId = "0";
                doSearch();
            }
        });
        homeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
          int vId = view.getId();
          //解锁广告
            if (R.id.tvMaskView == vId) {
                // maskRewordAdHelper is created in initAd, which runs from initData.
                maskRewordAdHelper.loadAd("YOUR_REWARD_AD_POSITION_ID");
            }
        });

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdMultiItem<SpecialRecipePo> item = homeAdapter.getItem(position);
                // Entries that carry no recipe are skipped, so they open nothing.
                if (item == null || item.getItem() == null) {
                    return;
                }
                SpecialRecipePo detailPo = item.getItem();
                RecipeDetailActivity.start(view.getContext(), detailPo.getId(), 0, "recommend_week_meals");
            }
        });
    }

    @Override
    protected void initData() {
        // With no arguments an empty type is sent; with arguments lacking the key, getString
        // yields null.
        type = getArguments() == null ? "" : getArguments().getString("type");
        // Must run before autoRefresh, because the response handler uses informationAdLoader.
        initAd();
        // 自动刷新
        refreshLayout.autoRefresh();
    }

    private void doSearch() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("id", lastId);
        params.put("version", "13.5");
        HttpRequestUtils.postHome("http://api.recipes.example/public/getRecipeListByType.shtml", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String content) {
                // refreshLayout and the adapter belong to a view that is already gone, so the
                // response is dropped.
                if (isDestroy) return;
                CollectionRecipeBean dataBean = JsonToObject.jsonToCollectionRecipeBean(content);
                List<SpecialRecipePo> list = dataBean == null ? null : dataBean.getList();
                List<AdMultiItem<SpecialRecipePo>> listItem = AdMultiItem.createAdMultiItemList(list);
                if (loadType == 0) {
                    // 刷新重置广告
                    informationAdLoader.resetConfig();
                    homeAdapter.setNewData(listItem);
                } else {
                    homeAdapter.addData(listItem);
                }

                // An empty page ends paging: both flags are passed as true and no ads are loaded.
                isNoMoreData = listItem.isEmpty();
                if (isNoMoreData) {
                    refreshLayout.finish(loadType, true, true);
                } else {
                    // If reading the last id throws, the previous cursor is kept and ads still
                    // load.
                    try {
                        // 获取当前最后一个id
                        lastId = listItem.get(listItem.size() - 1).getItem().getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadNativeAd();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (!isDestroy) {
                    // A failed request finishes the current refresh or load-more with both flags
                    // false.
                    refreshLayout.finish(loadType, false, false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroy = true;
        if (informationAdLoader != null) {
            // Releases the ad loader together with the view, since its callbacks touch the
            // adapter.
            informationAdLoader.destroy();
        }
    }

    private void initAd() {
        maskRewordAdHelper = new MaskRewordAdHelper(this, () -> homeAdapter.setMaskIndex(-1));

        // 匿名子类用于携带泛型类型信息
        informationAdLoader = new OffsetInformationAdLoadPositionStrategy.Builder<AdMultiItem<SpecialRecipePo>>(getActivity(), new AdMultiItem<SpecialRecipePo>() {
        }
                .getClass())
                .setAdIndex(5)
                .setAdOffset(3)
                .setInitLastPos(-1)
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<SpecialRecipePo>>() {
                    @Override
                    public void onAdManualInsert(int index, AdMultiItem<SpecialRecipePo> adItem) {
                        // The strategy chooses the index; inserting shifts later adapter items
                        // down by one.
                        homeAdapter.addData(index, adItem);
                    }

                    @Override
                    public void onAdClose(int index) {
                        homeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAdClick(int index) {

                    }

                    @Override
                    public void onRenderUI() {
                        // Ads load only after a non-empty page, so isNoMoreData is false when this
                        // fires from loadNativeAd.
                        refreshLayout.finish(loadType, true, isNoMoreData);
                    }
                })
                .build();
    }

    private void loadNativeAd() {
        if (ADSuyiADManager.isShowAd()) {
            // The full adapter data is passed so the strategy can place ads across all pages.
            informationAdLoader.loadAd(homeAdapter.getData());
        } else {
            // With ads off, the layout is finished right away instead of waiting for onRenderUI.
            refreshLayout.finish(loadType, true, isNoMoreData);
        }
    }

    /**
     * 内容布局
     *
     * @return 布局资源id
     */
    @Override
    protected int contentView() {
        return R.layout.fragment_last_recipe;
    }


}
