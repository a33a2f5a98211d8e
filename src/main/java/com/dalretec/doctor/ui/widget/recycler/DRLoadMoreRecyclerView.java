/*
 * RecyclerView with a footer for loading further pages. Reaching the end or clicking the footer
 * asks the LoadMoreAttacher for data, and the caller must report back through loadMoreFinish or
 * loadMoreError. Flags for loading, more data, error and empty list decide whether a new request
 * may start. A LoadMoreStateListener is told of each transition; with useDefaultFooter it is the
 * footer itself. After every layout the footer is hidden when the items do not fill the view, and
 * setLayoutManager must run before setShowScrollToTopPosition because it creates the scroll
 * listener.
 */
package com.dalretec.doctor.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.widget.recycler.loadmore.LoadMoreAttacher;
import com.dalretec.doctor.ui.widget.recycler.loadmore.LoadMoreContainer;
import com.dalretec.doctor.ui.widget.recycler.loadmore.LoadMoreDefaultFooterView;
import com.dalretec.doctor.ui.widget.recycler.loadmore.LoadMoreStateListener;

public class DRLoadMoreRecyclerView extends DRHeaderAndFooterRecyclerView implements LoadMoreContainer {
    private View mFooterView;
    /**
     * Starts false, so nothing loads until loadMoreFinish reports more data or first-page loading
     * is enabled with an empty list.
     */
    private boolean mHasMore = false;
    private boolean mAutoLoadMore = true;
    /**
     * Set when a request is issued and cleared by loadMoreFinish or loadMoreError; it blocks
     * duplicate requests from repeated bottom events or clicks.
     */
    private boolean mIsLoading;
    /**
     * While true, reaching the bottom starts nothing; a footer click still can, and the next
     * loadMoreFinish clears it.
     */
    private boolean mLoadError = false;
    private boolean mHideLoadMoreIfNoScroll = true;
    private LoadMoreStateListener mLoadMoreUIHandler;
    private LoadMoreAttacher mLoadMoreHandler;
    private EndlessScrollListener mScrollListener;
    /**
     * Largest gap in pixels between the items and the view's bottom for which the list still
     * counts as scrollable.
     */
    private int mDistanceOfShowLoadMoreIfNoScroll = 16;

    private boolean mListEmpty = true;
    private boolean mShowLoadingForFirstPage = false;
    private OnShowScrollToTopListener mShowScrllToTopListener;


