/*
 * Recycler adapter with one view type that renders each SecondHouseRealSaleModel in a
 * SecondHouseRealSaleItemLayout. Each holder builds its own item layout in code and stretches it
 * to the parent's width, and on bind hands the model together with the adapter's cityId to that
 * layout.
 */
package com.dalretec.doctor.module.house.second.sale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.module.house.second.widget.SecondHouseRealSaleItemLayout;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.List;

//单个列表adapter
public class RealSaleAdapter extends BaseRecyclerAdapter<SecondHouseRealSaleModel> {

    /**
     * Fixed at construction and passed to every bound row; nothing in the adapter changes it
     * afterwards.
     */
    private int cityId;

    public RealSaleAdapter(Context context, List<SecondHouseRealSaleModel> list, int cityId) {
        super(context, list);
        this.cityId = cityId;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RealSaleViewHolder(context, parent);
    }

    /**
     * The cast holds because onCreateViewHolder only creates RealSaleViewHolder; dataList is the
     * list kept by BaseRecyclerAdapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RealSaleViewHolder) holder).bindData(dataList.get(position), position);
    }


    private class RealSaleViewHolder extends BaseViewHolder<SecondHouseRealSaleModel> {

        private SecondHouseRealSaleItemLayout itemLayout;

        public RealSaleViewHolder(Context context, ViewGroup parent) {
            super(context, parent, new SecondHouseRealSaleItemLayout(context));
        }

        @Override
        public void initView2(View view) {
            itemLayout = (SecondHouseRealSaleItemLayout) view;
            // A view built in code has no layout params until it is attached, so they are set here
            // to make each row fill the list width and wrap its height.
            itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void bindData(SecondHouseRealSaleModel model, int position) {
            // cityId comes from the enclosing adapter, which the non-static inner holder can read
            // directly.
            itemLayout.setData(model, cityId);
        }
    }

}
