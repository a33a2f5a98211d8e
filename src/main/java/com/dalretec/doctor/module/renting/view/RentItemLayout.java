/*
 * Inflates one rental row into this frame, binds it through RentItemViewHolder as the list does,
 * and opens RentingDetailActivity when the row is tapped. An optional ItemClickCallback is told
 * about the tap first, and the detail page opens either way.
 */
package com.dalretec.doctor.module.renting.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.databinding.LayoutRentItemBinding;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.renting.model.RentItemModelDB;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

/**
 * 小区页里的一条出租房源，点击打开出租详情
 */
public class RentItemLayout extends DRFrameLayout {

    private ItemClickCallback<RentItemModelDB> clickCallback;

    public RentItemLayout(Context context, final RentItemModelDB model, final int cityId, final String houseName) {
        super(context);
        // Attaches the inflated row to this layout, so the row's root view is the one that
        // receives the click.
        LayoutRentItemBinding binding = LayoutRentItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The list holder binds the row the same way, labels included.
        new RentItemViewHolder(this, binding).bindData(model, 0);
        binding.getRoot().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The callback can be set after construction because it is read at tap time; a
                // null callback simply goes on to open the detail page.
                if (clickCallback != null) {
                    clickCallback.onItemClick(model);
                }
                // The listing's plateId is the source platform that the detail request sends.
                RentingDetailActivity.luanchActivity(mContext, model.getPlateId(), cityId, model.getHouseId(), houseName);
            }
        });
    }

    public void setClickCallback(ItemClickCallback<RentItemModelDB> clickCallback) {
        this.clickCallback = clickCallback;
    }
}
