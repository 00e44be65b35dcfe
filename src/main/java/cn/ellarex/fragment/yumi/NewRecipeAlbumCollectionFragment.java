/*
 * Shows the user's collected recipe albums in a three-column grid and, when there are none,
 * switches to a second grid of recommended albums that can be collected one at a time or all at
 * once. A pull-to-refresh layout drives all loading: refresh resets paging and asks the collect
 * delegate for page 0 of collected albums, and an empty first result with type 1 starts the
 * recommendation fetch instead. The type field then decides whether load-more pages collected
 * albums (2) or recommendations by last id (1). Sticky GLMsg events switch an edit mode that
 * enables item selection and a bar for select-all and removal. One item list backs both the main
 * grid and the grid of albums just collected from the recommendations.
 */
package cn.ellarex.fragment.yumi;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.bean.CollectItem;
import cn.ellarex.bean.CollectionResponse;
import cn.ellarex.bean.CollectionsortBeanNew;
import cn.ellarex.bean.CollectionsortJsonBean;
import cn.ellarex.event.FragmentRefresh;
import cn.ellarex.event.GLMsg;
import cn.ellarex.event.Zero;
import cn.ellarex.fragment.AbstractFragment;
import cn.ellarex.fragment.yumi.adapter.CollectionAlbumRecipeAdapter;
import cn.ellarex.fragment.yumi.adapter.EmptyCollectionAlubmRepiceAdapter;
import cn.ellarex.fragment.yumi.model.CollectionIRepiceItems;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 新版本菜谱和专辑收藏界面
 */
