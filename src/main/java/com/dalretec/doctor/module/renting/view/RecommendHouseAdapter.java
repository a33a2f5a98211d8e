/*
 * Shows recommended houses in a RecyclerView, one data-bound row per item, and opens the rental
 * detail screen when a row is tapped. onCreateViewHolder inflates the row binding and wraps it in
 * a RecommendHouseViewHolder. onBindViewHolder hands the item to that holder and attaches a
 * debounced listener that sends a tracking event with the item's estateId and then launches the
 * detail activity with the adapter's sourceType and cityId. The adapter registers itself as its
 * own item-click listener, but that callback is empty.
 */
package com.dalretec.doctor.module.renting.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutRentRecItemBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.renting.model.RentDetailModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendHouseAdapter extends BaseRecyclerAdapter<RentDetailModel.RecommendHouse> implements BaseRecyclerAdapter.OnItemClickListener {


    /**
     * Holds only the binding from the latest onCreateViewHolder call; each holder keeps its own
     * binding, and that is the one used when binding.
     */
    private LayoutRentRecItemBinding recItemBinding;
    private final int sourceType;
    private int cityId;

    /**
     * cityId and sourceType are passed unchanged to the detail screen on every row tap.
     */
    public RecommendHouseAdapter(Context context, List<RentDetailModel.RecommendHouse> dataList, int cityId, int sourceType) {
        super(context, dataList);
        this.sourceType = sourceType;
        this.cityId = cityId;
        setOnItemClickListener(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_rent_rec_item, parent, false);
        return new RecommendHouseViewHolder(parent, recItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            RentDetailModel.RecommendHouse recommendHouse = dataList.get(position);
            baseHolder.bindData(recommendHouse, position);
            ((RecommendHouseViewHolder) holder).binding.root.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Map<String,Object> params=new HashMap<>();
                    params.put("estateId",dataList.get(position).estateId);
                    // The tracking event carries the tapped estateId and is sent before the detail
                    // screen opens.
                    DRTrack.track(7204, params);
                    RentingDetailActivity.luanchActivity(context, sourceType, cityId, dataList.get(position).estateId, "");

                }
            });
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
