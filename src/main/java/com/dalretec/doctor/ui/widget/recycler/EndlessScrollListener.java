/*
 * Turns RecyclerView scroll callbacks into four abstract events: top reached, bottom reached, a
 * visible-position threshold being crossed, and a request to load more. The constructor keeps the
 * one layout-manager reference that matches its type and records layoutType. While a drag gesture
 * is active, onScrolled refreshes the first and last visible positions and stores the result in
 * scrollDirection. onScrollStateChanged reads that shared state when the list goes idle. When
 * isLoadingEnabled returns true, which is the default, the top and bottom callbacks are held back
 * until idle, and onLoadMore fires if the last visible item is close to the end.
 */
package com.dalretec.doctor.ui.widget.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.dalretec.doctor.utils.LogUtils;

/**
 * 处理滑动，滑动最后一个时触发加载更多
 *
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Only the field matching the manager given to the constructor is assigned; the other two stay
     * null.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;

    /**
     * Selects the branch used in updateVisiblePositions: 1 is linear, 2 is grid, 3 is staggered.
     */
    private int layoutType = 1;
    private int lastVisiblePosition;
    private int firstVisiblePosition;
    private int[] lastPositions;
    private int[] firstPositions;
    /**
     * Becomes true only on SCROLL_STATE_DRAGGING and false only on IDLE, so a fling that settles
     * after a drag still updates positions in onScrolled.
     */
    private boolean scrolling = false;
    /**
     * Set to 1 at the top, 2 at the bottom and 0 otherwise on each onScrolled during a gesture;
     * read at idle to choose onReachTop or onReachBottom.
     */
    private int scrollDirection = 0;
    private int visibleThreshold = 11;
    /**
     * onLoadMore fires when the last visible position is at least itemCount minus this value; with
     * 30 items that means position 24 or later.
     */
    private int prefetchThreshold = 6;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // be treated as plain linear lists.
        if (layoutManager instanceof GridLayoutManager) {
            layoutType = 2;
            gridLayoutManager = (GridLayoutManager) layoutManager;
        } else if (layoutManager instanceof LinearLayoutManager) {
            layoutType = 1;
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            layoutType = 3;
            staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // One slot per span, allocated once and refilled by the staggered manager on every
            // update.
            lastPositions = new int[staggeredLayoutManager.getSpanCount()];
            firstPositions = new int[staggeredLayoutManager.getSpanCount()];
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (scrolling) {
            updateVisiblePositions();
            // The top check runs first, so when every item fits on screen (first is 0 and last is
            // the final item), the direction is recorded as top.
            if (isAtTop()) {
                scrollDirection = 1;
                LogUtils.d("OnScrollListener scrollToTop:" + scrollDirection);
                // A subclass that returns false here gets the callback immediately on every scroll
                // event; otherwise the call is deferred to the idle state in onScrollStateChanged.
                if (!isLoadingEnabled()) {
                    onReachTop();
                }
            } else if (isAtBottom(recyclerView)) {
                scrollDirection = 2;
                LogUtils.d("OnScrollListener scrollToBottom:" + scrollDirection);
                if (!isLoadingEnabled()) {
                    onReachBottom();
                }
            } else {
                scrollDirection = 0;
                LogUtils.d("OnScrollListener scrollToElse:" + scrollDirection);
            }
            LogUtils.d("OnScrollListener onScrolled lastVisibleItemPosition:" + lastVisiblePosition);
            // Reports on every scroll event whether the threshold is met; with the default of 11,
            // a last visible position of 10 reports false and 11 reports true.
            onScrollThresholdReached(lastVisiblePosition >= visibleThreshold);
        }


    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtils.d("OnScrollListener state:" + newState + ",callbackType:" + scrollDirection);
        // 滑动监听
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                scrolling = false;
                if (isLoadingEnabled()) {
                    // scrollDirection is not reset at idle, so it keeps the value from the last
                    // onScrolled call of the gesture.
                    if (scrollDirection == 1) {
                        onReachTop();
                    } else if (scrollDirection == 2) {
                        onReachBottom();
                    }
                }

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                scrolling = true;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }

        // 加载更多监听
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // getChildCount counts laid-out views only, so an empty list skips the load-more check.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Uses lastVisiblePosition as last computed in onScrolled; a tap that never drags leaves
        // it unchanged.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - prefetchThreshold) {
            //使能滑动到底自动加载
            onLoadMore();
        }
    }

    private boolean isAtTop() {
        return firstVisiblePosition == 0;
    }

    private boolean isAtBottom(RecyclerView recyclerView) {
        // With an empty adapter the bound is -1, so any position counts as the bottom.
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        return lastVisiblePosition >= totalItemCount - 1;
    }


    private void updateVisiblePositions() {
        switch (layoutType) {
            case 1:
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                break;
            case 2:
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                break;
            case 3:
                staggeredLayoutManager.findFirstVisibleItemPositions(firstPositions);
                staggeredLayoutManager.findLastVisibleItemPositions(lastPositions);
                firstVisiblePosition = findFirstVisiblePosition(firstPositions);
                lastVisiblePosition = findLastVisiblePosition(lastPositions);
                break;
            default:
                break;
        }
    }

    /**
     * Find the maximum sequence number
     */
    private int findLastVisiblePosition(int[] positions) {
        // Returns the largest position across spans, e.g. [4, 7, 5] gives 7.
        int size = positions[0];
        for (int pos : positions) {
            size = pos > size ? pos : size;
        }
        return size;
    }

    /**
     * Find the minimum sequence number
     */
    private int findFirstVisiblePosition(int[] positions) {
        // Returns the smallest position across spans, e.g. [2, 0, 1] gives 0.
        int size = positions[0];
        for (int pos : positions) {
            size = pos < size ? pos : size;
        }
        return size;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        // A zero or negative value restores the default of 11.
        if (visibleThreshold <= 0) {
            this.visibleThreshold = 11;
        } else {
            this.visibleThreshold = visibleThreshold;
        }

    }


    /**
     * Hook that decides whether top and bottom callbacks wait for the idle state (true) or fire
     * during scrolling (false).
     */
    protected boolean isLoadingEnabled() {
        return true;
    }


    /**
     * 滑动超过阈值回调
     *
     * @param meetThreshold 是否达到阈值
     */
    public abstract void onScrollThresholdReached(boolean meetThreshold);

    /**
     * 列表滑动到顶部回调
     */
    public abstract void onReachTop();

    /**
     * 列表滑动到底部回调
     */
    public abstract void onReachBottom();

    /**
     * 载入更多
     */
    public abstract void onLoadMore();

}
