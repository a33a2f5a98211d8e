/*
 * Delays a recycler fragment's first load inside a ViewPager until both onActivityCreated and the
 * first visible hint have happened. Both events call lazyLoad, which loads only on its second
 * call. Later shows go to loadPendingData, and hides go to two hook methods.
 */
package com.dalretec.doctor.ui.base.recycler;

import android.os.Bundle;

import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

/**
 * 为了在viewpager嵌套中只需要setuservisible的方法
 */
public abstract class BaseRecyclerWithViewPagerFragment<K extends BaseDataSource, T extends BaseRecyclerAdapter> extends BaseRecyclerFragment<K, T> {
    private boolean firstVisible = true;
    private boolean firstHidden = true;

    /**
     * 是否加载过
     */
    private boolean loaded;

    private boolean pendingLoad;

    /**
     * 列表中是否已有数据
     */
    protected boolean hasData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    protected void loadOnStart() {
        // 加载改由lazyLoad()触发
    }

    /**
     * The first call only sets loaded and the second one loads. Whichever of onActivityCreated or
     * the first visible hint arrives last starts the load, and every call after that loads again.
     */
    protected synchronized void lazyLoad() {
        if (loaded) {
            loadData();
        } else {
            loaded = true;
        }
    }

    /**
     * An empty list requests data from the source. Otherwise the existing items are redrawn and
     * onDataAlreadyLoaded runs instead of a new request.
     */
    public void loadData() {
        hasData = !isDataEmpty();
        if (!hasData) {
            setState(2);
            requestData();
        } else {
            adapter.notifyDataSetChanged();
            setState(1);
            onDataAlreadyLoaded();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 对用户可见
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                lazyLoad();
            } else {
                loadPendingData();
            }
        } else {
            // A hide that comes before any show still counts as the first hide.
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onHidden();
            }
        }
    }

    /**
     * 加载剩余数据
     */
    protected void loadPendingData() {
        // Clearing the flag before loading keeps a repeated visible hint from loading twice.
        if (pendingLoad && !isDataEmpty()) {
            pendingLoad = false;
            setState(1);
            loadData();
        }
    }

    /**
     * 第一次用户离开当前页面调用方法
     */
    protected void onFirstHidden() {

    }

    /**
     * 不是第一次离开当前页面调用方法
     */
    protected void onHidden() {

    }

}
