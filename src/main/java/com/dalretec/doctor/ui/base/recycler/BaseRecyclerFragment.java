/*
 * Base for a paged list screen: a subclass-built data source fetches pages, and every result comes
 * back through one callback into the adapter, the pull-to-refresh frame, the load-more footer and
 * a four-value state. That state switches between the loading, list, empty and error views.
 * onActivityCreated wires the views, data source, pull-to-refresh, load-more and scroll-to-top,
 * and only then the adapter; onStart triggers the first load once. Pull-down and the error
 * layout's retry refresh page one, and reaching the list end calls loadMore. Each result ends in
 * handleDataMessage or onError, and both set the state and close the pull header.
 */
package com.dalretec.doctor.ui.base.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.ui.AppResources;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.data.callback.DataCallback;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.ptr.DRPtrClassicFrameLayout;
import com.dalretec.doctor.ui.widget.ptr.header.DRBasePtrHeader;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.loadmore.DRLoadMoreAbstractView;
import com.dalretec.doctor.ui.widget.recycler.loadmore.LoadMoreAttacher;
import com.dalretec.doctor.ui.widget.recycler.loadmore.LoadMoreContainer;
import com.dalretec.doctor.ui.widget.recycler.loadmore.LoadMoreStateListener;
import com.dalretec.doctor.ui.widget.request.AbstractRequestBadLayout;
import com.dalretec.doctor.ui.widget.request.DefaultRequestBadLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.LogUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 *  加载更多 1、刷新 2、加载更多
 * <p/>
 */