public class NewRecipeAlbumCollectionFragment extends AbstractFragment implements View.OnClickListener{
    /**
     * Created in initView from the host activity; every collect, cancel and list request in this
     * class goes through it.
     */
    protected CollectDelegate mCollectDelegate;
    /**
     * 0 means a refresh, so getAlbumCollectionList clears the list before adding; 1 means append.
     * Load-more and getMoreCollection set 1, and only onRefresh sets 0.
     */
    protected int mLoadType = 0;
    /**
     * The same list instance is passed to albumRecipeAdapter and templeAdapter, so adding or
     * removing here changes the data of both grids.
     */
    protected List<CollectionIRepiceItems> mCollectionIAlbumRepiceItemsList = new ArrayList<>();
    private RecyclerView mDataRecyclerview;
    private CollectionAlbumRecipeAdapter albumRecipeAdapter;
    //空数据的widget
    private RecyclerView mEmptyRecyclerview;
    /**
     * Built with a null click listener; it shows, inside the empty-state header, the albums
     * collected from the recommendations.
     */
    private CollectionAlbumRecipeAdapter templeAdapter;
    private RecyclerView templeRecycler;
    private EmptyCollectionAlubmRepiceAdapter mEmptyAdapter;
    private View mOneKeyCollectionBtn;
    private MySmartRefreshLayout mMySmartRefresh;
    /**
     * Page index for collected albums: reset to 0 on refresh and increased on every load-more,
     * even while type is 1.
     */
    private int mPage;
    private View mEmptyHeaderView;
    private View mEmptyShowView;
    // 数据类型（1：加载智能推荐的数据，2：加载我的收藏的数据）
    private int type = 1;
    /**
     * Id of the last recommended album received, sent as the "id" parameter so the next request
     * continues after it; reset to "0" on refresh.
     */
    private String mLastId = "0";
    /**
     * Recommended albums not yet collected; backs mEmptyAdapter and is filtered against the
     * collected list by isHas.
     */
    private List<CollectionsortBeanNew> collectionsortBeanNewList=new ArrayList<>();
    private View utilLayout;
    private ImageView allSelectorImg;
    /**
     * Edit mode from the latest GLMsg; every item built in getAlbumCollectionList gets
     * setEnabled(isGL).
     */
    private boolean isGL = false;
    /**
     * State of the select-all toggle; cleared by getGL and by any single selection change.
     */
    private boolean isAll = false;

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_recipe_album_collection;
    }

    @Override
    protected void initView() {
        mDataRecyclerview = getView(R.id.data_recycler_view);
        mEmptyRecyclerview = getView(R.id.empty_data_recycler_view);
        mMySmartRefresh = getView(R.id.my_smart);
        utilLayout =  getView(R.id.util_layout);
        allSelectorImg = getView(R.id.all_selector_img);
        allSelectorImg.setOnClickListener(this);
        getView(R.id.remove).setOnClickListener(this);
        EventBus.getDefault().register(this);
        mCollectDelegate = new CollectDelegate(activity);
        mDataRecyclerview.setLayoutManager(new GridLayoutManager(getContext(),3));
        albumRecipeAdapter = new CollectionAlbumRecipeAdapter(R.layout.adapter_new_collection_item,mCollectionIAlbumRepiceItemsList,new AlbumOnClickSelectListener());

        templeAdapter = new CollectionAlbumRecipeAdapter(R.layout.adapter_new_collection_item,mCollectionIAlbumRepiceItemsList,null);

        mDataRecyclerview.setAdapter(albumRecipeAdapter);
        mEmptyRecyclerview.setLayoutManager(new GridLayoutManager(getContext(),3));
        // The header holds the one-key button, the template grid and the empty-state view; once
        // set as the header of mEmptyAdapter it takes adapter position 0, which AddCollectionAlbum
        // relies on.
        mEmptyHeaderView = getLayoutInflater().inflate(R.layout.header_empty_album_collection,null,false);
        mOneKeyCollectionBtn = mEmptyHeaderView.findViewById(R.id.onekey_collection);
        templeRecycler = mEmptyHeaderView.findViewById(R.id.templelate_recyclerview);
        mEmptyShowView = mEmptyHeaderView.findViewById(R.id.empty_view_layout);
        mEmptyAdapter = new EmptyCollectionAlubmRepiceAdapter(R.layout.adapter_common_collection_item,collectionsortBeanNewList,new AddCollectionAlbum());
        templeRecycler.setLayoutManager(new GridLayoutManager(getContext(),3));
        mEmptyAdapter.setHeaderView(mEmptyHeaderView);
        mEmptyRecyclerview.setAdapter(mEmptyAdapter);
        templeRecycler.setAdapter(templeAdapter);
        initSmartRefreshLayout();
        mOneKeyCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each recommended album a CollectItem is built and collected individually,
                // and each success adds it to the shared list; then the whole set is also sent as
                // one batch request.
                TrackHelper.track(getActivity(), "collection_tab_page_onkey_collection_click_count");
                // Ids are filled in list order and sent at once as a JSON array in
                // addAlbumRecipeCollectAll.
                String[] idArray = new String[collectionsortBeanNewList.size()];
                int i = 0;
                for (CollectionsortBeanNew cbn:collectionsortBeanNewList){
                    final CollectItem mCollectItem = new CollectItem();
                    mCollectItem.setCollectItemId(cbn.getId());
                    mCollectItem.setType(CollectDelegate.TYPE_COLLECT_RECIPE_ALBUM);
                    if (cbn.getUser()!=null){
                        mCollectItem.setAuthor(cbn.getUser().getNickname());
                    }
                    mCollectItem.setTitle(cbn.getName());
                    mCollectItem.setImageId(cbn.getImageid());
                    mCollectItem.setDescription(String.format("共%s道菜",cbn.getRecipeCount()));
                    idArray[i] = cbn.getId();
                    i++;
                    // Callbacks arrive after the loop has finished and the recommendation list has
                    // been emptied, so they only append to the shared item list.
                    mCollectDelegate.clickOrCancelAlbumCollectB(false, mCollectItem, new CollectDelegate.OnHttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            mCollectionIAlbumRepiceItemsList.add(new CollectionIRepiceItems(mCollectItem));
                        }
                        @Override
                        public void onFailed(String errorMessage) {

                        }
                    });

                }
                // Removing a list's contents from itself empties it; as the same instance backs
                // mEmptyAdapter, the recommendation grid is cleared. Example: 5 recommendations
                // give idArray of 5 ids and an empty list.
                collectionsortBeanNewList.removeAll(collectionsortBeanNewList);
                mEmptyAdapter.setNewData(collectionsortBeanNewList);
                templeAdapter.setNewData(mCollectionIAlbumRepiceItemsList);

                // The header switches to the template grid at once, without waiting for any
                // request to finish.
                mEmptyShowView.setVisibility(View.GONE);
                templeRecycler.setVisibility(View.VISIBLE);
                // Gson turns the String array into a JSON array such as ["a","b"]; success and
                // failure of the batch call are both ignored.
                mCollectDelegate.addAlbumRecipeCollectAll(new Gson().toJson(idArray), new CollectDelegate.OnHttpCallback<CollectionResponse>() {
                    @Override
                    public void onSuccess(CollectionResponse collectionResponse) {

                    }

                    @Override
                    public void onFailed(String errorMessage) {

                    }
                });
            }
        });
    }


    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getGL(GLMsg m){
        // Runs on the main thread. If the data grid is hidden (empty state) it first starts a
        // refresh, then shows or hides the edit bar, resets select-all and sets every item to
        // enabled per edit mode and unselected before rebinding.
        if (!isLoad){
            return;
        }
        if (mDataRecyclerview.getVisibility() == View.GONE){
            mMySmartRefresh.autoRefresh();
        }
        if (m.isGL()){
            isGL = true;
            utilLayout.setVisibility(View.VISIBLE);
        }else {
            isGL = false;
            utilLayout.setVisibility(View.GONE);
        }
        isAll = false;
        allSelectorImg.setImageResource(R.mipmap.sc_round);
        for(int i=0;i<mCollectionIAlbumRepiceItemsList.size();i++){
            mCollectionIAlbumRepiceItemsList.get(i).setEnabled(isGL);
            mCollectionIAlbumRepiceItemsList.get(i).setSelector(false);
        }
        albumRecipeAdapter.setNewData(mCollectionIAlbumRepiceItemsList);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(FragmentRefresh m){
        // Any FragmentRefresh event triggers the same refresh path as a pull.
        mMySmartRefresh.autoRefresh();
    }

    //判断本地专辑是否已经被加载到已收藏中了
    private boolean isHas(String id) {
        // Linear scan over the collected items by id; entries whose CollectItem is null are
        // skipped, so they never match.
        for (int i = 0; i < mCollectionIAlbumRepiceItemsList.size(); i++) {
            if (mCollectionIAlbumRepiceItemsList.get(i).getCollectItem()!=null && mCollectionIAlbumRepiceItemsList.get(i).getCollectItem().getCollectItemId().equals(id)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        // Dispatches the edit bar clicks by view id; other ids do nothing.
        int id = v.getId();
        if (R.id.all_selector_img == id) {
            selectorAll();
        } else if (R.id.remove == id) {
            remove();
        }
    }

    private void selectorAll() {
        // Flips isAll, swaps the icon to match, and applies that one value to every item before
        // rebinding the grid.
        isAll = !isAll;
        if (isAll) {
            allSelectorImg.setImageResource(R.mipmap.sc_sel);
        } else {
            allSelectorImg.setImageResource(R.mipmap.sc_round);
        }
        for (int i=0;i<mCollectionIAlbumRepiceItemsList.size();i++){

            mCollectionIAlbumRepiceItemsList.get(i).setSelector(isAll);
        }
        albumRecipeAdapter.setNewData(mCollectionIAlbumRepiceItemsList);
    }

    private void remove() {
        // Joins the ids of selected items with commas and trims the trailing comma. Example:
        // selected ids a and c give "a,c," then "a,c". With nothing selected no request is made.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mCollectionIAlbumRepiceItemsList.size(); i++) {
            if (mCollectionIAlbumRepiceItemsList.get(i).isSelector()) {
                if (mCollectionIAlbumRepiceItemsList.get(i).getCollectItem()!=null){
                    sb.append(mCollectionIAlbumRepiceItemsList.get(i).getCollectItem().getCollectItemId() + ",");
                }
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.deleteCharAt(sb.length() - 1);
            requestRemoveRecipe(sb.toString());
        }

    }

    private void requestRemoveRecipe(String ids) {
        // Removal is sent as one comma-separated id string; failure leaves the list and selection
        // untouched.
        mCollectDelegate.cancelRecipeAlbumsCollect(ids, new CollectDelegate.OnHttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Removes whatever is selected when the response arrives, so selection changes
                // made during the request affect what is dropped.
                Iterator<CollectionIRepiceItems> it = mCollectionIAlbumRepiceItemsList.iterator();
                while (it.hasNext()){
                    if (it.next().isSelector()){
                        it.remove();
                    }
                }

                albumRecipeAdapter.setNewData(mCollectionIAlbumRepiceItemsList);
                // When nothing is left, a Zero event is posted, type goes back to 1, the header
                // shows its empty view and a refresh starts, which then reaches the recommendation
                // fetch through getAlbumCollectionList.
                if (mCollectionIAlbumRepiceItemsList.size() == 0) {
                    EventBus.getDefault().post(new Zero());
                    type = 1;
                    templeAdapter.setNewData(mCollectionIAlbumRepiceItemsList);
                    mEmptyShowView.setVisibility(View.VISIBLE);
                    templeRecycler.setVisibility(View.GONE);
                    mMySmartRefresh.autoRefresh();
                } else {
                    type = 2;
                }

            }

            @Override
            public void onFailed(String errorMessage) {


            }
        });
    }

    private void initSmartRefreshLayout() {
        // Load-more dispatches on type: 2 pages collected albums by mPage, 1 continues
        // recommendations after mLastId; any other type value loads nothing.
        mMySmartRefresh.setEnableLoadMore(true);
        mMySmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mLoadType = 1;
                mPage++;
                if (type == 2 ){
                    getAlbumCollectionList(mPage);
                } else if (type == 1) {
                    getMoreCollection(mLastId);

                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts from collected albums page 0, whatever type is, after
                // clearing paging state and the recommendation list.
                mLoadType = 0;
                mMySmartRefresh.setNoMoreData(false);
                mPage = 0;
                mLastId = "0";
                collectionsortBeanNewList.clear();
                mEmptyAdapter.setNewData(collectionsortBeanNewList);
                getAlbumCollectionList(mPage);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        mMySmartRefresh.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }


    private void getAlbumCollectionList(final int page) {
        // page == 0 is passed as the third argument. The empty branch needs a non-null, empty
        // result, type 1 and no held items; a null result or an empty page once type is 2 takes
        // the other branch, so a refresh then clears the list and keeps the data grid shown.
        mCollectDelegate.getCollectionList(CollectDelegate.TYPE_COLLECT_RECIPE_ALBUM,page, page == 0, new CollectDelegate.OnDataGetCallback() {
            @Override
            public void onSuccess(List<CollectItem> collectItems) {
                if (collectItems != null && collectItems.size() == 0 && type == 1 && mCollectionIAlbumRepiceItemsList.size()==0) {
                    // The recommendation request is started before the views switch; its own
                    // callbacks also finish refresh and load-more.
                    getMoreCollection(mLastId);
                    mDataRecyclerview.setVisibility(View.GONE);
                    mEmptyRecyclerview.setVisibility(View.VISIBLE);
                    mMySmartRefresh.finishLoadMore();
                    mMySmartRefresh.finishRefresh();
                } else {
                    // Once any result takes this branch, type stays 2 until a removal empties the
                    // list.
                    type = 2;
                    mDataRecyclerview.setVisibility(View.VISIBLE);
                    mEmptyRecyclerview.setVisibility(View.GONE);
                    if (mLoadType == 0) {
                        mCollectionIAlbumRepiceItemsList.clear();
                    }
                    if (collectItems!=null){
                        for (CollectItem c:collectItems){
                            CollectionIRepiceItems ir = new CollectionIRepiceItems(c);
                            if (isGL){
                                ir.setEnabled(true);
                            }else {
                                ir.setEnabled(false);
                            }
                            mCollectionIAlbumRepiceItemsList.add(ir);
                        }
                    }
                    mMySmartRefresh.finishLoadMore();
                    mMySmartRefresh.finishRefresh();
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show("网络异常");
                mMySmartRefresh.finishLoadMore();
                mMySmartRefresh.finishRefresh();
            }
        });
    }

    private void getMoreCollection(final String lastId) {
        // Marks the load as append. The request sends type "excellent" and, when lastId is not
        // empty, the id to continue after.
        mLoadType = 1;
        RequestParams params = new RequestParams();
        params.put("type","excellent");
        if (!TextUtils.isEmpty(lastId)) {
            params.put("id", lastId);
        }
        HttpRequestUtils.post("http://api.cookbook.example/public/getCollectionSortListByType.shtml", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    CollectionsortJsonBean listCollecitonsort = JsonToObject.getListCollecitonsort(content);
                    // Only a parsed response with state "200" and a non-empty list changes
                    // anything; parse exceptions are printed and the refresh still finishes below.
                    if (listCollecitonsort != null && "200".equals(listCollecitonsort.getState())) {
                        List<CollectionsortBeanNew> listCollectionsort = listCollecitonsort.getListCollectionsort();
                        if (listCollectionsort != null && listCollectionsort.size() > 0) {
                            collectionsortBeanNewList.addAll(listCollectionsort);
                            // The filter runs over the whole list, earlier entries included,
                            // dropping any album already collected.
                            Iterator<CollectionsortBeanNew> iterator = collectionsortBeanNewList.iterator();
                            while (iterator.hasNext()){
                                if (isHas(iterator.next().getId())){
                                    iterator.remove();
                                }
                            }
                            // Taken from the received page before filtering, so paging moves on
                            // even if every album was dropped. Example: ids 7, 8, 9 with 8
                            // collected keep 7 and 9 and set mLastId to "9".
                            mLastId = listCollectionsort.get(listCollectionsort.size() - 1).getId();
                            mEmptyAdapter.setNewData(collectionsortBeanNewList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMySmartRefresh.finishLoadMore();
                mMySmartRefresh.finishRefresh();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                ToastUtil.show("网络异常");
                mMySmartRefresh.finishLoadMore();
                mMySmartRefresh.finishRefresh();
            }
        });
    }

    @Override
    protected void loadData() {
        // Lazy loading only starts the refresh; the listener does the rest.
        mMySmartRefresh.autoRefresh();
    }

    /**
     * Handles the add button on a recommendation row, where p is the adapter position counting the
     * header at 0.
     */
    class AddCollectionAlbum implements EmptyCollectionAlubmRepiceAdapter.AddCollectionAlbumListener {


        @Override
        public void addCollection(CollectionsortBeanNew album, final int p) {
            TrackHelper.track(getContext(), "collection_module_recipe_and_album_click_v2");
            // The analytics event carries a one-entry map giving the item kind.
            Map<String ,Object> map = new HashMap<>(1);
            map.put("type","专辑");
            TrackHelper.track(getContext(),"collection_module_item_type",map);
            final CollectItem mCollectItem = new CollectItem();
            mCollectItem.setCollectItemId(album.getId());
            mCollectItem.setType(CollectDelegate.TYPE_COLLECT_RECIPE_ALBUM);
            if (album.getUser()!=null){
                mCollectItem.setAuthor(album.getUser().getNickname());
            }
            mCollectItem.setTitle(album.getName());
            mCollectItem.setImageId(album.getImageid());
            mCollectItem.setDescription(String.format("共%s道菜",album.getRecipeCount()));
            // Collects a single album; failure leaves the row and both lists unchanged.
            mCollectDelegate.clickOrCancelAlbumCollect(false, mCollectItem, new CollectDelegate.OnHttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // Guards against a position that is out of range once the list has changed
                    // during the request. Position 0 is the header, so rows are 1 to size.
                    if (p >= 1 && p <= collectionsortBeanNewList.size()) {
                        // The toast depends on the Boolean returned by the delegate.
                        ToastUtil.show(aBoolean ? "收藏成功，刷新后即可查看~" : "取消收藏成功");
                        mCollectionIAlbumRepiceItemsList.add(new CollectionIRepiceItems(mCollectItem));
                        mEmptyAdapter.notifyItemRemoved(p);
                        // Adapter position p maps to list index p - 1 because of the header.
                        // Example: p = 3 removes index 2.
                        collectionsortBeanNewList.remove(p - 1);
                        templeAdapter.setNewData(mCollectionIAlbumRepiceItemsList);
                        mEmptyShowView.setVisibility(View.GONE);
                        templeRecycler.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailed(String errorMessage) {

                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView so a destroyed view gets no further events.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Toggles one item in the collected grid during edit mode.
     */
    private class AlbumOnClickSelectListener implements CollectionAlbumRecipeAdapter.CollectionRecipeOnClickLinstener {
        @Override
        public void selectChange(int position, CollectionIRepiceItems item) {
            // The toggled state is written to the item, redrawn at its position with the item as
            // payload, and copied to the list entry at the same position.
            item.setSelector(!item.isSelector());
            albumRecipeAdapter.notifyItemChanged(position, item);
            mCollectionIAlbumRepiceItemsList.get(position).setSelector(item.isSelector());
            // Any single toggle clears select-all, so the round icon is shown.
            isAll = false;
            if (isAll) {
                allSelectorImg.setImageResource(R.mipmap.sc_sel);
            } else {
                allSelectorImg.setImageResource(R.mipmap.sc_round);
            }
        }
    }

}