    public DRLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public DRLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Each call builds and adds a new listener bound to the layout manager just set.
        mScrollListener = new EndlessScrollListener(getLayoutManager()) {
            @Override
            public void onReachTop() {

            }

            @Override
            public void onReachBottom() {

            }

            @Override
            public void onLoadMore() {
                // The list end is routed to the load-more logic of the outer view, not to the
                // empty onReachBottom above.
                DRLoadMoreRecyclerView.this.onReachBottom();
            }

            @Override
            public void onScrollThresholdReached(boolean reverseScroll) {
                if (null != mShowScrllToTopListener) {
                    mShowScrllToTopListener.onShowScrollToTop(reverseScroll);
                }
            }
        };
        addOnScrollListener(mScrollListener);

    }

    public void setShowLoadingForFirstPage(boolean mShowLoadingForFirstPage) {
        this.mShowLoadingForFirstPage = mShowLoadingForFirstPage;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.mAutoLoadMore = autoLoadMore;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // 忽略外部设置的滚动监听
    }

    public void setLoadMoreView(View view) {
        // A different earlier footer is removed first; passing the same view again skips the
        // removal.
        if (mFooterView != null && mFooterView != view) {
            removeFooterView(mFooterView);
        }
        this.mFooterView = view;
        this.mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A click bypasses the error check in onReachBottom, so it works as a retry after
                // loadMoreError.
                tryToPerformLoadMore();
            }
        });
        addFooterView(mFooterView);
    }

    public void setLoadMoreUIHandler(LoadMoreStateListener handler) {
        this.mLoadMoreUIHandler = handler;
        if (mLoadMoreUIHandler != null) {
            // onInit runs at once with this view when the handler is registered.
            mLoadMoreUIHandler.onInit(this);
        }
    }

    public void setLoadMoreHandler(LoadMoreAttacher handler) {
        this.mLoadMoreHandler = handler;
    }

    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // A successful result clears any earlier error, so reaching the bottom can load
        // automatically again.
        mLoadError = false;
        mListEmpty = emptyResult;
        mIsLoading = false;
        this.mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    public void loadMoreError(int errorCode, String errorMessage) {
        // mHasMore is left unchanged, so a click can retry while more pages remain.
        mIsLoading = false;
        mLoadError = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    private void tryToPerformLoadMore() {
        if (mIsLoading) {
            return;
        }
        // Example: with mHasMore false, mShowLoadingForFirstPage true and mListEmpty at its
        // initial true, a request starts; after loadMoreFinish(false, false) no further request
        // can start.
        if (mHasMore || (mShowLoadingForFirstPage && mListEmpty)) {
            // The flag is set before the callbacks, so a call to this method from inside them
            // returns early.
            mIsLoading = true;
            if (mLoadMoreUIHandler != null) {
                mLoadMoreUIHandler.onLoading(this);
            }
            if (mLoadMoreHandler != null) {
                mLoadMoreHandler.attachTo(this);
            }
        }
    }

    private void onReachBottom() {
        if (!mLoadError) {
            if (mAutoLoadMore) {
                tryToPerformLoadMore();
            } else if (mHasMore) {
                // With auto-load off, the listener is only told that more data is waiting; this
                // branch requires a UI handler to be set.
                mLoadMoreUIHandler.onWaitToLoadMore(this);
            }
        }
    }

    public boolean isHasMoreData() {
        return mHasMore;
    }

    public void useDefaultFooter() {
        // The default footer acts as both the footer view and its own state listener.
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(getContext());
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    public boolean hasLoadMoreView() {
        return null != mFooterView;
    }

    public void setShowLoadmoreView(boolean show) {
        if (null != mFooterView) {
            // Hiding also detaches the footer from the footer list, and showing re-adds it only if
            // it is missing.
            mFooterView.setVisibility(show ? VISIBLE : GONE);
            if (show && !hasFootView(mFooterView)) {
                addFooterView(mFooterView);
            } else if (!show && hasFootView(mFooterView)) {
                removeFooterView(mFooterView);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        changeLoadMoreVisibleIfNeed();
    }

    private void changeLoadMoreVisibleIfNeed() {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        // Skipped for wrap_content height, where the view's height follows its content.
        if (lp == null || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return;
        }
        final boolean hide = mHideLoadMoreIfNoScroll && !canItemViewsScroll();
        // Acts only on a mismatch: hide equal to the current showing state means the footer must
        // change.
        if (hide == isShowingLoadMoreView()) {
            // Making the footer invisible at once hides it during this layout pass, before the
            // posted removal runs.
            if (hide && null != mFooterView) {
                //强制不显示Footer
                mFooterView.setVisibility(View.INVISIBLE);
            }
            // The change is posted because adding or removing a footer inside onLayout would alter
            // the layout being computed; requestLayout then measures again with the new footer.
            post(new Runnable() {
                @Override
                public void run() {
                    setShowLoadmoreView(!hide);
                    requestLayout();
                }
            });
        }
    }


    private boolean isShowingLoadMoreView() {
        return mFooterView != null && hasFootView(mFooterView) && mFooterView.getVisibility() != GONE;
    }

    private boolean canItemViewsScroll() {
        boolean result;
        final int mLoadMoreHeight;
        if (mFooterView != null && hasFootView(mFooterView)) {
            mLoadMoreHeight = mFooterView.getHeight();
        } else {
            mLoadMoreHeight = 0;
        }
        // exclude the footer view from the scroll range
        int mItemsHeight = computeVerticalScrollRange() - mLoadMoreHeight;

        final int mListViewHeight = getHeight();
        if (mItemsHeight >= mListViewHeight) {
            result = true;
        } else {
            if (mListViewHeight - mItemsHeight <= mDistanceOfShowLoadMoreIfNoScroll) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * 设置距离多少才出现LoadMoreView
     *
     * @param distance 距离多少
     */
    public void setDistanceOfShowLoadMoreIfNoScroll(int distance) {
        this.mDistanceOfShowLoadMoreIfNoScroll = distance;
    }

    /**
     * 设置在视图无滚动时是否显示LoadMore视图
     *
     * @param hide true 不显示false 显示
     */
    public void setHideLoadMoreIfNoScroll(boolean hide) {
        this.mHideLoadMoreIfNoScroll = hide;
        // The new layout pass reaches onLayout, which applies the rule again with this setting.
        requestLayout();
    }

    /**
     * 设置触发显示回到顶部的位置阈值
     *
     * @param column 位置阈值
     */
    public void setShowScrollToTopPosition(int column) {
        // mScrollListener is null until setLayoutManager has run.
        mScrollListener.setVisibleThreshold(column);
    }

    public void setOnShowScrollToTopListener(OnShowScrollToTopListener listener) {
        this.mShowScrllToTopListener = listener;
    }

    /**
     * Receives the scroll listener's threshold event; the flag is its reverseScroll value.
     */
    public interface OnShowScrollToTopListener {
        void onShowScrollToTop(boolean scrollUp);
    }

}
