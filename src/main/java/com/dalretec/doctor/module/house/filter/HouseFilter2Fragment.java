/*
 * A list fragment for house filter results. The base class drives loading through the data source
 * and adapter built by the two factory hooks. The city and house ids come from the fragment
 * arguments that newInstance sets. updateFilters hands new filter lists to the data source and
 * reloads from the first page, and an empty result shows a centred hint.
 */
package com.dalretec.doctor.module.house.filter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;
import com.dalretec.doctor.module.house.filter.model.HouseFilterItemModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源筛选结果
 */
public class HouseFilter2Fragment extends BaseListRecyclerFragment {

    private int cityId;
    private int houseId;

    @Override
    protected BaseDataSource onCreateDataSource() {
        return createFilterDataSource();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createFilterAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This needs the arguments that newInstance sets; getArguments returns null otherwise. The
        // ids are read before super.onCreate, so they are already set if the base class builds the
        // data source there.
        cityId = getArguments().getInt("ARG_CITY_ID");
        houseId = getArguments().getInt("ARG_HOUSE_ID");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // recyclerView comes from the base class and are only usable after
        // super.onActivityCreated.
        recyclerView.setBackgroundResource(R.color.color_F0F0F0);
        recyclerView.setHideLoadMoreIfNoScroll(true);

        initEmptyState();
    }

    private void initEmptyState() {
    }

    /**
     * These factories are protected, so a subclass can supply its own adapter or data source.
     */
    protected HouseFilter2Adapter createFilterAdapter() {
        return new HouseFilter2Adapter(activity, new ArrayList<>());
    }

    protected HouseFilter2DataSource createFilterDataSource() {
        return new HouseFilter2DataSource(cityId, houseId);
    }

    @Override
    protected void initEmptyView(RelativeLayout layout) {
        super.initEmptyView(layout);

        // The hint is added after super.initEmptyView, so it sits on top of whatever the base
        // class puts in the empty layout.
        TextView tvContent = new TextView(activity);
        tvContent.setTextSize(14);
        tvContent.setTextColor(MethodCompat.getColor(activity, R.color.color_474747));
        tvContent.setText("没有找到相关房源，换个搜索条件试试");
        RelativeLayout.LayoutParams emptyContentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyContentParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(tvContent, emptyContentParams);
    }

    public void updateFilters(List<HouseFilterItemModel> saleList,
                              List<HouseFilterItemModel> priceList,
                              List<HouseFilterItemModel> typeList,
                              List<FilterIdNameModel> idNames) {
        // With no data source yet, the update is ignored. The casts assume createFilterDataSource
        // supplied it; an override returning another type would throw ClassCastException.
        if (dataSource != null) {
            ((HouseFilter2DataSource) dataSource).setSaleFilters(saleList);
            ((HouseFilter2DataSource) dataSource).setPriceFilters(priceList);
            ((HouseFilter2DataSource) dataSource).setTypeFilters(typeList);
            ((HouseFilter2DataSource) dataSource).setIdNameFilters(idNames);
            // Resetting the page first makes refresh load the first page of the new results
            // instead of continuing the old paging.
            resetPage();

            refresh();
        }
    }

    /**
     * These argument keys must match the ones read in onCreate.
     */
    public static HouseFilter2Fragment newInstance(int cityId, int houseId) {
        HouseFilter2Fragment fragment = new HouseFilter2Fragment();
        Bundle args = new Bundle();
        args.putInt("ARG_CITY_ID", cityId);
        args.putInt("ARG_HOUSE_ID", houseId);
        fragment.setArguments(args);
        return fragment;
    }
}
