/*
 * Shows the paged house list for the filter screen, built from a HouseFilterExtraModel passed in
 * its arguments. On creation it reads filter and sort from that model. It then builds a
 * HouseFilterDataSource seeded with the model's area, room and price ids, and a HouseFilterAdapter
 * in plate mode. applyFilter replaces the criteria on the existing data source, then resets paging
 * and refreshes. An empty result shows a centred hint text.
 */
package com.dalretec.doctor.module.house.filter;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.filter.model.HouseFilterExtraModel;
import com.dalretec.doctor.module.house.filter.model.HouseFilterItemModel;
import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.ArrayList;
import java.util.List;

public class HouseFilterFragment extends BaseListRecyclerFragment {

    private int filterType;
    private int selectedIndex;

    private HouseFilterExtraModel filterModel;


    @Override
    protected BaseDataSource onCreateDataSource() {
        return buildDataSource();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return newAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments must be set, as newInstance does, and a null model leaves filterType and
        // selectedIndex at 0. They are read before super.onCreate so they are ready if the base
        // class builds the data source there.
        filterModel = getArguments().getParcelable("ARG_select_filter");

        if (filterModel != null) {
            filterType = filterModel.getFilter();
            selectedIndex = filterModel.getSort();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentView.setBackgroundResource(R.color.color_F0F0F0);

        recyclerView.setHideLoadMoreIfNoScroll(true);
        setupEmptyState();
    }

    @Override
    protected void initEmptyView(RelativeLayout rootLayout) {
        super.initEmptyView(rootLayout);

        // The hint asks the user to try other search conditions, centred in the empty view's root
        // layout.
        TextView textView = new TextView(activity);
        textView.setTextSize(14);
        textView.setTextColor(MethodCompat.getColor(activity, R.color.color_474747));
        textView.setText("没有找到相关房源，换个搜索条件试试");

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootLayout.addView(textView, params);
    }

    private void setupEmptyState() {
    }

    protected HouseFilterAdapter newAdapter() {
        // Uses the two-argument constructor, so rows use the plate item layout.
        return new HouseFilterAdapter(activity, new ArrayList<ListedHouseItemModel>());
    }


    protected HouseFilterDataSource buildDataSource() {
        // filterType goes in as the data source's constructor argument, and selectedIndex is
        // stored as the filter with sort 1.
        HouseFilterDataSource dataSource = new HouseFilterDataSource(filterType);
        dataSource.setFilterAndSort(selectedIndex, 1);

        dataSource.setAreaIds(filterModel.getAreaIds());
        dataSource.setRoomIds(filterModel.getRoomIds());
        dataSource.setPriceIds(filterModel.getPriceIds());
        return dataSource;
    }


    public void applyFilter(List<HouseFilterItemModel> areaModels, List<HouseFilterItemModel> roomModels, List<HouseFilterItemModel> priceModels, int filterId, int sortId) {
        // Before the data source exists the call does nothing, so filter changes made that early
        // are dropped.
        if (dataSource != null) {
            ((HouseFilterDataSource) dataSource).setAreaIdList(areaModels);
            ((HouseFilterDataSource) dataSource).setRoomIdList(roomModels);
            ((HouseFilterDataSource) dataSource).setPriceIdList(priceModels);

            // A non-zero filterId wins with sort 1. Otherwise a non-zero sortId is stored in the
            // filter slot with sort 0. With both 0, the launch's selectedIndex returns with sort
            // 1. For example, filterId 0 and sortId 3 give setFilterAndSort(3, 0).
            if (filterId != 0) {
                ((HouseFilterDataSource) dataSource).setFilterAndSort(filterId, 1);
            } else if (sortId != 0) {
                ((HouseFilterDataSource) dataSource).setFilterAndSort(sortId, 0);
            } else {
                ((HouseFilterDataSource) dataSource).setFilterAndSort(selectedIndex, 1);
            }

            // Paging is reset before refresh so the reload under the new criteria does not
            // continue from the old page count.
            resetPage();
            refresh();
        }
    }

    /**
     * Same as the model overload, with an empty title.
     */
    public static HouseFilterFragment newInstance(int filter, int sort) {
        HouseFilterFragment fragment = newInstance(new HouseFilterExtraModel(filter, sort, ""));
        return fragment;
    }

    public static HouseFilterFragment newInstance(HouseFilterExtraModel extraModel) {
        HouseFilterFragment fragment = new HouseFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_select_filter", extraModel);
        fragment.setArguments(bundle);
        return fragment;
    }
}
