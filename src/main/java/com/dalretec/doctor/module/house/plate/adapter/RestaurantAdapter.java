/*
 * Feeds a RecyclerView with restaurant entries from the list given to the constructor and kept by
 * the base adapter. Row creation always builds a RestaurantViewHolder, and binding passes the list
 * item at that position, plus the position, to the holder.
 */
package com.dalretec.doctor.module.house.plate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.module.house.plate.viewholder.RestaurantViewHolder;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 板块生活餐馆Adapter
 */

public class RestaurantAdapter extends BaseRecyclerAdapter<PlateLifeModel.RestaurantsModel> {

    public RestaurantAdapter(Context context, List<PlateLifeModel.RestaurantsModel> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType plays no part in choosing the holder.
        return new RestaurantViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RestaurantViewHolder) holder).bindData(dataList.get(position), position);
    }
}
