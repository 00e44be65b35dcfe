/*
 * Shows a paged vertical list of recipes for the subclass id passed in the starting intent, mixed
 * with feed ads and a reward-ad mask. A pull-to-refresh or load-more gesture sets loadType and
 * calls doSearch, which posts id and page, wraps the returned recipes as AdMultiItem entries, and
 * either replaces or appends them in the adapter. When a page is non-empty, the page counter
 * advances and loadNativeAd runs, so the refresh layout is finished only after the ad loader
 * reports onRenderUI, or at once when ads are off. An empty page finishes the layout immediately
 * with the no-more-data flag set. initAd must run before the first autoRefresh because doSearch
 * uses informationAdLoader.
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.MaskRewordAdHelper;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.model.CollectionRecipeBean;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.ui.adapter.NewLastHotRecipeAdapterV2;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.util.ThemeUtil;
import cn.ellarex.widget.MySmartRefreshLayout;
import cn.brisafen.adadapter_controller.information.position.OffsetInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class NewSecondClassficationActivityV2 extends BaseActivity {

    private NewLastHotRecipeAdapterV2 classficationAdapter;
    private MySmartRefreshLayout refreshLayout;

    /**
     * Holds 0 for a refresh and 1 for a load-more, and is passed as the first argument to every
     * refreshLayout.finish call.
     */
    private int loadType;
    /**
     * Next page to request: it is reset to 0 on refresh and advanced only after a non-empty page,
     * so a failed request leaves it pointing at the same page for the next attempt.
     */
    private int page = 0;
    private String id = "";
    /**
     * Set from the latest response and read later, when the ad loader's onRenderUI or loadNativeAd
     * finishes the layout.
     */
    private boolean isNoMoreData = false;

    // 信息流广告
    private OffsetInformationAdLoadPositionStrategy<AdMultiItem<SpecialRecipePo>> informationAdLoader;
    private MaskRewordAdHelper maskRewordAdHelper;

    /**
     * The title and id extras are read back in initView; the source type, stored under the
     * page_recipe_detail_count_v3 key, is forwarded to RecipeDetailActivity when an item is
     * clicked.
     */
    public static void start(Context context, String id, String title, String sourceType) {
        Intent intent = new Intent(context, NewSecondClassficationActivityV2.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("page_recipe_detail_count_v3", sourceType);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.new_second_classfication_activity_v2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ThemeUtil.setStatusBarTransparent(this, true, false);
        RecyclerView mFRecyclerView = findViewById(R.id.refreshable_view);
        TextView mTvTitle = findViewById(R.id.intitle);
        RelativeLayout mLayBack = findViewById(R.id.backlayout);
        mLayBack.setOnClickListener(view -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        String from = getIntent().getStringExtra("page_recipe_detail_count_v3");

        id = getIntent().getStringExtra("id");
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mFRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with the mask index from ADSuyiADManager.getMaskIndex(2); tapping
        // tvMaskView in a row loads a reward ad, and the helper's callback in initAd sets the
        // index to -1.
        classficationAdapter = new NewLastHotRecipeAdapterV2(ADSuyiADManager.getMaskIndex(2));
        mFRecyclerView.setAdapter(classficationAdapter);
        classficationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.tvMaskView == view.getId()) {
                maskRewordAdHelper.loadAd("YOUR_MASK_REWARD_AD_POS_ID");
            }
        });
        classficationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdMultiItem<SpecialRecipePo> adMultiItem = classficationAdapter.getItem(position);
                // Rows with no recipe item are ignored, so tapping them opens nothing.
                if (adMultiItem == null || adMultiItem.getItem() == null) return;
                SpecialRecipePo mData = adMultiItem.getItem();
                RecipeDetailActivity.start(view.getContext(), mData.getId(), 0, from);
            }
        });


        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadType = 1;
                doSearch();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadType = 0;
                // A refresh starts over from page 0, because the result replaces the whole list.
                page = 0;
                doSearch();
            }
        });
        // initAd comes before autoRefresh because the first doSearch response calls
        // informationAdLoader.resetConfig and, later, loadAd.
        initAd();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {

    }

    private void doSearch() {
        RequestParams mParams = new RequestParams();
        mParams.put("id", id);
        mParams.put("page", page + "");
        mParams.put("version", "13.5");
        HttpRequestUtils.postHome("http://api.recipes.example/public/getContentsBySubClassid.shtml", mParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                // Responses that arrive after the activity is destroyed are dropped, since
                // onDestroy has already destroyed the ad loader.
                if (isDestroyed()) return;
                CollectionRecipeBean result = JsonToObject.jsonToCollectionRecipeBean(s);
                List<AdMultiItem<SpecialRecipePo>> itemList = AdMultiItem.createAdMultiItemList(result != null ? result.getList() : null);
                // A refresh resets the ad loader and replaces the list, while a load-more appends
                // to it. For example, a refresh posts page 0, gets 10 recipes and moves page to 1;
                // the next load-more posts page 1 and appends its recipes.
                if (loadType == 0) {
                    informationAdLoader.resetConfig();
                    classficationAdapter.setNewData(itemList);
                } else {
                    classficationAdapter.addData(itemList);
                }
                isNoMoreData = itemList.isEmpty();
                // An empty page ends the gesture here; a non-empty page leaves finishing to
                // loadNativeAd or the ad callback.
                if (isNoMoreData) {
                    refreshLayout.finish(loadType, true, true);
                } else {
                    // 增加页码
                    ++page;
                    loadNativeAd();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                // On failure, page and the list are left as they were, and finish is called with
                // both flags false.
                if (!isDestroyed())
                    refreshLayout.finish(loadType, false, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
    }

    /**
     * 信息流广告初始化
     */
    private void initAd() {
        // The reward helper's callback sets the adapter's mask index to -1.
        maskRewordAdHelper = new MaskRewordAdHelper(this, () -> classficationAdapter.setMaskIndex(-1));

        // The anonymous AdMultiItem subclass hands the builder the item class, and the loader adds
        // its ad entries into the adapter at the position it reports through onAdManualInsert.
        informationAdLoader = new OffsetInformationAdLoadPositionStrategy.Builder<>(this,
                new AdMultiItem<SpecialRecipePo>() {
                }.getClass())
                .setAdIndex(ADSuyiADManager.NATIVE_POSID_RECIPE_LIST_INDEX)
                .setAdOffset(3)
                .setInitLastPos(-1)
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<SpecialRecipePo>>() {
                    @Override
                    public void onAdManualInsert(int position, AdMultiItem<SpecialRecipePo> data) {
                        classficationAdapter.addData(position, data);
                    }

                    @Override
                    public void onRenderUI() {
                        // When ads are shown, this is where a non-empty page's refresh or
                        // load-more is finished, using the loadType and isNoMoreData left by the
                        // last response.
                        refreshLayout.finish(loadType, true, isNoMoreData);
                    }

                    @Override
                    public void onAdClick(int position) {
                    }

                    @Override
                    public void onAdClose(int i) {
                        // Closing an ad redraws every row instead of removing a single position
                        // here.
                        classficationAdapter.notifyDataSetChanged();
                    }

                })
                .build();
    }

    /**
     * 加载信息流广告，不展示广告时直接结束刷新
     */
    private void loadNativeAd() {
        if (ADSuyiADManager.isShowAd()) {
            // The loader receives the adapter's whole current list, not just the newest page.
            informationAdLoader.loadAd(classficationAdapter.getData());
        } else {
            refreshLayout.finish(loadType, true, isNoMoreData);
        }
    }
}
