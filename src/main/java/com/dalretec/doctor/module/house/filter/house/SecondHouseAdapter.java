/*
 * Feeds SecondHouseDataCollectionModel items to a RecyclerView, using each item's estateType as
 * the view type so that SecondHouseItemViewHolder picks which layout to show.
 */
package com.dalretec.doctor.module.house.filter.house;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.module.house.filter.data.SecondHouseDataCollectionModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SecondHouseAdapter extends BaseRecyclerAdapter<SecondHouseDataCollectionModel> {

    public SecondHouseAdapter(Context context, List<SecondHouseDataCollectionModel> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed in here because the holder stores it at construction and
        // bindData reads only that stored value.
        return new SecondHouseItemViewHolder(context, parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the data; the holder handles only 1 and 2, so any
        // other value gives a row where neither estate view is filled.
        return ((SecondHouseDataCollectionModel) getData2().get(position)).estateType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SecondHouseItemViewHolder)holder).bindData(dataList.get(position), position);
    }
}
