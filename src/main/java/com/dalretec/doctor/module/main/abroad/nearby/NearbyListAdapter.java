/*
 * Adapts a list of nearby estate models to a RecyclerView. Each row is inflated through data
 * binding from the nearby item layout and bound by a NearbyListViewHolder.
 */
package com.dalretec.doctor.module.main.abroad.nearby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemNearbyListBinding;
import com.dalretec.doctor.module.main.abroad.MainAbroadModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class NearbyListAdapter extends BaseRecyclerAdapter<MainAbroadModel.TabModel.DataModel> {

    public NearbyListAdapter(Context context, List<MainAbroadModel.TabModel.DataModel> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToParent false the RecyclerView attaches the row itself later.
        ItemNearbyListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_nearby_list, parent, false);
        return new NearbyListViewHolder(parent, binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are skipped, so their rows stay unbound.
        if (holder instanceof NearbyListViewHolder)
            ((NearbyListViewHolder)holder).bindData(dataList.get(position), position);
    }
}
