/*
 * Builds the search page, whose list header holds recent search tags, hot keywords (with an
 * optional banner card) and a hot-category grid, and whose body lists recipe browse history a page
 * at a time behind a "look more" footer. initData sets things up in a fixed order: it creates the
 * category adapter, then the adapters and header through initRecyclerView and initHeadView, then
 * loads both local lists from their DAOs, then creates the ad helpers. The two remote header lists
 * arrive asynchronously and fill their widgets when they return. EventBus events drive later
 * refreshes: a successful search reloads both lists from page 0 and requests an interstitial, and
 * a mask click requests a reward ad. mPage is shared between the footer click, the delete handlers
 * and the event handler.
 */
package cn.ellarex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.InterstitialAdHelper;
import cn.ellarex.ad.MaskRewordAdHelper;
import cn.ellarex.bean.HistorySearchBean;
import cn.ellarex.bean.HotClassify;
import cn.ellarex.bean.RecipeBrowserHistoryBean;
import cn.ellarex.event.GoMActivityModel;
import cn.ellarex.event.HideAdEvent;
import cn.ellarex.event.SearchRecipeEvent;
import cn.ellarex.fragment.adapter.HotClassifyFSearchAdapter;
import cn.ellarex.http.yumi.HttpClient;
import cn.ellarex.http.yumi.Result;
import cn.ellarex.model.HistorySearchModel;
import cn.ellarex.model.HotSearchBean;
import cn.ellarex.model.IHistorySearchDao;
import cn.ellarex.model.IRecipeBrowseHistoryDao;
import cn.ellarex.model.RecipeBrowseHistoryModel;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.ApiCallBack;
import cn.ellarex.util.ApiUtil;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.util.StringUtil;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.util.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.ecook.recipesearch.RecipeSearchSdk;
import com.loopj.android.http.RequestParams;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRecordFragment extends BaseFragment {

    /**
     * Passed as the spKey of the search-result interstitial helper built in initAd.
     */
    private static final String SP_SEARCH_RESULT = "searchResult";

    /**
     * Sentinel entry appended to the hot-keyword list to mark the banner card's slot; getView and
     * the tag click listener both test for it, so a real keyword with this exact text would be
     * treated as the banner slot.
     */
    private static final String TAG_BANNER = "TAG_BANNER";

    private RecyclerView mRecyclerView;

    private TagFlowLayout mHotKeyFlowLayout;
    private RecyclerView mHistoryRecyclerView;
    private RecyclerView mHotClassifyRecyclerView;
    private HotClassifyFSearchAdapter hotClassifyFSearchAdapter;
    private View mAllClassifyView;

    /**
     * Search-history tag adapter backed by mHistorySearchData; getHistorySearchList and the clear
     * button refill that same list and then call setNewData.
     */
    private BaseQuickAdapter adapter;
    private List<HistorySearchBean> mHistorySearchData = new ArrayList<>();
    private TagAdapter<String> mHotSearchAdapter;
    private IHistorySearchDao mHistorySearchDao = new HistorySearchModel();

    private BaseSectionQuickAdapter<BrowseSection, BaseViewHolder> mSearchRecordAdapter;
    /**
     * Flat section list holding an optional title entry followed by one entry per browsed recipe;
     * the click handlers index into it by position.
     */
    private List<BrowseSection> mSearchSearchRecordData;

    /**
     * Set to 0 for a fresh load or after clearing; the footer click increments it before loading,
     * so the first "look more" click loads page 1.
     */
    private int mPage;//查看更多时的页码
    /**
     * Attached only while the most recently loaded page returned rows.
     */
    private View mShowMoreFooter;

    private IRecipeBrowseHistoryDao mRecipeBrowseHistoryDao = new RecipeBrowseHistoryModel();
    private MaskRewordAdHelper maskRewordAdHelper;
    private InterstitialAdHelper searchResultInterstitialAdHelper;
    private FrameLayout tagBannerContainer;
    /**
     * Non-null from the load in initTagBannerAd until releaseBannerAd.
     */
    private ADSuyiBannerAd tagSuyiBannerAd;


    @Override
    protected int contentView() {
        return R.layout.frg_search_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Must exist before initRecyclerView, because initHeadView sets it on the hot-category
        // grid.
        hotClassifyFSearchAdapter = new HotClassifyFSearchAdapter(R.layout.adapter_hot_classify_layout);

        // Must run first: it creates mSearchSearchRecordData, mSearchRecordAdapter and the history
        // adapter, which the two loads below dereference.
        initRecyclerView();
        getHistorySearchList();
        // mPage is still its default 0 here, so this builds the list from scratch with its title
        // entry.
        getRecipeBrowseHistoryList(mPage);

        // Created last; the event handlers null-check both helpers in case an event arrives before
        // they exist.
        initAd();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the banner together with the view; the unregister pairs with the register in
        // initListener.
        releaseBannerAd();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHindAd(HideAdEvent event){
        // Safe to repeat, since releaseBannerAd clears the field and a later onDestroyView then
        // finds nothing to release.
        releaseBannerAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchRecipeEvent(SearchRecipeEvent event){
        // Events are ignored until dataLoaded is true, because the refresh below uses adapters
        // that initData creates.
        if(dataLoaded){
            if(SearchRecipeEvent.SEARCH_SUCCESS.equals(event)){
                // Restarts paging so the browse list is rebuilt from page 0 instead of appended
                // to.
                mPage = 0;
                getHistorySearchList();
                getRecipeBrowseHistoryList(mPage);
                if(searchResultInterstitialAdHelper != null){
                    searchResultInterstitialAdHelper.loadInterstitialAd();
                }
            } else if(SearchRecipeEvent.MASK_CLICK.equals(event)){
                if(maskRewordAdHelper != null){
                    maskRewordAdHelper.loadAd("YOUR_MASK_REWARD_AD_ID");
                }
            }
        }
    }

    private void initRecyclerView() {
        mSearchSearchRecordData = new ArrayList<>();
        // Item rows use the first layout and section titles use the second; each entry's isHeader
        // flag picks convert or convertHead.
        mSearchRecordAdapter = new BaseSectionQuickAdapter<BrowseSection, BaseViewHolder>(R.layout.adapter_recipe_classify_list, R.layout.adapter_rv_browser_record_header, mSearchSearchRecordData) {
            @Override
            protected void convert(BaseViewHolder helper, BrowseSection item) {
                // t is filled only by the item constructor of BrowseSection, so only non-header
                // entries reach this method.
                RecipeBrowserHistoryBean browser = item.t;
                helper.setText(R.id.tv_title, browser.getTitle())
                        .setText(R.id.tv_author, browser.getAuthor())
                        .setText(R.id.tv_collect_count, String.format(mContext.getString(R.string.format_collect_count_s), StringUtil.getNum(browser.getCollectedNum())))
                        .setText(R.id.tv_praise_num, String.format(mContext.getString(R.string.format_praise_count_s), StringUtil.getNum(browser.getPraiseNum())))
                        .setGone(R.id.iv_play, browser.getIsHasVideo());
                ImageView icon = helper.getView(R.id.iv_img);
                ImageUtil.setWidgetNetImage(browser.getRecipeImgId(), icon);
            }

            @Override
            protected void convertHead(BaseViewHolder helper, BrowseSection item) {
                // The title's delete icon is reported through the child click listener set below,
                // not through the item click.
                helper.setText(R.id.tv_title, item.header).addOnClickListener(R.id.iv_delete);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // Inflated without a parent and handed to the adapter as its header, so it scrolls with
        // the browse list.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_rv_search_record, null);
        initHeadView(headerView);
        mSearchRecordAdapter.setHeaderView(headerView);

        mShowMoreFooter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_look_more, null);
        mShowMoreFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-increments, so with pages 0 and 1 already shown a click loads page 2 and
                // appends it.
                ++mPage;
                getRecipeBrowseHistoryList(mPage);
            }
        });

        mSearchRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Title entries are skipped, so only recipe rows open the detail screen.
                BrowseSection item = mSearchSearchRecordData.get(position);
                if (!item.isHeader) {
                    RecipeBrowserHistoryBean browser = item.t;
                    Intent intent = new Intent(activity, RecipeDetailActivity.class);
                    // The detail activity receives the recipe id under the "_id" extra.
                    intent.putExtra("_id", browser.getRecipeId());
                    startActivity(intent);
                }
            }
        });

        mSearchRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Clears all browse history, not one page. The page-0 reload then returns no
                    // rows, which empties the list, adds no title entry and removes the footer.
                    mRecipeBrowseHistoryDao.clearRecipeBrowseHistory();
                    mPage=0;
                    getRecipeBrowseHistoryList(mPage);
                    ToastUtil.show(R.string.clear_success);
                }
            }
        });

        mRecyclerView.setAdapter(mSearchRecordAdapter);
    }

    /**
     * Wraps a browse record for the section adapter: the (boolean, String) constructor makes a
     * title entry and the bean constructor makes a recipe row.
     */
    static class BrowseSection extends SectionEntity<RecipeBrowserHistoryBean> {

        public BrowseSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public BrowseSection(RecipeBrowserHistoryBean item) {
            super(item);
        }
    }

    /**
     * Binds the list header: the history-tag row, the hot-category grid and its "all" link, the
     * clear button, and two remote requests that later fill the hot keywords and the categories.
     */
    private void initHeadView(View headerView) {
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(R.string.history_search);

        mHotKeyFlowLayout = headerView.findViewById(R.id.hotkey_flowLayout);
        mHistoryRecyclerView = headerView.findViewById(R.id.history_rl);
        mHotClassifyRecyclerView = headerView.findViewById(R.id.classify_search_rv);
        mAllClassifyView = headerView.findViewById(R.id.classify_layout);

        mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Hot categories are laid out two per row.
        mHotClassifyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        adapter = new BaseQuickAdapter<HistorySearchBean, BaseViewHolder>(R.layout.adapter_history_search_tag, mHistorySearchData) {
            @Override
            protected void convert(BaseViewHolder helper, HistorySearchBean item) {
                helper.setText(R.id.tv_tag_name, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position > mHistorySearchData.size()) {
                    return;
                }
                // A history tag click runs a new search with that tag's name through the search
                // SDK.
                searchListByKeyword(mHistorySearchData.get(position).getName());
            }
        });

        mAllClassifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipped when the fragment has no activity, since the handler both tracks with a
                // context and finishes the host.
                if (getActivity() != null){
                    TrackHelper.track(getContext(),"search_page_hot_classify_all_tag_click");
                    getActivity().finish();
                    // Posted sticky so a subscriber that registers after this activity finishes
                    // still receives it.
                    EventBus.getDefault().postSticky(new GoMActivityModel());
                }
            }
        });

        mHistoryRecyclerView.setAdapter(adapter);
        mHotClassifyRecyclerView.setAdapter(hotClassifyFSearchAdapter);

        // Runs before the hot-keyword request, so tagBannerContainer is already set (when ads are
        // enabled) by the time initHotTagFlowLayout checks it.
        initTagBannerAd();

        View clearIv = headerView.findViewById(R.id.iv_delete);
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears stored history first and then the in-memory list, so the tag row and
                // storage both end up empty.
                mHistorySearchDao.clearAllSearchHistory();
                mHistorySearchData.clear();
                adapter.setNewData(mHistorySearchData);
                ToastUtil.show(R.string.clear_success);

            }
        });

        RequestParams rp = new RequestParams();
        rp.put("type", "recipe");
        // The callback builds the keyword tags only when the state is "200", the list is non-null
        // and the host activity is neither finishing nor destroyed; any other state goes to
        // onFailed.
        ApiUtil.post(activity, "http://api.recipes.example/public/getHotSearchKeywords.shtml", rp, new ApiCallBack<HotSearchBean>(HotSearchBean.class) {
            @Override
            public void onSuccess(HotSearchBean result) {
                if (result != null && "200".equals(result.getState())) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        if (result.getList() != null) {
                            initHotTagFlowLayout(result.getList());
                        }
                    }
                } else {
                    onFailed();
                }
            }
        });

        // Tied to the fragment's lifecycle. Errors are ignored, and only a non-empty category list
        // replaces the grid's data, so a failed or empty reply leaves it unchanged.
        HttpClient.getInstance().get(getLifecycle(), "http://api.recipes.example/pub/system/value?name=HOT_RECIPE_CATEGORY", null, new Result<HotClassify>(HotClassify.class) {
            @Override
            public void onError(String message, IOException e) {

            }

            @Override
            public void onSuccess(HotClassify result) {
                if(result != null){
                    List<HotClassify.DataBean> dataBeans = result.getData();
                    if(dataBeans != null && dataBeans.size()>0){
                        hotClassifyFSearchAdapter.setNewData(result.getData());
                    }
                }
            }
        });
    }

    /**
     * Builds the hot-keyword tags, styles the first three, puts the banner card in the sentinel
     * slot when a banner exists, and routes tag clicks to the search SDK.
     */
    private void initHotTagFlowLayout(List<String> result) {
        if(tagBannerContainer != null){
            // Appended at the end, so the banner is always the last tag, for example the fourth
            // after three keywords. This changes the list passed in from the response.
            result.add(TAG_BANNER);
        }
        mHotSearchAdapter = new TagAdapter<String>(result) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                if(TAG_BANNER.equals(s) && tagBannerContainer != null){
                    CardView containerView = (CardView)LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hot_classify_layout_ad, parent, false);
                    // A view can have only one parent, and getView may run again on relayout, so
                    // the container is detached from its old card before it is added to the new
                    // one.
                    ViewGroup parentView = (ViewGroup)tagBannerContainer.getParent();
                    if(parentView != null){
                        parentView.removeView(tagBannerContainer);
                    }
                    containerView.addView(tagBannerContainer);
                    return containerView;
                }
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_history_search_tag, mHotKeyFlowLayout, false);
                TextView tv_tag_name = view.findViewById(R.id.tv_tag_name);
                // Positions 0, 1 and 2 get their own background and text colour as ranks one to
                // three; later positions keep the layout's default style.
                if (position == 0) {
                    tv_tag_name.setBackground(getResources().getDrawable(R.drawable.shape_search_hot_one));
                    tv_tag_name.setTextColor(Color.parseColor("#FC4A00"));
                } else if (position == 1) {
                    tv_tag_name.setBackground(getResources().getDrawable(R.drawable.shape_search_hot_two));
                    tv_tag_name.setTextColor(Color.parseColor("#FC7600"));
                } else if (position == 2) {
                    tv_tag_name.setBackground(getResources().getDrawable(R.drawable.shape_search_hot_three));
                    tv_tag_name.setTextColor(Color.parseColor("#F08E00"));
                }
                tv_tag_name.setText(s);
                return view;
            }
        };
        mHotKeyFlowLayout.setAdapter(mHotSearchAdapter);

        mHotKeyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TrackHelper.track(getActivity(), "search_page_hot_keyword_click_count");
                // The banner tag is excluded from search, but the click above has already been
                // tracked by then.
                String keyword = mHotSearchAdapter.getItem(position);
                // The banner slot is no keyword.
                if (TAG_BANNER.equals(keyword)) return true;
                searchListByKeyword(keyword);
                return true;
            }
        });

    }

    /**
     * 获取搜索历史词
     */
    private void getHistorySearchList() {
        mHistorySearchData.clear();
        // The adapter holds mHistorySearchData itself, so the list is refilled in place rather
        // than replaced. A null result from the DAO would fail in addAll.
        List<HistorySearchBean> historySearchBeen = mHistorySearchDao.querySearchHistoryKeyword();
        mHistorySearchData.addAll(historySearchBeen);
        // Called with the same list object so the adapter redraws with the refilled data.
        adapter.setNewData(mHistorySearchData);
    }

    /**
     * 获取最近浏览记录，显示在RecyclerView
     */
    private void getRecipeBrowseHistoryList(int page) {
        // Returns one page of browse records; the page size is set by the DAO.
        List<RecipeBrowserHistoryBean> mData = mRecipeBrowseHistoryDao.queryRecipeBrowseHistoryLists(page);
        // Page 0 rebuilds the list and adds the title entry only when rows exist; later pages
        // append rows with no title.
        if (page == 0) {
            mSearchSearchRecordData.clear();
            if (mData.size() > 0) {
                mSearchSearchRecordData.add(new BrowseSection(true, getString(R.string.browse_history)));
            }
        }
        for (int i = 0; i < mData.size(); i++) {
            mSearchSearchRecordData.add(new BrowseSection(mData.get(i)));
        }
        mSearchRecordAdapter.notifyDataSetChanged();
        // The footer count check keeps the footer from being added twice. An empty page removes
        // it, so after page 3 comes back empty nothing is appended and "look more" disappears.
        if (mData.size() > 0 && mSearchRecordAdapter.getFooterLayoutCount() == 0) {
            mSearchRecordAdapter.addFooterView(mShowMoreFooter);
        } else if (mData.size() == 0) {
            mSearchRecordAdapter.removeFooterView(mShowMoreFooter);
        }
    }

    private void searchListByKeyword(String keyword) {
        // Searching is left to the search SDK; this fragment only passes the keyword.
        RecipeSearchSdk.getInstance().search(keyword);
    }

    private void initAd(){
        // When the reward-ad flow for a mask ends, the SDK's current mask is removed.
        maskRewordAdHelper = new MaskRewordAdHelper(this, new MaskRewordAdHelper.OnMaskFinishListener() {
            @Override
            public void onMaskFinish() {
                RecipeSearchSdk.getInstance().removeCurrMask();
            }
        });

        // Configured with no practical show-count limit (Integer.MAX_VALUE) and an interval of
        // 20000 ms, which is 20 s, with state kept under SP_SEARCH_RESULT.
        searchResultInterstitialAdHelper = new InterstitialAdHelper.Builder()
                .activity(activity)
                .lifecycle(getLifecycle())
                .maxNum(Integer.MAX_VALUE)
                .adIndex(ADSuyiADManager.INTERSTITIAL_POSID_SEARCH_RESULT_INDEX)
                .intervalTime(20000L)
                .spKey(SP_SEARCH_RESULT)
                .build();
    }

    private void initTagBannerAd(){
        // Only when ads are enabled and the context is an Activity. Otherwise tagBannerContainer
        // stays null, and the hot-keyword list gets no banner slot.
        if (ADSuyiADManager.isShowAd() && getContext() instanceof Activity){
            // The container is created here, apart from any layout; initHotTagFlowLayout later
            // places it inside a card in the flow layout.
            tagBannerContainer = new FrameLayout(getContext());
            tagSuyiBannerAd = new ADSuyiBannerAd(this, tagBannerContainer);
            tagSuyiBannerAd.setOnlySupportPlatform("");
            tagSuyiBannerAd.setListener(new ADSuyiBannerAdListener() {
                @Override
                public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                    // The listener callbacks only log; none of them changes the layout or the
                    // keyword list.
                    Log.d("ADSuyi_Log", "onAdReceive----->"+adSuyiAdInfo.hashCode());
                }

                @Override
                public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                    Log.d("ADSuyi_Log", "onAdExpose----->" + adSuyiAdInfo.hashCode());
                }

                @Override
                public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                    Log.d("ADSuyi_Log", "onAdClick----->"+adSuyiAdInfo.hashCode());
                }

                @Override
                public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                    Log.d("ADSuyi_Log", "onAdClose----->"+adSuyiAdInfo.hashCode());
                }

                @Override
                public void onAdFailed(ADSuyiError error) {
                    // A null error is skipped so toString is never called on it.
                    if (error != null)
                        Log.d("ADSuyi_Log", "onAdFailed----->" + error.toString());
                }
            });
            tagSuyiBannerAd.loadAd("YOUR_TAG_BANNER_AD_ID");
        }
    }

    private void releaseBannerAd(){
        // Nulls the field after release, so calls from both HideAdEvent and onDestroyView release
        // the ad only once.
        if(tagSuyiBannerAd != null){
            tagSuyiBannerAd.release();
            tagSuyiBannerAd = null;
        }
    }

}
