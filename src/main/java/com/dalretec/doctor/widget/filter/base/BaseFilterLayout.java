/*
 * Generic base for filter views that hold a group of type T, the current choice and a listener.
 * initData stores the group and, when it is not null, calls refreshData before initSelectFilter so
 * subclasses build their views before marking choices. filterCallback passes the current choice to
 * the listener only when one is set. clearFilter and setSelectData do nothing unless a subclass
 * overrides them.
 */
package com.dalretec.doctor.widget.filter.base;

import android.content.Context;
import android.util.AttributeSet;

import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.widget.filter.callback.FilterSelectListener;

public abstract class BaseFilterLayout<T> extends DRFrameLayout {

    protected T filterGroupData;
    /**
     * Handed to the listener and returned by getSelectFilter as the same reference.
     */
    protected T selectFilterGroupData;
    protected FilterSelectListener<T> filterListener;

    public BaseFilterLayout(Context context) {
        super(context);
    }

    public BaseFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFilterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract void refreshData();

    public void initData(T groupData) {
        this.filterGroupData = groupData;
        // A null group is still stored, but the views and the choice are left untouched.
        if (groupData != null) {
            refreshData();
            initSelectFilter();
        }
    }

    protected void filterCallback() {
        if (filterListener != null) {
            filterListener.onResult(getSelectFilter());
        }
    }

    protected abstract void initSelectFilter();

    public void clearFilter() {
    }

    public T getSelectFilter() {
        return selectFilterGroupData;
    }

    public void setFilterListener(FilterSelectListener<T> listener) {
        this.filterListener = listener;
    }

    public void setSelectData(T selectGroupData) {

    }
}
