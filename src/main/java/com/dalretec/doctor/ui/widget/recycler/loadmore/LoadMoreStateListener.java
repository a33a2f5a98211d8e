package com.dalretec.doctor.ui.widget.recycler.loadmore;

/**
 * LoadMoreContainer state interface
 */
public interface LoadMoreStateListener {

    /**
     * 初始化
     * @param container
     */
    public void onInit(LoadMoreContainer container);

    /**
     * 正在加载
     * @param container
     */
    public void onLoading(LoadMoreContainer container);

    /**
     * 加载完成.
     * @param container
     * @param isEmpty   结果是为空
     * @param hasMore   是否还有更多数据
     */
    public void onLoadFinish(LoadMoreContainer container, boolean isEmpty, boolean hasMore);

    /**
     * 等待加载
     * @param container
     */
    public void onWaitToLoadMore(LoadMoreContainer container);

    /**
     * 加载错误
     * @param container
     * @param errorCode
     * @param errorMessage
     */
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
