/*
 * The home tab screen: a refreshable list of recipe albums paged by the id of the last album
 * received, topped by a header holding JiaChangCai albums plus hot and newest recipe lists, with
 * native ads mixed into both the album list and the hot list. initView builds the list and header,
 * initListener wires clicks, refresh callbacks and the event bus, and initData creates the ad
 * loaders, starts the header requests and triggers an automatic refresh. onRefresh and onLoadMore
 * both go through getHomeListData, which replaces or appends data, moves the cursor and then
 * either finishes the refresh layout itself or hands that over to the album ad loader's
 * onRenderUI. loadType and isNoMoreData are fields because that finish can happen in a later ad
 * callback.
 */
package cn.ellarex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.CstInformationLastLoadStrategy;
import cn.ellarex.adapter.HomeHotAdapter;
import cn.ellarex.adapter.TabHomeAdapter;
import cn.ellarex.api.HomeApi;
import cn.ellarex.api.JiaChangCaiRecipeApi;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.JiaChangCaiAlbum;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.bean.RecipeAlbum;
import cn.ellarex.event.HomeScrollToTopEvent;
import cn.ellarex.model.Recipe;
import cn.ellarex.subscriber.JiaChangCaiAlbumTypeSubscriber;
import cn.ellarex.ui.NewSearchActivityV2;
import cn.ellarex.ui.activities.RecipeAlbumDetailActivity;
import cn.ellarex.widget.HomeHeaderView;
import cn.ellarex.widget.MySmartRefreshLayout;
import cn.brisafen.adadapter_controller.information.position.OffsetInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.dalletia.operating.listener.SimpleMaterialListener;
import com.dalletia.operating.widget.OperatingMaterialView;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabHomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    private MySmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OperatingMaterialView operatingMaterialView;

    private TabHomeAdapter tabHomeAdapter;
    /**
     * Paging cursor sent with each album request: the id of the last album on the latest non-empty
     * page, emptied by onRefresh so the first page is fetched.
     */
    private String lastRecipeId = "";
    /**
     * 0 for refresh and 1 for load more, passed to refreshLayout.finish; kept in a field so
     * onRenderUI and loadNativeAd can end the right action after the request callback has
     * returned.
     */
    private int loadType = 0;

    private HomeHeaderView homeHeaderView;

    /**
     * Ad loader for the hot recipe list in the header; its ads go to the header, not to
     * tabHomeAdapter.
     */
    private CstInformationLastLoadStrategy<AdMultiItem<Recipe>> hotInformationAdLoader;

    /**
     * True when the latest page came back empty; handed to finish to mark load more as exhausted.
     */
    private boolean isNoMoreData;
    /**
     * Ad loader for the album list; its callbacks insert into tabHomeAdapter and finish the
     * refresh layout.
     */
    private OffsetInformationAdLoadPositionStrategy<AdMultiItem<RecipeAlbum>> informationAdLoader;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        operatingMaterialView = findViewById(R.id.operatingMaterialView);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        tabHomeAdapter = new TabHomeAdapter(activity);
        recyclerView.setAdapter(tabHomeAdapter);

        homeHeaderView = new HomeHeaderView(activity);
        tabHomeAdapter.addHeaderView(homeHeaderView);
    }

    @Override
    protected void initListener() {
        // Paired with the unregister in onDestroyView so the subscriber is released together with
        // its view.
        EventBus.getDefault().register(this);
        findViewById(R.id.llSearch).setOnClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        tabHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdMultiItem<RecipeAlbum> adMultiItem = tabHomeAdapter.getItem(position);
            // Entries without an album are ignored, so tapping them opens nothing.
            if (adMultiItem == null || adMultiItem.getItem() == null) {
                return;
            }

            RecipeAlbumDetailActivity.start(activity, adMultiItem.getItem().getId());
        });
    }

    @Override
    protected void initData() {
        // The ad loaders must exist before any album or hot-list response arrives, because
        // getHomeListData uses informationAdLoader without a null check; so initInformationAdLoad
        // runs before the requests and before autoRefresh.
        initOperatingView();
        initInformationAdLoad();
        getJiaChangCaiRecipeData();
        getHotNewestRecipeData("hotest");
        getHotNewestRecipeData("latest");
        // autoRefresh ends up in onRefresh, which loads the first album page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_tab_home;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (R.id.llSearch == i) {
            NewSearchActivityV2.start(activity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeScrollToTopEvent(HomeScrollToTopEvent event) {
        // Triggered by a HomeScrollToTopEvent posted elsewhere; handled on the main thread as the
        // RecyclerView requires.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getHomeListData(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh starts again from the first page.
        lastRecipeId = "";
        getHomeListData(0);
    }

    private void initOperatingView() {
        operatingMaterialView.setAutoHide(true);
        operatingMaterialView.bindScrollWithAnim(recyclerView, 300);
        // The bound scroll lets the floating view hide with a 300 ms animation while the list
        // scrolls.
        operatingMaterialView.render("buoy", this.getLifecycle(), new SimpleMaterialListener<>());
    }

    private void getHomeListData(int type) {
        loadType = type;
        HomeApi.getHomeData(lastRecipeId, new BaseSubscriber<List<RecipeAlbum>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<List<RecipeAlbum>> listBaseResult) {
                List<RecipeAlbum> list;
                // Null data is treated as an empty page, which ends paging below.
                if (listBaseResult.getData() == null) {
                    list = new ArrayList<>();
                } else {
                    list = listBaseResult.getData();
                }
                List<AdMultiItem<RecipeAlbum>> data = AdMultiItem.createAdMultiItemList(list);
                // A refresh resets the ad loader so ad positions are computed again from the new
                // first page before the list is replaced.
                if (type == 0) {
                    informationAdLoader.resetConfig();
                    tabHomeAdapter.setNewData(data);
                } else {
                    tabHomeAdapter.addData(data);
                }
                // Example: a page of 10 albums moves the cursor to the 10th album's id and loads
                // ads, while an empty page finishes at once with success and no more data, with no
                // ad request.
                isNoMoreData = list.isEmpty();
                if (!isNoMoreData) {
                    lastRecipeId = list.get(list.size() - 1).getId();
                    loadNativeAd();
                } else {
                    refreshLayout.finish(type, true, true);
                }
            }

            @Override
            public void onFailed(int statusCode, String message) {
                // Failure ends the refresh or load more as unsuccessful; the cursor is left as is,
                // so a retry asks for the same page.
                refreshLayout.finish(type, false, false);
            }
        });
    }

    private void loadNativeAd() {
        // With ads off the layout is finished here; with ads on, finishing waits for the ad
        // loader's onRenderUI callback.
        if (ADSuyiADManager.isShowAd()) {
            informationAdLoader.loadAd(tabHomeAdapter.getData());
        } else {
            refreshLayout.finish(loadType, true, isNoMoreData);
        }
    }

    private void getJiaChangCaiRecipeData() {
        // Two independent requests fill the header; each result is applied when it arrives, in
        // whichever order.
        JiaChangCaiRecipeApi.getAlbumTypeList(1, Integer.MAX_VALUE, new JiaChangCaiAlbumTypeSubscriber(getLifecycle(), 1) {
            @Override
            protected void onSuccess(JiaChangCaiAlbum data) {
                homeHeaderView.setJiaChangCaiAlbum(data);
            }
        });
        JiaChangCaiRecipeApi.getAlbumDetail(1, 1, 10, new BaseSubscriber<JiaChangCaiData>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<JiaChangCaiData> dataBaseResult) {
                // Null data passes a null list on to the header.
                homeHeaderView.setJiaChangCaiList(dataBaseResult.getData() == null ? null : dataBaseResult.getData().getAlbumBos());
            }
        });
    }

    private void getHotNewestRecipeData(String type) {
        // Used for both "hotest" and "latest"; the type is captured so the response goes to the
        // matching header list.
        HomeApi.getRecommendRecipeListByType(type, "0", new BaseSubscriber<List<Recipe>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<List<Recipe>> listBaseResult) {
                setHotNewestData(type, listBaseResult.getData());
            }
        });
    }

    private void setHotNewestData(String type, List<Recipe> data) {
        // A null response becomes an empty list, so the header list is cleared rather than
        // skipped.
        if (data == null) {
            data = new ArrayList<>();
        }

        if ("hotest".equals(type)) {
            homeHeaderView.setHotRecipeList(data);
            HomeHotAdapter homeHotAdapter = homeHeaderView.getHotAdapter();
            // Ads are only requested when the hot list holds more than two recipes, the loader
            // exists and ads are enabled: 2 recipes give no ad, 3 trigger a reset and a load.
            if (homeHotAdapter != null && homeHotAdapter.getData().size() > 2 && hotInformationAdLoader != null && ADSuyiADManager.isShowAd()) {
                hotInformationAdLoader.resetConfig();
                hotInformationAdLoader.loadAd(homeHotAdapter.getData());
            }
        } else {
            homeHeaderView.setNewestRecipeList(data);
        }
    }

    private void initInformationAdLoad() {
        // The empty anonymous subclass supplies a concrete Class object for the item type, which a
        // generic type parameter cannot give at runtime.
        hotInformationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Recipe>>(activity, new AdMultiItem<Recipe>() {
        }.getClass())
                .setAdIndex(6) // 插入的广告位置
                .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<Recipe>>() {

                    @Override
                    public void onAdManualInsert(AdMultiItem<Recipe> adT) {
                        // 手动添加广告条目
                        if (homeHeaderView != null) {
                            // Guarded against a null header, since this runs from an ad callback.
                            homeHeaderView.addHotInformationAd(adT);
                        }
                    }

                    @Override
                    public void onRenderUI() {

                    }

                    @Override
                    public void onAdClose(int position) {

                    }

                    @Override
                    public void onAdClick(int position) {

                    }
                })
                .build();

        informationAdLoader = new OffsetInformationAdLoadPositionStrategy.Builder<AdMultiItem<RecipeAlbum>>(getActivity(), new AdMultiItem<RecipeAlbum>() {
        }.getClass())
                .setAdIndex(0) // 插入的广告位置
                .setAdOffset(4) // 单次偏移量
                .setInitLastPos(-3) // 上次加载的最后一条的数据和广告中间的间隔
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<RecipeAlbum>>() {
                    @Override
                    public void onAdManualInsert(int position, AdMultiItem<RecipeAlbum> adItem) {
                        // 手动添加广告条目
                        tabHomeAdapter.addData(position, adItem);
                    }

                    @Override
                    public void onRenderUI() {
                        refreshLayout.finish(loadType, true, isNoMoreData);
                    }

                    @Override
                    public void onAdClose(int position) {
                        tabHomeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAdClick(int position) {

                    }
                })
                .build();
    }
}
