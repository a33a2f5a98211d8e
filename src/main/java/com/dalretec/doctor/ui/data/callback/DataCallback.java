/*
 * Callback that receives either a DataMessage on success or an error text with a code. The
 * constructor flag is what isLoadMore returns.
 */
package com.dalretec.doctor.ui.data.callback;

import com.dalretec.doctor.ui.data.base.DataMessage;

public abstract class DataCallback<M> {
    private boolean showLoading = false;

    public DataCallback(boolean showLoading){
        this.showLoading = showLoading;
    }

    public boolean isLoadMore() {
        return showLoading;
    }

    public abstract void onSuccess(DataMessage<M> message);

    public abstract void onError(String message, int code);

}
