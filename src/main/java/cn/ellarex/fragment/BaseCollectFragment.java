/*
 * Base for a screen that shows a paged collection list with pull-to-refresh and load-more, and
 * leaves the list type, item taps and delete taps to subclasses. initView wires up the refresh
 * layout and the RecyclerView adapter and creates a CollectDelegate. loadData starts an automatic
 * refresh, whose listener resets the page to 0 and asks the delegate for that page. A callback
 * receives the result: it clears the item list on refresh or appends to it on load-more, redraws
 * the adapter and ends the refresh or load-more state. mLoadType records which of the two is in
 * progress.
 */
package cn.ellarex.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.bean.CollectItem;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.util.DensityUtil;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCollectFragment extends AbstractFragment {
    private RecyclerView mRvCollect;
    protected List<CollectItem> mCollectItems = new ArrayList<>();
    private MySmartRefreshLayout mSmartRefreshLayout;
    protected int mLoadType = 0; //加载类型，0-下拉刷新 1-上拉加载更多
    /**
     * Page index sent to the delegate: reset to 0 on refresh and raised by one for each load-more.
     */
    private int mPage;
    protected BaseQuickAdapter<CollectItem, BaseViewHolder> mCollectAdapter;
    protected CollectDelegate mCollectDelegate;

    protected abstract void onCollectItemClick(CollectItem item);

    protected abstract void onCancelCollect(int position, CollectItem item);

    @Override
    protected int getContentView() {
        return R.layout.frg_collection;
    }

    @Override
    protected void initView() {
        mRvCollect = getView(R.id.rv_collect);
        mSmartRefreshLayout = getView(R.id.srl);
        initSmartRefreshLayout();
        initRecyclerView();
        mCollectDelegate = new CollectDelegate(activity);
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mLoadType = 1;
                mPage++;
                getCollectionList(mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mLoadType = 0;
                // Clears the no-more-data state so load-more works again after an earlier page
                // came back empty.
                mSmartRefreshLayout.setNoMoreData(false);
                mPage = 0;
                getCollectionList(mPage);
            }
        });
    }

    private void initRecyclerView() {
        // The field is reassigned to a fresh list just before the adapter is built from it;
        // onSuccess later clears and fills this same field before calling notifyDataSetChanged.
        mCollectItems = new ArrayList<>();
        mRvCollect.setLayoutManager(new LinearLayoutManager(activity));
        mCollectAdapter = new BaseQuickAdapter<CollectItem, BaseViewHolder>(R.layout.adapter_collect,
                mCollectItems) {
            @Override
            protected void convert(BaseViewHolder helper, final CollectItem item) {
                // Registering the delete view as a child click target is what routes its taps to
                // the OnItemChildClickListener below instead of the item click listener.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_description, item.getDescription())
                        .setText(R.id.tv_author, item.getAuthor())
                        .addOnClickListener(R.id.tv_delete);
                ImageView widget = helper.getView(R.id.iv_img);
                ImageUtil.setWidgetNetRoundedImageWithSize(item.getImageId()
                        , DensityUtil.dip2px(106), widget, false);
            }
        };
        mCollectAdapter.bindToRecyclerView(mRvCollect);
        mCollectAdapter.setEmptyView(R.layout.collection_empty);
        mRvCollect.setAdapter(mCollectAdapter);

        mCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * 菜谱详情
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectItem item = mCollectAdapter.getItem(position);
                // A null item stops the tap here, so subclasses never receive null.
                if (item == null) {
                    return;
                }
                onCollectItemClick(item);
            }
        });
        mCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_delete://点 删除
                        cancelCollect(position);
                        break;
                }
            }
        });
    }

    private void cancelCollect(int position) {
        final CollectItem item = mCollectAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // The subclass gets both the position and the item and must update the list itself;
        // nothing is removed from mCollectItems here.
        onCancelCollect(position, item);
    }

    @Override
    protected void loadData() {
        // Starts a refresh through the layout, which runs onRefresh above and so requests page 0.
        mSmartRefreshLayout.autoRefresh();
    }

    private void getCollectionList(int page) {
        // The third argument is true only for the first page. Both callbacks read mLoadType when
        // they run, not when the request was made.
        mCollectDelegate.getCollectionList(getCollectionType(), page, page == 0, new CollectDelegate.OnDataGetCallback() {
            @Override
            public void onSuccess(List<CollectItem> data) {
                // Example: a refresh returning 10 items replaces the list with those 10; a later
                // load-more returning 0 items leaves the 10 in place and marks everything loaded.
                if (mLoadType == 0) {
                    mCollectItems.clear();
                }
                // Only a null or empty page counts as the end of the list; a non-empty page,
                // however short, leaves load-more enabled.
                boolean isAllLoaded = (data == null || data.isEmpty());
                if (data != null)
                    mCollectItems.addAll(data);
                mCollectAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finish(mLoadType, true, isAllLoaded);
            }

            @Override
            public void onFailed(String msg) {
                // Undoes the increment from onLoadMore. A failed refresh leaves the page at 0, so
                // the next load-more asks for page 1.
                if (page > 0) mPage--;
                // Reports failure without marking the list fully loaded, so the user can pull
                // again to retry.
                mSmartRefreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    protected abstract int getCollectionType();
}
