/*
 * Shows historical deal data as two panels, total price and unit price, stacked in one
 * FrameLayout, with a fixed TabLayout choosing which panel is visible. setData stores both models
 * and hides the whole layout when neither is usable. Otherwise it removes "/平" from the unit price
 * range, binds both panels and shows the total-price panel. Selecting a tab reruns the same
 * visibility logic. When the layout sits in FirstHouseActivity, it also sends a tracking event.
 */
package com.dalretec.doctor.module.house.housetype.layout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemHouseHistoryDealTotalBinding;
import com.dalretec.doctor.databinding.ItemHouseHistoryDealUnitBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.FirstHouseActivity;
import com.dalretec.doctor.module.house.housetype.model.HistoryHouseDealModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class HouseHistoryDealLayout extends DRFrameLayout {
    private HistoryHouseDealModel totalPrice;
    private HistoryHouseDealModel unitPrice;
    private ItemHouseHistoryDealTotalBinding totalPriceBinding;
    private ItemHouseHistoryDealUnitBinding unitPriceBinding;
    private TabLayout tabLayout;
    private FrameLayout flContent;
    private TextView emptyView;

    public HouseHistoryDealLayout(Context context) {
        super(context);
    }

    public HouseHistoryDealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseHistoryDealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_house_history_deal, this);
        initView();
    }

    private void initView(){
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        emptyView = (TextView) findViewById(R.id.tv_empty_data);

        // Both bindings are inflated without a parent, then added to the same frame; switchTab
        // keeps at most one of them visible at a time.
        totalPriceBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_house_history_deal_total, null, false);
        unitPriceBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_house_history_deal_unit, null, false);
        flContent.addView(totalPriceBinding.getRoot());
        flContent.addView(unitPriceBinding.getRoot());

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //添加监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                // Tab position 0 means total price; any other position means unit price, both for
                // display and for the tracking id.
                switchTab(tabPosition == 0);
                onTabSwitchEvent(tabPosition == 0);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * 第一看房点击切换tab的事件
     * 切换tab的同时上传数据（切换到历史交易或成交均价）
     */
    private void onTabSwitchEvent(boolean isTotalPrice){
        // Tracking fires only when the context is FirstHouseActivity itself; 1211 is sent for the
        // total tab and 1212 for the other.
        if (mContext instanceof FirstHouseActivity) {
            DRTrack.track(isTotalPrice ? 1211 : 1212);
        }
    }

    /**
     * 切换tab
     */
    private void switchTab(boolean isTotalPrice){
        // Both panels are hidden first, so the result is either the chosen panel with the empty
        // view hidden, or no panel with the empty view shown.
        totalPriceBinding.getRoot().setVisibility(View.GONE);
        unitPriceBinding.getRoot().setVisibility(GONE);
        if(isTotalPrice){
            if(!isDataEmpty(totalPrice)){
                totalPriceBinding.getRoot().setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
            }else {
                emptyView.setVisibility(VISIBLE);
            }
        }else {
            if(!isDataEmpty(unitPrice)){
                unitPriceBinding.getRoot().setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
            }else {
                emptyView.setVisibility(VISIBLE);
            }
        }
    }

    public void setData(HistoryHouseDealModel totalPrice, HistoryHouseDealModel unitPrice) {
        this.totalPrice = totalPrice;
        this.unitPrice = unitPrice;
        // When both models are null or unusable, the layout is hidden and the bindings keep
        // whatever they showed before.
        if(!hasData()){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);

            //移除掉“/平”
            if(unitPrice != null && unitPrice.salesRate != null && unitPrice.salesRate.priceSegment != null) {
                // Edits the caller's model in place; a second setData with the same object finds
                // nothing more to replace.
                unitPrice.salesRate.priceSegment = unitPrice.salesRate.priceSegment.replace("/平", "");
            }

            totalPriceBinding.setModel(totalPrice);
            unitPriceBinding.setModel(unitPrice);
            totalPriceBinding.executePendingBindings();
            unitPriceBinding.executePendingBindings();
            // Always shows the total-price panel after new data. If only the unit data is usable,
            // this shows the empty view until the other tab is selected.
            switchTab(true);
        }
    }

    private boolean isDataEmpty(HistoryHouseDealModel data){
        // A model counts as empty when it is null or its dataCanUse returns false.
        return data == null || !data.dataCanUse();
    }

    public boolean hasData(){
        return !isDataEmpty(totalPrice) || !isDataEmpty(unitPrice);
    }
}
