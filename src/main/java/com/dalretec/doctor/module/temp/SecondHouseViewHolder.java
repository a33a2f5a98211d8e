/*
 * Holds either a bare estate layout or a titled LinearLayout container and pushes the matching
 * part of the model into it. Optimized layouts receive optimizationEstateModel and fetched layouts
 * receive fetchedEstateModel. Any other view shape throws at bind time.
 */
package com.dalretec.doctor.module.temp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.module.find.widget.FetchedEstateLayout;
import com.dalretec.doctor.module.house.filter.data.SecondHouseDataCollectionModel;
import com.dalretec.doctor.module.house.second.widget.OptimizationEstateLayout;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class SecondHouseViewHolder extends BaseViewHolder<SecondHouseDataCollectionModel> {
    public SecondHouseViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

    @Override
    public void initView2(View itemView) {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void bindData(SecondHouseDataCollectionModel model, int position) {
        // Titled containers are checked first; the estate layout is expected at index 1, after the
        // title.
        if (itemView instanceof LinearLayout) {
            // 带标题的布局，第二个子 View 才是房源布局
            View childItem = ((LinearLayout) itemView).getChildAt(1);
            if (childItem instanceof OptimizationEstateLayout) {
                ((OptimizationEstateLayout) childItem).setData(model.optimizationEstateModel);
            }else if (childItem instanceof FetchedEstateLayout) {
                ((FetchedEstateLayout) childItem).setData(model.fetchedEstateModel);
            }else {
                // Thrown when index 1 is missing or is neither estate layout.
                throw new RuntimeException("非法的FindHouseInnerListViewHolder");
            }
        }else if (itemView instanceof OptimizationEstateLayout) {
            ((OptimizationEstateLayout)itemView).setData(model.optimizationEstateModel);
        }else if (itemView instanceof FetchedEstateLayout) {
            ((FetchedEstateLayout)itemView).setData(model.fetchedEstateModel);
        }else {
            // Thrown when the item view matches none of the three accepted shapes.
            throw new RuntimeException("非法的FindHouseInnerListViewHolder");
        }
    }
}
