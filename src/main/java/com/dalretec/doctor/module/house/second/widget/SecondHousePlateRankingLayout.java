/*
 * Renders the sale ranking of estates within a plate: a plate-name header that opens the plate
 * page, and one row per house with its name, unit price and sale count. setData decides visibility
 * from the model, then fills the header through setPlateData and rebuilds the rows through
 * refreshList. Taps on the header and on rows are reported to DRTrack before navigating. The row
 * for the house's own estate is highlighted, and tapping it is only tracked, not opened.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.bean.SecondHouseSaleRandModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二手房板块排行榜
 */

public class SecondHousePlateRankingLayout extends DRFrameLayout {
    private LinearLayout llPlateRanking;
    private TextView tvPlate;

    public SecondHousePlateRankingLayout(Context context) {
        super(context);
    }

    public SecondHousePlateRankingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHousePlateRankingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_second_house_plate_ranking, this);
        initView();
    }

    private void initView() {
        llPlateRanking = (LinearLayout) findViewById(R.id.ll_plate_ranking);
        tvPlate = (TextView) findViewById(R.id.tv_plate);
    }

    public void setData(SecondHouseSaleRandModel model) {
        // The view is hidden when there is no model or when dataCanUse rejects it, so refreshList
        // is only reached with a model that passed that check.
        if (model == null || !model.dataCanUse()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setPlateData(model);
            refreshList(model.getHouses());
        }
    }

    private void refreshList(List<SecondHouseSaleRandModel.HousesModel> list) {
        // Rows are rebuilt from scratch on each call, and clearing first keeps repeated setData
        // calls from stacking old rows.
        llPlateRanking.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final SecondHouseSaleRandModel.HousesModel house = list.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_second_house_plate_ranking_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvUnitPrice = (TextView) view.findViewById(R.id.tv_unit_price);
            TextView tvSaleCount = (TextView) view.findViewById(R.id.tv_sale_count);
            // Example: index 3 and name A show as "3.A", and a unit price of 25000 shows as "25000
            // 元/m²".
            tvName.setText(house.getIndex() + "." + house.getHouseName());
            tvUnitPrice.setText(house.getSinprice()+ " 元/m²");
            tvSaleCount.setText(house.getCount() + "套");
            // Rows are freshly inflated, so only the own-house case needs a color set; other rows
            // keep the layout's default color.
            if (house.isSelfHouse()){
                tvName.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
                tvUnitPrice.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            }
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Every tap is tracked, but only rows other than the own house open
                    // SecondHouseActivity.
                    clickEvent(house.getHouseId());
                    if (!house.isSelfHouse()){
                        SecondHouseActivity.goToPage(mContext, house.getHouseId(), house.getCityId());
                    }
                }
            });
            llPlateRanking.addView(view);

            // Dividers go only between rows. For example, 3 houses give 3 rows and 2 dividers,
            // each 0.5dp high with 15dp margins on both sides.
            if (i < list.size() - 1) {
                View divider = new View(mContext);
                divider.setBackgroundResource(R.color.color_DBDBDB);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 0.5f));
                lp.setMargins(DisplayUtils.dip2px(mContext, 15f), 0, DisplayUtils.dip2px(mContext, 15f), 0);
                llPlateRanking.addView(divider, lp);
            }
        }
    }

    private void clickEvent(int houseId){
        // Event 932 carries only the id of the tapped house.
        Map<String, Object> params = new HashMap() ;
        params.put("houseId", houseId);
        DRTrack.track(932, params);
    }

    private void setPlateData(final SecondHouseSaleRandModel model) {
        // TextUtils.isEmpty treats null and an empty string alike, so the header is hidden in both
        // cases.
        if (TextUtils.isEmpty(model.getPlateName())) {
            tvPlate.setVisibility(GONE);
        } else {
            tvPlate.setVisibility(VISIBLE);
            tvPlate.setText(model.getPlateName());
            tvPlate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {

                    // The tap records event 931 with the current house and plate ids, then
                    // PlateActivity opens for that plate and city.
                    Map<String, Object> params = new HashMap() ;
                    params.put("houseId", model.getHouseId());
                    params.put("plateId", model.getPlateId());
                    DRTrack.track(931, params);

                    PlateActivity.launchActivity(mContext, model.getPlateId(), model.getCityId());
                }
            });
        }
    }
}
