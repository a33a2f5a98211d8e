/*
 * Configures the shared recycler view as a list inside initRecyclerView. Each setting comes from
 * an overridable hook whose default gives one column, no side margins, no dividers, no divider
 * above the first row and no item animator.
 */
package com.dalretec.doctor.ui.base.recycler;

import android.support.v7.widget.RecyclerView;

import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;

public abstract class BaseListRecyclerFragment<K extends BaseDataSource, T extends BaseRecyclerAdapter>
        extends BaseRecyclerFragment<K, T> {


    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView) {
        // The layout is set first, then margins and dividers, then the animator and the first-row
        // divider flag.
        recyclerView.instanceForListView(getListSpanCount(),false);
        recyclerView.setItemViewBothSidesMargin(getItemViewBothSidesMargin());
        recyclerView.setDividerHorizontalHeight(getDividerHorizontalHeight());
        recyclerView.setDividerVerticalHeight(getDividerVerticalHeight());
        recyclerView.setItemAnimator(createItemAnimator());
        recyclerView.setShowFirstRowDividerHeight(isShowFirstRowDivider());
    }

    protected boolean isShowFirstRowDivider(){
        return false;
    }

    protected int getDividerHorizontalHeight() {
        return 0;
    }

    protected int getDividerVerticalHeight() {
        return 0;
    }

    protected int getListSpanCount() {
        // One span gives a single-column list; a subclass can return more.
        return 1;
    }

    protected int getItemViewBothSidesMargin() {
        return 0;
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }


}
