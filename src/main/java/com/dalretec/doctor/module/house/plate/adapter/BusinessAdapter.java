/*
 * Feeds a RecyclerView with business facility entries from the list given to the constructor,
 * which the base adapter holds. Each row gets a BusinessViewHolder, and binding passes the item at
 * that row's position, along with the position itself, to the holder.
 */
package com.dalretec.doctor.module.house.plate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.module.house.plate.viewholder.BusinessViewHolder;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class BusinessAdapter extends BaseRecyclerAdapter<PlateLifeModel.BusinessInfrastrucesModel> {

    public BusinessAdapter(Context context, List<PlateLifeModel.BusinessInfrastrucesModel> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and the same item layout.
        return new BusinessViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BusinessViewHolder) holder).bindData(dataList.get(position), position);
    }
}
