/*
 * Shows the user's collected recipes in a three-column grid. When none exist, it swaps to an
 * empty-state grid of recommended recipes, with a header of recent browsing history and a button
 * that collects every recommendation at once. A pull-to-refresh layout drives loading: refresh
 * always asks the collect delegate for collection page 0, and load-more pages either the
 * collection or the recommendations, depending on the type field. Collected items accumulate in
 * mCollectionIRepiceItemsList, which both the main grid and the template grid read, while
 * recommendations live in mSpecialRecipePo. EventBus messages trigger reloads and switch an edit
 * mode in which items can be selected and removed in bulk.
 */
package cn.ellarex.fragment.yumi;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.bean.CollectItem;
import cn.ellarex.bean.CollectionResponse;
import cn.ellarex.bean.UserHistory;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.DbOpenHelper;
import cn.ellarex.event.FragmentRefresh;
import cn.ellarex.event.GLMsg;
import cn.ellarex.event.Zero;
import cn.ellarex.fragment.AbstractFragment;
import cn.ellarex.fragment.yumi.adapter.CollectionRecipeAdapter;
import cn.ellarex.fragment.yumi.adapter.EmptyCollectionRepiceAdapter;
import cn.ellarex.fragment.yumi.adapter.HistoryAdapter;
import cn.ellarex.fragment.yumi.model.CollectionIRepiceItems;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.model.CollectionRecipeBean;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.ui.activities.NewHistoryActivityV2;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.GlideUtils;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.util.LoginManager;
import cn.ellarex.util.Synchronous;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.util.UserManager;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the select-all and remove buttons itself as their click listener. Every view field stays
 * null until initView has run.
 */
public class NewCollectionRecipeFragment extends AbstractFragment implements View.OnClickListener {

    /**
     * Performs the local and remote collect, cancel and list calls for recipes; created in
     * initView with the hosting activity.
     */
    protected CollectDelegate mCollectDelegate;

    private MySmartRefreshLayout refreshLayout;

    /**
     * 0 means the current request is a refresh and replaces the lists, 1 means load-more and
     * appends. It is also passed to refreshLayout.finish so that the matching indicator stops.
     */
    protected int mLoadType = 0;

    /**
     * Zero-based page number sent by both the collection and the recommendation requests; reset to
     * 0 on refresh and incremented on load-more.
     */
    private int mPage;

    /**
     * Backing list shared by recipeAdapter and templateAdapter, so a change made for either grid
     * appears in both.
     */
    protected List<CollectionIRepiceItems> mCollectionIRepiceItemsList = new ArrayList<>();

    private RecyclerView mDataRecyclerview;

    private RecyclerView mEmptyRecyclerview;

    private CollectionRecipeAdapter recipeAdapter;

    private View mHeaderTopView;

    private RecyclerView historyRecyclerView;

    private HistoryAdapter historyAdapter;

    private EmptyCollectionRepiceAdapter emptyAdapter;

    private RecyclerView mTemplateRecycler;

    private CollectionRecipeAdapter templateAdapter;

    private View mOneKeyCollectionBtn;

    private View mEmptyShowView;

    private View mEmptyHeaderView;

    private View onKeyLogin;

    /**
     * Recommended recipes shown by emptyAdapter; entries already in the collection are filtered
     * out after each fetch.
     */
    private List<SpecialRecipePo> mSpecialRecipePo = new ArrayList<>();

    /**
     * Sub-class id sent as the id parameter of the recommendation request.
     */
    private String RECOMMECEND_ID = "7136536";

    View mRecipeHeaderView;

    View mMoreView;

    ImageView mRecipeImageHeader;

    //标记显示是菜谱还是推荐菜谱的集合
    private int type = 1;

    /**
     * Holds at most three of the newest browsing-history rows, shown in the empty-state header.
     */
    private List<UserHistory> hlist = new ArrayList<>();

    /**
     * ORMLite DAO over the local browsing-history table, read in full by initHistory.
     */
    private Dao mUserHistory;

    /**
     * True while edit mode is on; new items are created enabled only in this mode, so only then do
     * they show selection controls.
     */
    private boolean isGL = false;

    /**
     * Select-all toggle state; a change of edit mode or of a single selection resets it to false.
     */
    private boolean isAll = false;

    private View utilLayout;

    private ImageView allSelectorImg;

