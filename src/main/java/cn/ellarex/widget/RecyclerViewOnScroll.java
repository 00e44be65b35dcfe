/*
 * Scroll listener that links a RecyclerView to its PullLoadMoreRecyclerView owner. On each scroll
 * it reports downward travel in fixed steps and enables pull-to-refresh only while the first item
 * is fully visible. It starts a load-more when the last item reaches the bottom edge and the owner
 * allows push refresh, is neither refreshing nor loading, and has more data. The owner's load-more
 * flag is set before loadMore, so later scroll events do not start a second load.
 */
package cn.ellarex.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.ellarex.util.DisplayTool;

public class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {
    private int mScrolledDistance = 0;
    private int mToolbarOffset = 0;
    private boolean mControlsVisible = true;
    private static final float SHOW_THRESHOLD = 70;
    private static final float HIDE_THRESHOLD = new DisplayTool().dip2px(53);
    private int mTotalScrolledDistance;
    private int mToolbarHeight = new DisplayTool().dip2px(80);
    private Context mContext;
    private DisplayTool displayTool;
    private int totalUpDy;


    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private int scrollUpDistance;

    public RecyclerViewOnScroll(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
        mContext = mPullLoadMoreRecyclerView.getContext();
        displayTool = new DisplayTool(mContext);
        // A quarter of the getwScreen value: 1080 gives 270 px.
        scrollUpDistance = (int) (displayTool.getwScreen() * 0.25);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //下滑距离
        if(dy > 0) {
            // Sums positive dy. With a 270 px step, scrolls of 100, 100 and 100 reach 300, call
            // scrollUp once and reset to 0; the extra 30 px is dropped.
            totalUpDy += dy;
            if(totalUpDy >= scrollUpDistance) {
                mPullLoadMoreRecyclerView.scrollUp();
                totalUpDy = 0;
            }
        }
        // The layout manager's last child; when the list has no children, the rest of the method
        // is skipped.
        final View lastChild = layoutManager.getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
        if(lastChild != null) {
            int lastChildBottom = lastChild.getBottom();
            int bottomDecorationHeight = layoutManager.getBottomDecorationHeight(lastChild);
            // The edge the last child's bottom must match: the list's bottom, minus its bottom
            // padding and the child's bottom decoration.
            int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom() - bottomDecorationHeight;
            int lastPosition = layoutManager.getPosition(lastChild);

            // Stays 0 for any other layout manager, so such lists always count as being at the
            // top.
            int firstVisibleItemPositions = 0;
            if (layoutManager instanceof GridLayoutManager) {
                firstVisibleItemPositions =  ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if(layoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPositions =  ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if(layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Only the first span's position is used.
                firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(
                        new int[staggeredGridLayoutManager.getSpanCount()])[0];
            }
            // A position of -1 (no item fully visible) counts as not at the top and disables
            // refresh.
            if(firstVisibleItemPositions == 0) {
                totalUpDy = 0;
                if(mPullLoadMoreRecyclerView.getPullRefreshEnable()) {
                    mPullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
                }
                mPullLoadMoreRecyclerView.scrollAtTop();
            } else {
                mPullLoadMoreRecyclerView.setSwipeRefreshEnable(false);
            }

            int totalItemCount = layoutManager.getItemCount();
            if (lastChildBottom == recyclerBottom &&
                    lastPosition == totalItemCount - 1 &&
                    mPullLoadMoreRecyclerView.getPushRefreshEnable()) {
                //需要刷新
                if (!mPullLoadMoreRecyclerView.isRefresh() &&
                        mPullLoadMoreRecyclerView.isHasMore() &&
                        !mPullLoadMoreRecyclerView.isLoadMore()) {
                    //不是刷新状态,有多余数据,不是加载更多状态，手指上拉
                    if (dx > 0 || dy > 0) {
                        mPullLoadMoreRecyclerView.setIsLoadMore(true);
                        mPullLoadMoreRecyclerView.loadMore();
                    }
                }
            }
        }
    }
}
