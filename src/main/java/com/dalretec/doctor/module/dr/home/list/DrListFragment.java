/*
 * Shows the articles of one topic, wiring a DrListAdapter to a DrListDataSource built with the
 * topicId from the arguments. Pull to refresh and load more are both turned off. Because of this,
 * data arrives only through loadData or an outside refresh. After each refresh the adapter gets
 * its recommend offset from the data source's page model, which keeps the tracked ranks in line
 * with the new first page.
 */
package com.dalretec.doctor.module.dr.home.list;

import android.os.Bundle;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseRecyclerWithViewPagerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;

import java.util.ArrayList;

public class DrListFragment extends BaseRecyclerWithViewPagerFragment {
    private int topicId;

    @Override
    protected BaseDataSource onCreateDataSource() {
        return newDataSource();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return newAdapter();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // topicId is read before super.onCreate, so it is already set for any data source made
        // from then on.
        this.topicId = getArguments().getInt("topicId");
        super.onCreate(savedInstanceState);
    }

    public boolean isAtTop() {
        // canScrollVertically(-1) is false when the list cannot move further up, which means it is
        // at its top.
        return !this.recyclerView.canScrollVertically(-1);
    }

    @Override
    protected void initRecyclerView(final DRHeaderAndFooterRecyclerView recyclerView) {
        recyclerView.instanceForListView(1, false);
        recyclerView.setItemViewBothSidesMargin(0);
        recyclerView.setDividerHorizontalHeight(0);
        recyclerView.setDividerVerticalHeight(0);
        recyclerView.setItemAnimator(null);
        recyclerView.setBackgroundResource(R.color.white);
    }

    protected DrListAdapter newAdapter() {
        return new DrListAdapter(this.activity, new ArrayList<>());
    }

    @Override
    public void loadData() {
        // Data kept from earlier is shown again without a new request; only an empty list triggers
        // a refresh.
        this.hasData = !isDataEmpty();
        if (!this.hasData) {
            refresh();
        } else {
            ((DrListAdapter) this.adapter).notifyDataSetChanged();
            setState(1);
            onDataAlreadyLoaded();
        }
    }

    protected DrListDataSource newDataSource() {
        return new DrListDataSource(this.topicId);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void onLoadComplete(boolean isLoadMore) {
        super.onLoadComplete(isLoadMore);
        // The recommend offset is set after a refresh, taken from the first page model.
        if (!isLoadMore) {
            ((DrListAdapter) adapter).setRecommendOffset(((DrListDataSource) dataSource).listModel.extraItemCount);
        }
    }

    @Override
    protected void checkLoadMore(final boolean hasMore) {
        super.checkLoadMore(hasMore);
        // When no more pages exist and fewer than 10 items are held, or no list exists, the
        // load-more footer is hidden.
        if (!hasMore &&
                (((DrListDataSource) dataSource).dataList == null || ((DrListDataSource) dataSource).dataList.size() < 10)) {
            setLoadMoreVisible(false);
            recyclerView.loadMoreFinish(isDataEmpty(), ((DrListDataSource) dataSource).dataList != null && ((DrListDataSource) dataSource).dataList.size() >= 10);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isPullToRefreshEnabled() {
        return false;
    }

    public static BaseFragment newInstance(final int topicId) {
        final DrListFragment fragment = new DrListFragment();
        final Bundle args = new Bundle();
        // Stored under the same key that onCreate reads back.
        args.putInt("topicId", topicId);
        fragment.setArguments(args);
        return fragment;
    }
}
