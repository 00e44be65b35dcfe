package cn.ellarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * A RecyclerView inside a pull-to-refresh layout. RecyclerViewOnScroll watches the list: it allows
 * pulling only while the list is at its top, and asks for more at its bottom. Refresh and
 * load-more are handed to the PullLoadMoreListener; the owner calls setIsLoadMore(false) when a
 * load has finished.
 */
public class PullLoadMoreRecyclerView extends FrameLayout {

    private final MySmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;
    private boolean hasMore = true;
    private boolean isLoadMore;
    private PullLoadMoreListener mPullLoadMoreListener;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshLayout = new MySmartRefreshLayout(context);
        // Loading more is started by the scroll listener, not by the layout's footer.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPullLoadMoreListener != null) {
                mPullLoadMoreListener.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerViewOnScroll(this));
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isRefresh() {
        return mRefreshLayout.getState() == RefreshState.Refreshing;
    }

    public void setSwipeRefreshEnable(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    public void loadMore() {
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onLoadMore();
        }
    }

    /**
     * The list has been scrolled down by a quarter of the screen width since the last report.
     */
    public void scrollUp() {
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onScrollUp();
        }
    }

    /**
     * The first item is fully shown again.
     */
    public void scrollAtTop() {
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onScrollAtTop();
        }
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();

        void onScrollUp();

        void onScrollAtTop();
    }
}
