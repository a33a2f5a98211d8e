/*
 * Holds one recommended-house row: it keeps the data binding built by the adapter, and on bind it
 * only sets the item on it, leaving the layout's binding expressions to fill the views.
 */
package com.dalretec.doctor.module.renting.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.databinding.LayoutRentRecItemBinding;
import com.dalretec.doctor.module.renting.model.RentDetailModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class RecommendHouseViewHolder extends BaseViewHolder<RentDetailModel.RecommendHouse> {

    private Context context;
    /**
     * Package-private so the adapter can attach its click listener to the row root.
     */
    LayoutRentRecItemBinding binding;

    public RecommendHouseViewHolder(ViewGroup parent, LayoutRentRecItemBinding binding) {
        super(parent.getContext(), parent, binding.getRoot());
        context = parent.getContext();
        this.binding=binding;
    }

    @Override
    public void initView2(View v) {

    }

    @Override
    public void bindData(RentDetailModel.RecommendHouse recHouse, int position) {
        binding.setRecommendHouse(recHouse);
    }
}
