/*
 * Binds one listed house to a row view, which is a PlateHouseSaleItemLayout or a
 * FilterHouseSaleItemLayout chosen by plateMode when the holder is made.
 */
package com.dalretec.doctor.module.house.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.module.house.filter.widget.FilterHouseSaleItemLayout;
import com.dalretec.doctor.module.house.filter.widget.PlateHouseSaleItemLayout;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class HouseSaleViewHolder extends BaseViewHolder<ListedHouseItemModel> {


    public HouseSaleViewHolder(Context context, ViewGroup parent,boolean plateMode) {
        super(context, parent, plateMode ? new PlateHouseSaleItemLayout(context) : new FilterHouseSaleItemLayout(context));
    }

    @Override
    public void initView2(View view) {

    }

    @Override
    public void bindData(ListedHouseItemModel model, int position) {
        // Dispatches on the row view's actual class because itemView is typed as a plain View, and
        // any other view type receives no data.
        if (itemView instanceof PlateHouseSaleItemLayout) {
            ((PlateHouseSaleItemLayout) itemView).setData(model);
        } else if (itemView instanceof FilterHouseSaleItemLayout) {
            ((FilterHouseSaleItemLayout) itemView).setData(model);
        }
    }
}