public abstract class BaseRecyclerFragment<K extends BaseDataSource, T extends BaseRecyclerAdapter>
        extends BaseFragment {

    /* ==================   MEMBERS   ================== */
    protected boolean initialized = false;
    /**
     * 为true时不在onStart自动加载，等待调用refresh
     */
    protected boolean manualRefresh = false;
    protected K dataSource;
    protected T adapter;

    protected RelativeLayout titleContainer, bottomContainer;

    // Top状态
    protected RelativeLayout bodyContainer;
    protected DRPtrClassicFrameLayout ptrFrameLayout;
    protected DRLoadMoreRecyclerView recyclerView;
    protected ImageView scrollToTopView;


    // 空状态和报错状态
    protected RelativeLayout emptyContainer;

    protected AbstractRequestBadLayout requestBadLayout;

    /**
     * 状态
     */
    private int state;

    /* ==================   OVERRIDES   ================== */

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(AppResources.Layout.recycler_more_frag_base, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findViews must come first: it fills every view field the later steps use and adds the
        // error layout to bodyContainer.
        findViews();
        initContainers();

        onContentReady();

        // The data source is required; a null stops creation with a NullPointerException before
        // any listener is attached.
        dataSource = onCreateDataSource();

        if (dataSource == null) {
            throw new NullPointerException("mDataAccessor must not null!");
        }

        initRecyclerView(recyclerView);

        setupPullToRefresh();
        setupLoadMore();
        setupScrollToTop();

        // The adapter is created after the recycler view is set up, and a null also throws.
        adapter = onCreateAdapter();
        if (adapter == null) {
            throw new NullPointerException("mAdapter must not null!");
        }

        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        loadOnStart();
    }

    /**
     * 在onStart时加载数据，不根据用户是否可见。
     */
    protected void loadOnStart() {
        // Only the first start loads; later starts call onDataAlreadyLoaded. With manualRefresh
        // set, starts return without loading and without marking initialized, so this check
        // repeats on every start until startGetData runs.
        if (!initialized) {
            if (manualRefresh) {
                return;
            }
        	LogUtils.d("DR LIST FRAGMENT 第一次获取数据！this = " + this);
            // Showing the loading state first hides the list and the empty view while the first
            // request runs.
            setState(STATE_LOADING);
            startGetData();
        }else{
        	onDataAlreadyLoaded();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseData();
    }

    /**
     * 当数据已经被加载
     */
    protected void onDataAlreadyLoaded(){

    }


    private void findViews() {
        titleContainer = (RelativeLayout) contentView.findViewById(AppResources.Id.my_title);
        bottomContainer = (RelativeLayout) contentView.findViewById(AppResources.Id.my_bottom);
        ptrFrameLayout = (DRPtrClassicFrameLayout) contentView.findViewById(AppResources.Id.ptr_frame_layout);
        recyclerView = (DRLoadMoreRecyclerView) contentView.findViewById(AppResources.Id.sticky_layout_inner_scrollview);
        bodyContainer = (RelativeLayout) contentView.findViewById(AppResources.Id.body_lay);
        emptyContainer = (RelativeLayout) contentView.findViewById(AppResources.Id.empty_lay);
        scrollToTopView = (ImageView) contentView.findViewById(AppResources.Id.scroll_to_top);
        addRequestBadLayout();
    }

    protected void addRequestBadLayout() {
        // Centred in bodyContainer and hidden at first; it becomes visible only for
        // STATE_REFRESH_ERROR while the list is empty.
        requestBadLayout = createRequestBadLayout();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        bodyContainer.addView(requestBadLayout, layoutParams);
    }

    private void initContainers() {
        initTitleView(titleContainer);
        initFooterView(bottomContainer);
        initEmptyView(emptyContainer);
    }

    protected void onContentReady() {

    }

    /**
     * 重新加载数据。
     */
    protected void refresh() {
        // Unlike onRefresh, this switches to the loading screen first, hiding the list until the
        // result arrives.
        setState(STATE_LOADING);
        requestData();
    }

    /**
     * 分页回到第一页：清空当前列表，之后加载的结果从第一页开始显示，不接在旧结果后面。
     */
    protected void resetPage() {
        if (adapter != null) {
            // Notifying at once lets the recycler view drop the old rows immediately.
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
    }

    // 初始化loadMore
    private void setupLoadMore() {
        // Automatic load-more is always on; isLoadMoreEnabled below only controls whether the
        // footer is shown.
        recyclerView.setAutoLoadMore(true);

        DRLoadMoreAbstractView loadMoreView = createLoadMoreView();

        if (loadMoreView == null) {
            recyclerView.useDefaultFooter();
        } else {
            // A custom footer must also implement LoadMoreStateListener, or this cast throws
            // ClassCastException.
            recyclerView.setLoadMoreView(loadMoreView);
            recyclerView.setLoadMoreUIHandler((LoadMoreStateListener) loadMoreView);
        }

        recyclerView.setLoadMoreHandler(new LoadMoreAttacher() {
            @Override
            public void attachTo(LoadMoreContainer container) {
                // The container argument is not used; each trigger asks the data source for the
                // next page.
                loadMore();
            }
        });

        setLoadMoreVisible(isLoadMoreEnabled());
    }


    // scroll to top
    private void setupScrollToTop() {
        scrollToTopView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                scrollToTop();
            }
        });

        // The recycler view reports when the button should change, using the position threshold
        // from getScrollToTopPosition; updateScrollToTop filters those reports.
        recyclerView.setOnShowScrollToTopListener(new DRLoadMoreRecyclerView.OnShowScrollToTopListener() {
            @Override
            public void onShowScrollToTop(boolean shouldShow) {
                updateScrollToTop(shouldShow);
            }
        });

        recyclerView.setShowScrollToTopPosition(getScrollToTopPosition());
    }


    // 下拉刷新
    private void setupPullToRefresh() {
        boolean enabled = isPullToRefreshEnabled();
        // When disabled, the frame is only disabled; no header and no handler are installed.
        if (!enabled) {
            ptrFrameLayout.setEnabled(enabled);
            return;
        }

        ptrFrameLayout.setPtrHeader(createPtrHeader());

        ptrFrameLayout.setResistance(1.7f);
        // Both the distance that triggers a refresh and the header height kept during loading are
        // 60dp, converted to pixels for the screen.
        ptrFrameLayout.setOffsetToRefresh(DisplayUtils.dip2px(activity, 60.0f));
        ptrFrameLayout.setOffsetToKeepHeaderWhileLoading(DisplayUtils.dip2px(activity, 60.0f));
        ptrFrameLayout.setDurationToClose(200);
        ptrFrameLayout.setDurationToCloseHeader(1000);
        ptrFrameLayout.setPullToRefresh(false);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content cannot scroll further up, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }


    /**
     * 下拉头创建
     */
    protected DRBasePtrHeader createPtrHeader() {
        return null;
    }

    /**
     * 根据用户可视状态请求数据。
     *
     * @return 是否要显示Loading画面
     */
    protected boolean startGetData() {
        // Returns whether a loading screen is needed. Only the first call returns true, and it
        // marks initialized before requesting, so a second call cannot request again; later calls
        // just show the list.
        boolean needShowLoading = true;

        LogUtils.d("DR LIST FRAGMENT startGetData, frag = " + this + ", hasInitialized = " + initialized);

        // 已经获取过数据
        if (initialized) {
            setState(STATE_READY);
            needShowLoading = false;
        }
        // 未初始化过
        else {
            initialized = true;

            requestData();
        }

        return needShowLoading;
    }

    /* ==================   TODO 以下：刷新、加载更多 ================ */

    /**
     * 下拉刷新触发方法
     */
    public void onRefresh() {
        // Pull-down keeps the list visible and skips the loading state, since the pull header
        // shows progress instead.
        requestData();
    }

    /**
     * 请求数据
     */
    protected void requestData() {
        if (dataSource != null) {
            // false marks a first-page request, and the result is handled as a replacement of the
            // list.
            DataCallback<DRModel> callback = createCallback(false);
            if (callback != null) {
                dataSource.refresh(callback);
            }
        }
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
        if (dataSource != null) {
            DataCallback<DRModel> callback = createCallback(true);
            if (callback != null) {
                dataSource.loadMore(callback);
            }
        }
    }

    /**
     * 创建数据回调。
     * @param isLoadMore
     * @return
     */
    private DataCallback<DRModel> createCallback(final boolean isLoadMore) {
        return new DataCallback<DRModel>(isLoadMore) {
            /**
             * onError
             * @param errorMsg errorMsg
             */
            @Override
            public void onError(String errorMsg, int errorCode) {
                // LoadMore 或 Refresh 的四种状态
                if(isDataEmpty()){
                    // With nothing on screen, the error layout replaces the list; with rows shown,
                    // the list stays and only a toast reports the error.
                    setState(STATE_REFRESH_ERROR);
                }else{
                    setState(STATE_READY);
                }

                showToast(errorMsg);
                BaseRecyclerFragment.this.onLoadFailed();

                // The footer is told of the error after both refresh and load-more failures, and
                // finishRefresh closes the pull header either way.
                recyclerView.loadMoreError(errorCode, errorMsg);

                finishRefresh();
            }

            @Override
            public void onSuccess(DataMessage<DRModel> message) {
                handleDataMessage(message, isLoadMore(), dataSource);
            }
        };
    }

    /**
     * 显示提示信息
     */
    protected void showToast(String text) {
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast((Toast) toast);
        }
    }

    protected void handleDataMessage(DataMessage message, boolean isLoadMore, BaseDataSource dataModel) {

        // 不是加载更多
        if (!isLoadMore) {
            if (adapter != null) {
            		// A refresh replaces everything: it scrolls to the top, empties the adapter,
            		// then copies the source's whole list. onListUpdated(false) runs between the
            		// clear and the add, while the adapter is empty.
            		LogUtils.d("isGetData mDataObserver onChanged! " + adapter.getItemCount());
            		// 刷新到列表顶部
            		scrollToTop();
            		adapter.clearData();
            	
            		onListUpdated(false);
            		adapter.addData(dataModel.dataList);
            		adapter.notifyDataSetChanged();
            }
        } else {
            // 没有更多数据，为0时，只触发LoadMore的结束加载状态。
            if (message.count > 0) {
                onListUpdated(true);

                // 加载更多数据已加入.
                adapter.clearData();
                // The adapter is refilled from the source's whole list, which already holds the
                // new page, and only the last count rows are reported as inserted.
                adapter.addData(dataModel.dataList);

                // Example: a source list of 30 with count 10 gives 20, so rows 20 to 29 are
                // announced. A count larger than the list gives a negative start, and no
                // notification is sent.
                int startPosition = dataModel.dataList.size() - message.count;

                if( startPosition >= 0 ){
                    adapter.notifyItemRangeInserted(startPosition, message.count);
                }

            }
        }

        // An empty successful load-more page shows the end hint and reports no more data.
        if (message.isSuccess() && message.count == 0 && isLoadMore) {
            if (shouldShowEndHint()) {
                showToast(getEndHintText());
            }
            checkLoadMore(false);
        } else {
            // In every other case more pages are allowed unless the message marks the last page;
            // failed messages are judged the same way.
            checkLoadMore(canLoadMore(message));
        }

        // 列表为空时显示空状态
        if (isDataEmpty() && message.isSuccess()) {
            // A failed message never sets EMPTY; with no rows it goes to READY, which still shows
            // the empty view through showEmptyView(isDataEmpty()).
            setState(STATE_EMPTY);
        } else {
            setState(STATE_READY);
        }

        // Both hooks run after the state is set, once for each result.
        onLoadComplete(isLoadMore);

        finishRefresh();
    }

    /**
     * 是否显示到结尾的提示语句
     *
     * @return
     */
    protected boolean shouldShowEndHint() {
        return true;
    }

    protected String getEndHintText() {
        return "~ 木有了,亲  ~";
    }

    protected boolean canLoadMore(DataMessage message) {
        return !message.isLastPage();
    }

    /**
     * 按是否还有下一页结束加载更多的状态
     */
    protected void checkLoadMore(boolean hasMore) {
        // The footer receives both whether the list is empty and whether another page may follow.
        recyclerView.loadMoreFinish(isDataEmpty(), hasMore);
    }

    protected void onLoadFailed() {

    }

    protected void finishRefresh() {
        // Runs after every result, success or failure, so the pull header never stays open.
        ptrFrameLayout.refreshComplete();
    }

    protected void onLoadComplete(boolean isLoadMore) {

    }

    protected void onListUpdated(boolean isLoadMore) {

    }

    
    /* ==================   TODO 以上：刷新、加载更多 ================ */

    protected void initTitleView(RelativeLayout titleContainer) {

    }

    protected void initFooterView(RelativeLayout bottomContainer) {

    }

    protected void initEmptyView(RelativeLayout emptyLay) {

    }

    /* ==================   METHODS   ================== */
    

    /**
     * 出错时的默认界面。
     *
     * @return
     */
    protected AbstractRequestBadLayout createRequestBadLayout() {
        // The default error layout starts hidden, and its retry calls refresh, which shows the
        // loading screen and requests page one again.
        AbstractRequestBadLayout layout = new DefaultRequestBadLayout(activity) {
            @Override
            public void refreshData() {
                BaseRecyclerFragment.this.refresh();
            }
        };
        layout.setVisibility(View.GONE);
        return layout;
    }

    /**
     * 创建LoadMoreView
     *
     * @param <K>
     * @return
     */
    protected  <K extends DRLoadMoreAbstractView> K createLoadMoreView() {
        return null;
    }

   /* ==================   state   ================ */

    /**
     * 数据就绪
     */
    protected static final int STATE_READY = 1;
    /**
     * 正在刷新，显示进度条
     */
    protected static final int STATE_LOADING = 2;
    /**
     * 刷新报空
     */
    protected static final int STATE_EMPTY = 3;
    /**
     * 刷新报错
     */
    protected static final int STATE_REFRESH_ERROR = 4;

    /*
    * 设置当前状态
    * */
    public void setState(int state) {
        // READY shows the list, and the empty view if there are no rows; LOADING hides both; EMPTY
        // hides the list and shows the empty view; REFRESH_ERROR acts only when the list is empty.
        switch (state) {
            case STATE_READY:
                hideActivityLoading();
                setRequestBadVisible(false);
                ptrFrameLayout.setVisibility(View.VISIBLE);
                //空状态显示
                showEmptyView(this.isDataEmpty());
                break;
            case STATE_LOADING:
                // A repeated LOADING is ignored, so the loading UI is not shown twice. The field
                // starts at 0, which matches no state, so the first LOADING always applies.
                if (this.state == STATE_LOADING){
                    return;
                }
                showActivityLoading();
                setRequestBadVisible(false);
                ptrFrameLayout.setVisibility(View.GONE);
                showEmptyView(false);
                break;
            case STATE_EMPTY:
                hideActivityLoading();
                setRequestBadVisible(false);
                ptrFrameLayout.setVisibility(View.GONE);
                //空状态显示
                showEmptyView(true);
                break;
            case STATE_REFRESH_ERROR:
                hideActivityLoading();
                // With rows on screen, an error only hides the loading UI, so the list stays
                // visible.
                if( this.isDataEmpty() ){
                    setRequestBadVisible(true);
                    ptrFrameLayout.setVisibility(View.GONE);
                    //错误状态不显示
                    showEmptyView(false);
                }
                break;
            default:
                //nothing
        }


        // Recorded for every value, including ones the switch ignores.
        this.state = state;

    }

    /**
     *  是否
     * @param visible 可视
     */
    protected void showEmptyView(boolean visible) {
        if (emptyContainer != null) {
            emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 错误状态是否可见
     *
     * @param visible 状态
     */
    protected void setRequestBadVisible(boolean visible) {
        if (requestBadLayout != null)
            requestBadLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }



    /* ==================   TODO LIST ================== */

    protected abstract void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView);

    /**
     * 创建数据仓库样例
     *
     * @return 数据仓库
     */
    protected abstract K onCreateDataSource();

    /**
     * 创建数据适配器样例
     *
     * @return 适配器
     */
    protected abstract T onCreateAdapter();

    /**
     * 判断列表是否为空
     *
     * @return
     */
    protected boolean isDataEmpty() {
        // A missing adapter counts as empty, so state changes before onCreateAdapter treat the
        // list as having no rows.
        return adapter == null || adapter.isDataEmpty();
    }

    /* ==================   滚到顶部 ================ */
    /**
     * 开启Scroll to top
     *
     * @return
     */
    protected boolean supportScrollToTop() {
        return false;
    }

    /**
     * 更新滚到顶部view的状态
     */
    protected void updateScrollToTop(boolean shouldShow) {
        // The button stays untouched unless a subclass enables it; the default is off.
        if (!supportScrollToTop()) {
            return;
        }

        // Skips the change when the button is already in the wanted state; INVISIBLE counts as
        // hidden, so it is not switched to GONE.
        if ((shouldShow && scrollToTopView.getVisibility() == View.VISIBLE)
                || (!shouldShow && scrollToTopView.getVisibility() != View.VISIBLE)) {
            return;
        }
        scrollToTopView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * recycler 滚回首位
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        // Jumping to the first row also asks for the button to be hidden.
        updateScrollToTop(false);

    }

    /**
     * 显示滚到顶部按钮的Position，默认为11
     *
     * @return
     */
    protected int getScrollToTopPosition() {
        return 11;
    }

    /* ==================   上拉、下拉 ================ */

    /**
     * 开启下拉刷新，子类可以重写并返回false关闭下拉刷新
     * 默认为开启
     *
     * @return 是否开启拉下刷新
     */
    protected boolean isPullToRefreshEnabled() {
        return true;
    }

    /**
     * 获取开启 ，子类可以重写并返回false关闭上拉
     * 默认为开启
     *
     * @return true为开启，false为关闭
     */
    protected boolean isLoadMoreEnabled() {

        return true;
    }

    protected void setLoadMoreVisible(boolean visible) {
        // Does nothing when the recycler view has no load-more view.
        if (recyclerView.hasLoadMoreView()) {
            recyclerView.setShowLoadmoreView(visible);
        }
    }

    /* ==================   这里写上Fragment一些与生命周期无关的方法 ================ */
    /**
     * 释放中的数据
     */
    protected void releaseData(){
        if(dataSource != null) {
            // Called from onDestroy, not onDestroyView, so the data source lives as long as the
            // fragment instance.
            dataSource.release();
        }
    }
    
}
