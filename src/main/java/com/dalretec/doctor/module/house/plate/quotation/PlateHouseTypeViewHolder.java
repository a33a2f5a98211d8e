/*
 * Binds one house-type row showing the room count, price segment, area range and number of units
 * for sale. Clicks reach modelCheckListener only while the arrow is shown, because setArrowVisible
 * sets both the arrow and the checked flag that onItemClick tests.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class PlateHouseTypeViewHolder extends BaseViewHolder<PlateHouseTypeItemModel>
        implements BaseViewHolder.OnItemClickListener {

    private TextView houseNum;
    private TextView priceRange;
    private TextView areaRange;
    private TextView saleNum;
    private TextView saleNumTitle;
    private View arrowIcon;
    /**
     * Mirrors the arrow's visibility; while true, a click passes the model on.
     */
    private boolean checked;

    public PlateHouseTypeViewHolder(Context context, ViewGroup parent, int layoutRes) {
        super(context, parent, layoutRes);
    }

    @Override
    public void initView2(View layout) {
        houseNum = (TextView) layout.findViewById(R.id.tv_house_num);
        priceRange = (TextView) layout.findViewById(R.id.tv_price_range);
        areaRange = (TextView) layout.findViewById(R.id.tv_area_range);
        saleNum = (TextView) layout.findViewById(R.id.tv_sale_num);
        saleNumTitle = (TextView) layout.findViewById(R.id.tv_sale_num_title);
        arrowIcon = layout.findViewById(R.id.iv_arrow);

        setItemClickListener(this);
    }

    public void setSaleNumTitle(String title) {
        this.saleNumTitle.setText(title);
    }

    public void setArrowVisible(boolean show) {
        this.checked = show;
        arrowIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindData(PlateHouseTypeItemModel model, int position) {
        // The model goes into the base-class model field that onItemClick reads. It must not be
        // null, because its fields are read right away. For example, roomType 3, areaSegment 80-90
        // and count 12 show "3房", "80-90㎡" and "12套".
        this.model = model;
        houseNum.setText(model.roomType + "房");
        priceRange.setText(model.priceSegment);
        areaRange.setText(model.areaSegment + "㎡");
        saleNum.setText(model.count + "套");
    }

    @Override
    public void onItemClick(int position, View itemView) {
        if (checked && model != null && modelCheckListener != null) {
            modelCheckListener.onCheckModel(model);
        }
    }
}
