/*
 * Receives the choice that a filter layout reports through filterCallback.
 */
package com.dalretec.doctor.widget.filter.callback;

public interface FilterSelectListener<T> {
    void onResult(T selectFilterData);
}
