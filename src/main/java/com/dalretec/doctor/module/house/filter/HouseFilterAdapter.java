/*
 * Recycler adapter for listed houses that creates a HouseSaleViewHolder for each row, in plate or
 * filter layout style chosen once at construction.
 */
package com.dalretec.doctor.module.house.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class HouseFilterAdapter extends BaseRecyclerAdapter<ListedHouseItemModel> {

    private boolean plateMode;

    public HouseFilterAdapter(Context context, List<ListedHouseItemModel> dataList, boolean plateMode) {
        super(context, dataList);
        this.plateMode = plateMode;
    }

    /**
     * Defaults to plate mode, so rows use the plate item layout.
     */
    public HouseFilterAdapter(Context context, List<ListedHouseItemModel> dataList) {
        this(context,dataList,true);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every holder gets the same mode, so all rows share one layout
        // kind.
        return new HouseSaleViewHolder(context, parent,plateMode);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HouseSaleViewHolder) holder).bindData(dataList.get(position), position);
    }
}