    /**
     * Looks up the views, wires listeners and adapters, and registers for EventBus, so the
     * subscribers below can fire only after this runs; the registration pairs with the unregister
     * in onDestroyView.
     */
    @Override
    protected void initView() {
        mDataRecyclerview = getView(R.id.data_recycler_view);
        mEmptyRecyclerview = getView(R.id.empty_data_recycler_view);
        refreshLayout = getView(R.id.my_smart);
        utilLayout = getView(R.id.util_layout);
        allSelectorImg = getView(R.id.all_selector_img);
        allSelectorImg.setOnClickListener(this);
        getView(R.id.remove).setOnClickListener(this);
        EventBus.getDefault().register(this);
        mCollectDelegate = new CollectDelegate(activity);
        mUserHistory = DbOpenHelper.getsIntance(getContext()).getHistoryDao();
        // The collection grid's header links to the full browsing history and holds the login
        // prompt; its cover image is filled in by initHistory.
        mRecipeHeaderView = getLayoutInflater().inflate(R.layout.header_collection_recipe_item, null, false);
        mRecipeHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getActivity(), "collection_tabpage_mybrowse_view_click_count");
                NewHistoryActivityV2.start(getContext(), "collecting_history_list");
            }
        });
        mRecipeImageHeader = mRecipeHeaderView.findViewById(R.id.img_cover);
        onKeyLogin = mRecipeHeaderView.findViewById(R.id.onekey_login);
        onKeyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getActivity(), "collection_tabpage_login_synchronization_collection_click_count");
                LoginManager.startLogin(getActivity());
            }
        });
        // Both adapters wrap the same list, but only recipeAdapter gets a selection listener, so
        // the template grid in the empty header has no selection behaviour.
        recipeAdapter  = new CollectionRecipeAdapter(R.layout.adapter_new_collection_item, mCollectionIRepiceItemsList, new CollectionSelectListener());
        templateAdapter  = new CollectionRecipeAdapter(R.layout.adapter_new_collection_item, mCollectionIRepiceItemsList, null);
        recipeAdapter.setHeaderView(mRecipeHeaderView);
        mDataRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mDataRecyclerview.setAdapter(recipeAdapter);
        // Recommendation grid for the empty state; its header holds the history row, the
        // collect-all button and the template grid of items collected from this screen.
        emptyAdapter  = new EmptyCollectionRepiceAdapter(R.layout.adapter_common_collection_item, mSpecialRecipePo, new CollectionListener());
        mEmptyRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mEmptyHeaderView = getLayoutInflater().inflate(R.layout.header_empty_collection, null, false);
        mMoreView = mEmptyHeaderView.findViewById(R.id.ll_more_layout);
        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewHistoryActivityV2.start(getContext(), "collecting_history_list");
            }
        });
        mHeaderTopView = mEmptyHeaderView.findViewById(R.id.linearLayout2);
        historyRecyclerView = mEmptyHeaderView.findViewById(R.id.history_recyclerview);
        mOneKeyCollectionBtn = mEmptyHeaderView.findViewById(R.id.onekey_collection);
        mTemplateRecycler = mEmptyHeaderView.findViewById(R.id.templelate_recyclerview);
        mEmptyShowView = mEmptyHeaderView.findViewById(R.id.empty_view_layout);
        historyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTemplateRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        emptyAdapter.setHeaderView(mEmptyHeaderView);
        mEmptyRecyclerview.setAdapter(emptyAdapter);
        mTemplateRecycler.setAdapter(templateAdapter);
        initSmartRefreshLayout();
        // Collects every listed recommendation in one go: each is saved locally and added to the
        // shared list at once, then all ids are sent to the server as one JSON array, for example
        // ["a","b"] for two items. The server callbacks have empty bodies, so the screen neither
        // waits for nor reacts to that response.
        mOneKeyCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getActivity(), "collection_tab_page_onkey_collection_click_count");
                // Sized to the recommendation count so that each loop pass fills one slot by
                // index.
                String[] idArray = new String[mSpecialRecipePo.size()];
                int i  = 0;
                for (SpecialRecipePo item : mSpecialRecipePo) {
                    CollectItem collectItem = new CollectItem();
                    collectItem.setTitle(item.getName());
                    if (item.getUser() != null) {
                        collectItem.setAuthor(item.getUser().getNickname());
                    } else {
                        collectItem.setAuthor("");
                    }
                    collectItem.setImageId(item.getImageid());
                    collectItem.setCollectItemId(item.getId());
                    collectItem.setType(CollectDelegate.TYPE_COLLECT_RECIPE);
                    mCollectDelegate.collectRecipeAtLocal(collectItem);
                    mCollectionIRepiceItemsList.add(new CollectionIRepiceItems(collectItem));
                    idArray[i] = item.getId();
                    i++;

                }
                templateAdapter.setNewData(mCollectionIRepiceItemsList);
                mTemplateRecycler.setVisibility(View.VISIBLE);
                mEmptyShowView.setVisibility(View.GONE);
                // Empties the recommendation list only after its ids are copied into idArray, so
                // the empty grid then shows no cards.
                mSpecialRecipePo.removeAll(mSpecialRecipePo);
                emptyAdapter.setNewData(mSpecialRecipePo);
                String ids = new Gson().toJson(idArray);
                mCollectDelegate.addRecipeCollectAll(ids, new CollectDelegate.OnHttpCallback<CollectionResponse>() {
                    @Override
                    public void onSuccess(CollectionResponse collectionResponse) {

                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        });
    }

    /**
     * Reloads collection page 0 when a refresh event is posted; it does nothing while isLoad is
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(FragmentRefresh event) {
        if (!isLoad) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            onKeyLogin.setVisibility(View.VISIBLE);
        } else {
            onKeyLogin.setVisibility(View.GONE);
        }
        // Clears any no-more-data state left by an earlier last page, so that load-more works
        // again.
        refreshLayout.setNoMoreData(false);
        mPage = 0;
        getCollectionList(mPage);
    }

    /**
     * Enters or leaves edit mode. The event is sticky, so the latest one is also delivered when
     * this fragment registers. If the collection grid is hidden, a refresh is started first. Every
     * item's enabled flag follows the mode, all selections are cleared, and the select-all icon
     * goes back to its round state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getGL(GLMsg msg) {
        if (!isLoad) {
            return;
        }
        if (mDataRecyclerview.getVisibility() == View.GONE) {
            refreshLayout.autoRefresh();
        }
        isGL = msg.isGL();
        if (isGL) {
            utilLayout.setVisibility(View.VISIBLE);
        } else {
            utilLayout.setVisibility(View.GONE);
        }
        isAll = false;
        allSelectorImg.setImageResource(R.mipmap.sc_round);
        for (int i = 0; i < mCollectionIRepiceItemsList.size(); i++) {
            mCollectionIRepiceItemsList.get(i).setEnabled(isGL);
            mCollectionIRepiceItemsList.get(i).setSelector(false);
        }
        recipeAdapter.setNewData(mCollectionIRepiceItemsList);
    }

    /**
     * Flips select-all, applies the new state to every item in the shared list, then redraws the
     * grid.
     */
    private void selectorAll() {
        isAll = !isAll;
        if (isAll) {
            allSelectorImg.setImageResource(R.mipmap.sc_sel);
        } else {
            allSelectorImg.setImageResource(R.mipmap.sc_round);
        }
        for (int i = 0; i < mCollectionIRepiceItemsList.size(); i++) {
            mCollectionIRepiceItemsList.get(i).setSelector(isAll);
        }
        recipeAdapter.setNewData(mCollectionIRepiceItemsList);
    }

    /**
     * Builds a comma-separated id list from the selected items, skipping any without a
     * CollectItem, and strips the trailing comma; with items a and c selected it sends "a,c". No
     * request is made when nothing is selected.
     */
    private void remove() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mCollectionIRepiceItemsList.size(); i++) {
            if (mCollectionIRepiceItemsList.get(i).isSelector()) {
                if (mCollectionIRepiceItemsList.get(i).getCollectItem() == null) {
                    continue;
                }
                stringBuilder.append(mCollectionIRepiceItemsList.get(i).getCollectItem().getCollectItemId());
                stringBuilder.append(",");
            }
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            requestRemoveRecipe(stringBuilder.toString());
        }
    }

    /**
     * Selected items leave the list only after the server confirms the cancellation. Both outcomes
     * post Zero. An emptied list returns type to 1, hides the template grid, shows the empty view
     * and refreshes so that recommendations load; a non-empty list keeps type at 2.
     */
    private void requestRemoveRecipe(String ids) {
        mCollectDelegate.cancelRecipesCollect(ids, new CollectDelegate.OnHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Removal through the iterator avoids a ConcurrentModificationException while
                // deleting during the walk.
                Iterator<CollectionIRepiceItems> it = mCollectionIRepiceItemsList.iterator();
                while (it.hasNext()) {
                    if (it.next().isSelector()) {
                        it.remove();
                    }
                }
                recipeAdapter.setNewData(mCollectionIRepiceItemsList);
                if (mCollectionIRepiceItemsList.size() == 0) {
                    EventBus.getDefault().post(new Zero());
                    type = 1;
                    templateAdapter.setNewData(mCollectionIRepiceItemsList);
                    mEmptyShowView.setVisibility(View.VISIBLE);
                    mTemplateRecycler.setVisibility(View.GONE);
                    refreshLayout.autoRefresh();
                } else {
                    type = 2;
                    EventBus.getDefault().post(new Zero());
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Reads all history rows, reverses them so the last stored comes first, and keeps up to three;
     * for five rows stored as h1 to h5 the header shows h5, h4 and h3. With no history the block
     * is hidden and the cover falls back to the first collected recipe's image; otherwise the
     * cover uses the newest history image and the history grid gets a fresh adapter.
     */
    private  void initHistory(){
        try {
            List<UserHistory> list = mUserHistory.queryForAll();
            Collections.reverse(list);
            hlist.clear();
            if (list.size() ==0){
                mHeaderTopView.setVisibility(View.GONE);
                if (mCollectionIRepiceItemsList.size() > 0) {
                    GlideUtils.loadImage(mRecipeImageHeader, mCollectionIRepiceItemsList.get(0).getCollectItem().getImageId());
                }
                return;
            }
            if (list.size() >3){
                hlist.addAll(list.subList(0,3));
            }else {
                hlist.addAll(list);
            }
            mHeaderTopView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A failure while reading the history hides the history block instead of propagating.
            mHeaderTopView.setVisibility(View.GONE);
            e.printStackTrace();
        }
        historyAdapter =new HistoryAdapter(R.layout.adapter_common_collection_item,hlist,new CollectionListener());
        historyRecyclerView.setAdapter(historyAdapter);
        GlideUtils.loadImage(mRecipeImageHeader,hlist.get(0).getImageid());
    }


    /**
     * Each resume reloads the history header and the login prompt, then starts an automatic
     * refresh, so collections made on other screens appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause so that page analytics cover the visible period.
        MobclickAgent.onPageStart(getClass().getName());
        initHistory();
        if (!UserManager.getInstance().isLogin()) {
            onKeyLogin.setVisibility(View.VISIBLE);
        } else {
            onKeyLogin.setVisibility(View.GONE);
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * On load-more, type 2 pages the collection and type 1 pages the recommendations. Refresh
     * always starts from collection page 0 and lets getCollectionList decide which grid to show.
     */
    private void initSmartRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                // Advanced before either request is sent, so the request reads the next page
                // number.
                mPage += 1;
                if (type == 2) {
                    getCollectionList(mPage);
                    if (!UserManager.getInstance().isLogin()) {
                        onKeyLogin.setVisibility(View.VISIBLE);
                    } else {
                        onKeyLogin.setVisibility(View.GONE);
                    }
                } else if (type == 1) {
                    doSearch();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                mLoadType = 0;
                if (!UserManager.getInstance().isLogin()) {
                    onKeyLogin.setVisibility(View.VISIBLE);
                } else {
                    onKeyLogin.setVisibility(View.GONE);
                }
                mPage = 0;
                layout.setNoMoreData(false);
                getCollectionList(mPage);
            }
        });
    }

    /**
     * Linear search of the shared list by collect-item id, skipping entries without a CollectItem;
     * used to drop recommendations the user has already collected.
     */
    private boolean isHas(String id) {
        for (int i = 0; i < mCollectionIRepiceItemsList.size(); i++) {
            if (mCollectionIRepiceItemsList.get(i).getCollectItem() == null) {
                continue;
            }
            if (mCollectionIRepiceItemsList.get(i).getCollectItem().getCollectItemId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the delegate for one page of recipe collections; the third argument is true only for
     * page 0. An empty page while type is 1 and nothing is listed yet switches to the
     * recommendation grid and fetches recommendations. Any other result sets type to 2, shows the
     * collection grid, clears the list on a refresh and appends the page.
     */
    private void getCollectionList(final int page) {
        mCollectDelegate.getCollectionList(CollectDelegate.TYPE_COLLECT_RECIPE, page, page == 0, new CollectDelegate.OnDataGetCallback() {
            @Override
            public void onSuccess(List<CollectItem> result) {
                // For a new user the first page comes back empty, so this branch shows
                // recommendations; once type is 2, an empty page only ends paging.
                if (result != null && result.size() == 0 && type == 1 && mCollectionIRepiceItemsList.size() == 0) {
                    doSearch();
                    mDataRecyclerview.setVisibility(View.GONE);
                    mEmptyRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    type = 2;
                    mDataRecyclerview.setVisibility(View.VISIBLE);
                    mEmptyRecyclerview.setVisibility(View.GONE);
                    if (mLoadType == 0) {
                        mCollectionIRepiceItemsList.clear();
                    }
                    if (result != null) {
                        // The page is reversed before appending, so within each page the last
                        // returned item is listed first.
                        Collections.reverse(result);
                        for (CollectItem collectItem : result) {
                            CollectionIRepiceItems items = new CollectionIRepiceItems(collectItem);
                            // New items follow the current edit mode, so they show selection
                            // controls only when it is on.
                            if (isGL) {
                                items.setEnabled(true);
                            } else {
                                items.setEnabled(false);
                            }
                            mCollectionIRepiceItemsList.add(items);
                        }
                    }
                    recipeAdapter.setNewData(mCollectionIRepiceItemsList);
                }
                // History is reloaded here because its fallback cover image depends on the list
                // just built.
                initHistory();
                // A null or empty page reports no more data, which stops load-more until a refresh
                // clears that state.
                refreshLayout.finish(mLoadType, true, (result == null || result.isEmpty()));
            }

            @Override
            public void onFailed(String msg) {
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again. A failed first page leaves the counter at 0.
                if (page > 0) mPage -= 1;
                refreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    /**
     * @desc 查询推荐菜谱数据
     */
    private void doSearch() {
        // Posts the sub-class id and the current page to the recommendation endpoint. On state 200
        // with a non-empty list, a refresh replaces mSpecialRecipePo and load-more appends to it;
        // either way, recipes already in the collection are then removed.
        RequestParams params = new RequestParams();
        params.put("id", RECOMMECEND_ID);
        params.put("page", "" + mPage);
        params.put("version", "13.5");
        HttpRequestUtils.postHome("http://api.recipes.example/public/getContentsBySubClassid.shtml", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                CollectionRecipeBean recipeBean = JsonToObject.jsonToCollectionRecipeBean(content);
                if (recipeBean != null && recipeBean.getState().equals("200")) {
                    if (recipeBean.getList() != null && recipeBean.getList().size() > 0) {
                        if (mLoadType == 0) {
                            mSpecialRecipePo.clear();
                        }
                        mSpecialRecipePo.addAll(recipeBean.getList());
                        Iterator<SpecialRecipePo> it = mSpecialRecipePo.iterator();
                        while (it.hasNext()) {
                            if (isHas(it.next().getId())) {
                                it.remove();
                            }
                        }
                        emptyAdapter.setNewData(mSpecialRecipePo);
                    }
                }
                // Success always reports no more data, so recommendations load at most one page
                // until the next refresh.
                refreshLayout.finish(mLoadType, true, true);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                refreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    /**
     * The first load goes through the refresh listener, so it takes the same path as a pull-down.
     */
    @Override
    protected void loadData() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_collection_recipe;
    }

    /**
     * Routes the two buttons registered in initView; clicks from any other id are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.all_selector_img == id) {
            selectorAll();
        } else if (R.id.remove == id) {
            remove();
        }
    }

    /**
     * @desc 空数据网络请求回调数据
     */
    class CollectionListener implements EmptyCollectionRepiceAdapter.CollectionListener, HistoryAdapter.HistoryCollectionListener {

        /**
         * Recommendation being collected; addCollection and collection read it while flag is
         * false.
         */
        private SpecialRecipePo item;

        /**
         * History item being collected; used in place of item once flag is true.
         */
        private CollectItem myCollectItem;

        /**
         * Chooses the source: false uses item, true uses myCollectItem. Only
         * addCollection(CollectItem, int) sets it, and nothing in this class sets it back.
         */
        private boolean flag = false;

        /**
         * User read from the phone's store; a non-null value starts a remote sync.
         */
        private UsersPo po;

        /**
         * Collects one recommendation: saves it through addCollection, adds a matching item to the
         * shared list, shows it in the template grid, then removes it from the recommendation
         * grid.
         */
        @Override
        public void collection(SpecialRecipePo collectItem, int pos) {
            item = collectItem;
            addCollection();
            CollectItem collectItem1 = new CollectItem();
            collectItem1.setTitle(collectItem.getName());
            if (collectItem.getUser() != null) {
                collectItem1.setAuthor(collectItem.getUser().getNickname());
            } else {
                collectItem1.setAuthor("");
            }
            collectItem1.setImageId(collectItem.getImageid());
            collectItem1.setCollectItemId(collectItem.getId());
            collectItem1.setType(CollectDelegate.TYPE_COLLECT_RECIPE);
            mCollectionIRepiceItemsList.add(new CollectionIRepiceItems(collectItem1));
            templateAdapter.setNewData(mCollectionIRepiceItemsList);
            mTemplateRecycler.setVisibility(View.VISIBLE);
            mEmptyShowView.setVisibility(View.GONE);
            emptyAdapter.notifyItemRemoved(pos);
            // The adapter position counts the header, so pos - 1 is the list index; for the first
            // card pos is 1 and index 0 is removed, and Math.max keeps the index from going
            // negative.
            mSpecialRecipePo.remove(Math.max(0, pos - 1));
            ToastUtil.show("收藏成功，可刷新后查看~");
        }

        /**
         * Records analytics and calls start on a Synchronous for the chosen id when a user is
         * found, then saves the item locally. Exceptions from either step are printed and not
         * rethrown.
         */
        private void addCollection() {
            TrackHelper.track(getContext(),"collection_module_recipe_and_album_click_v2");
            Map<String,Object> map = new HashMap<>(1);
            map.put("type","菜谱");
            TrackHelper.track(getContext(),"collection_module_item_type",map);
            po = new GetUser(getActivity()).selectUserFromPhone();
            try {
                if (po != null) {
                    new Synchronous(!flag ? item.getId() : myCollectItem.getCollectItemId(), "", getActivity()).start();
                }
                collection(false, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the CollectItem from item when flag is false, or reuses myCollectItem when it is
         * present, then saves it locally through the delegate.
         */
        private void collection(boolean isLogin, String param) throws SQLException {
            CollectItem collectItem = new CollectItem();
            if (!flag) {
                collectItem.setTitle(item.getName());
                if (item.getUser() != null) {
                    collectItem.setAuthor(item.getUser().getNickname());
                } else {
                    collectItem.setAuthor("");
                }
                collectItem.setImageId(item.getImageid());
                collectItem.setCollectItemId(item.getId());
                collectItem.setType(CollectDelegate.TYPE_COLLECT_RECIPE);
            } else {
                if (myCollectItem != null) {
                    collectItem = myCollectItem;
                }
            }
            mCollectDelegate.collectRecipeAtLocal(collectItem);
        }


        /**
         * Collects a history item: it marks the history source, saves the item, and adds it to the
         * shared list shown by the template grid.
         */
        @Override
        public void addCollection(CollectItem myCollectItem, int pos) {
            flag = true;
            this.myCollectItem = myCollectItem;
            addCollection();
            mCollectionIRepiceItemsList.add(new CollectionIRepiceItems(myCollectItem));
            templateAdapter.setNewData(mCollectionIRepiceItemsList);
            mTemplateRecycler.setVisibility(View.VISIBLE);
            mEmptyShowView.setVisibility(View.GONE);
        }
    }


    /**
     * Toggles one item's selection in edit mode.
     */
    class CollectionSelectListener implements CollectionRecipeAdapter.CollectionRecipeOnClickLinstener {

        /**
         * Flips the tapped item's selection, redraws only that row, and copies the state onto the
         * list entry at position. Any single change clears select-all and resets its icon to
         * round.
         */
        @Override
        public void selectChange(int position, CollectionIRepiceItems data) {
            data.setSelector(!data.isSelector());
            // position + 1 skips the header view
            recipeAdapter.notifyItemChanged(position + 1, data);
            mCollectionIRepiceItemsList.get(position).setSelector(data.isSelector());
            isAll = false;
            if (isAll) {
                allSelectorImg.setImageResource(R.mipmap.sc_sel);
            } else {
                allSelectorImg.setImageResource(R.mipmap.sc_round);
            }
        }
    }

    /**
     * Unregisters from EventBus to match the register in initView, so that events stop reaching
     * this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
