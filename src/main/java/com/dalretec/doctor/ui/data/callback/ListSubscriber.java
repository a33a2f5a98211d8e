/*
 * Adapts a list response to a DataCallback. The model's list becomes a DataMessage with result
 * code 1, and errors from DataCallback2's handling go straight to the same callback. Subclasses
 * supply only computeTotal.
 */
package com.dalretec.doctor.ui.data.callback;

import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.ArrayList;
import java.util.List;

public abstract class ListSubscriber<T extends DRListModel> extends DataCallback2<T> {

    private final DataCallback callback;

    public ListSubscriber(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T t) {
        DataMessage list = new DataMessage();
        list.resultCode = 1;

        List tmp = null;
        // A null list becomes an empty one, so itemCount and count are 0 and computeTotal sees an
        // empty list with result code 1.
        if (t.findList() == null) {
            tmp = new ArrayList();
        } else {
            tmp = t.findList();
        }
        list.itemCount = tmp.size();
        list.total = computeTotal(tmp, list.resultCode);
        list.count = tmp.size();
        list.list = tmp;

        dispatchSuccess(list);
    }

    /**
     * Overriding this bypasses onFailure. With a null callback, both errors and successes are
     * dropped.
     */
    @Override
    public void onError(String message, int code) {
        if (callback != null)
            callback.onError(message, code);
    }

    public abstract int computeTotal(List list, int resultCode);

    public void dispatchSuccess(DataMessage<DRModel> list) {
        if (callback != null) {
            List<DRModel> items = list.list;
            callback.onSuccess(list);
        }
    }


}
