/*
 * Retry view that passes the base layout's refreshData call on to an optional RetryListener. The
 * owner sets the listener and decides what retrying means.
 */
package com.dalretec.doctor.module.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalretec.doctor.ui.widget.request.DefaultRequestBadLayout;

/**
 * 重试界面：显示时按网络是否连接给出无网络或请求失败的提示，点击重试交给 RetryListener。
 */
public class DrRetryLayout extends DefaultRequestBadLayout {

    private RetryListener retryListener;

    public DrRetryLayout(Context context) {
        super(context);
    }

    public DrRetryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrRetryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; passing null turns retrying off.
     */
    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void refreshData() {
        // With no listener set, the retry button does nothing.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    /**
     * A single callback, fired on each refreshData while a listener is set.
     */
    public interface RetryListener {
        void onRetry();
    }
}
