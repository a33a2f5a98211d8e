/*
 * Keeps a paged list in dataList along with a page counter. refresh first asks loadCache and calls
 * loadData for page 1 only if that returns false; loadMore always calls loadData for the next
 * page. Both paths get their observer from createObserver. Its computeTotal either replaces
 * dataList and resets pageIndex, or appends and advances it, then calls onDataRefreshed or
 * onDataAppended.
 */
package com.dalretec.doctor.ui.data.base;

import com.dalretec.doctor.ui.data.callback.DataCallback;
import com.dalretec.doctor.ui.data.callback.ListSubscriber;
import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 分页数据源：刷新加载第一页，加载更多加载下一页，已加载的条目都在dataList中
 *
 * @param <M> 接口返回的列表模型
 * @param <E> 列表条目
 */
public abstract class BaseDataSource<M extends DRListModel, E> {

    /**
     * Fixed at 10 items per page and returned by getPageSize.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 已加载的全部条目
     */
    public List<E> dataList = new ArrayList<>();

    /**
     * 已加载到的页码，从1开始
     */
    private int pageIndex = 1;

    /**
     * 刷新：先查缓存，缓存没有则请求第一页
     */
    public void refresh(DataCallback<DRModel> callback) {
        Observer<M> observer = createObserver(callback, false);
        if (!loadCache(observer)) {
            loadData(observer, false);
        }
    }

    /**
     * 加载更多：请求下一页
     */
    public void loadMore(DataCallback<DRModel> callback) {
        loadData(createObserver(callback, true), true);
    }

    private Observer<M> createObserver(DataCallback<DRModel> callback, final boolean isLoadMore) {
        return new ListSubscriber<M>(callback) {
            @Override
            public int computeTotal(List list, int resultCode) {
                if (isLoadMore) {
                    // Taken before addAll so it is the index of the first appended item; for
                    // example, with 10 items loaded, position is 10.
                    int position = dataList.size();
                    dataList.addAll(list);
                    // pageIndex advances only here, when a result reaches computeTotal. Starting
                    // from 1, the first loadMore requests page 2 and the counter then becomes 2,
                    // so the next loadMore requests 3.
                    pageIndex++;
                    onDataAppended(list, position);
                } else {
                    dataList.clear();
                    dataList.addAll(list);
                    pageIndex = 1;
                    onDataRefreshed(list, 0);
                }
                // Returns the total number of loaded items, not the page size; for example, 10 + 7
                // = 17 after one load-more.
                return dataList.size();
            }

            @Override
            public void dispatchSuccess(DataMessage<DRModel> message) {
                // Marks the message as a refresh or a load-more, so the receiver can tell whether
                // to replace the list or append to it.
                message.refresh = !isLoadMore;
                super.dispatchSuccess(message);
            }
        };
    }

    /**
     * 要请求的页码：刷新为1，加载更多为下一页
     */
    protected int getPageIndex(boolean isLoadMore) {
        return isLoadMore ? pageIndex + 1 : 1;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * 请求数据，结果交给observer
     */
    protected abstract void loadData(Observer<M> observer, boolean isLoadMore);

    /**
     * 从缓存加载
     *
     * @return true：已由缓存交给observer，不再请求
     */
    protected abstract boolean loadCache(Observer<M> observer);

    /**
     * 刷新后的第一页条目
     */
    protected abstract void onDataRefreshed(List<E> list, int position);

    /**
     * 加载更多后追加的条目，position为追加的起始位置
     */
    protected abstract void onDataAppended(List<E> list, int position);

    /**
     * 取消请求，释放资源
     */
    public abstract void release();
}
