/*
 * Tab page for one room count that shows a list of houses it is given, with no network access and
 * no paging. The list arrives through the newInstance arguments and is read in onActivityCreated.
 * It is wrapped in a LocalRealSaleDataSource when the data source is created. setHouseList
 * replaces the held list and calls refresh.
 */
package com.dalretec.doctor.module.house.second.sale;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.ui.base.recycler.BaseRecyclerWithViewPagerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.ArrayList;

/**
 * 真实在售 - tab页
 * <p>
 **/
public class SecondRealSaleListFragment extends BaseRecyclerWithViewPagerFragment {

    private int houseId;
    private ArrayList<SecondHouseRealSaleModel> houseList;

    @Override
    protected BaseDataSource onCreateDataSource() {
        return createDataSource();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both values are read before the super call, so they are already set if createDataSource
        // or createAdapter runs during it.
        houseList = getArguments().getParcelableArrayList("args_list");
        houseId = getArguments().getInt("house_id");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView) {
        // A single-column list with a white background, no side margin, a 0.5dp horizontal divider
        // in color_DBDBDB and no vertical gap.
        recyclerView.instanceForListView(1, false);
        recyclerView.setBackgroundResource(R.color.color_white);
        recyclerView.setItemViewBothSidesMargin(0);
        recyclerView.setDividerHorizontalHeight(DisplayUtils.dip2px(activity, 0.5f));
        recyclerView.setDividerHorizontal(new ColorDrawable(MethodCompat.getColor(activity, R.color.color_DBDBDB)));
        recyclerView.setDividerVerticalHeight(0);

        // Without an item animator, a refresh swaps rows without change animations.
        recyclerView.setItemAnimator(null);

        // This option is applied only to the load-more variant of the recycler.
        if (recyclerView instanceof DRLoadMoreRecyclerView) {
            ((DRLoadMoreRecyclerView) recyclerView).setHideLoadMoreIfNoScroll(true);
        }
    }

    protected RealSaleAdapter createAdapter() {
        // The adapter starts empty; its rows come from the data source.
        return new RealSaleAdapter(activity, new ArrayList<SecondHouseRealSaleModel>(), houseId);
    }

    protected LocalRealSaleDataSource createDataSource() {
        return new LocalRealSaleDataSource(houseList);
    }


    /**
     * Called by the pager when this page is selected, with the grouper's current list for this
     * tab's count.
     */
    public void setHouseList(ArrayList<SecondHouseRealSaleModel> houses) {
        this.houseList = houses;
        refresh();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // The data source also answers every next-page request with an empty model.
        return false;
    }


    public static SecondRealSaleListFragment newInstance(ArrayList<SecondHouseRealSaleModel> houses, int houseId) {
        SecondRealSaleListFragment fragment = new SecondRealSaleListFragment();
        Bundle args = new Bundle();
        // houses is null when the grouper has no list for the count; these keys must match the
        // ones onActivityCreated reads.
        args.putParcelableArrayList("args_list", houses);
        args.putInt("house_id", houseId);
        fragment.setArguments(args);
        return fragment;
    }

}
