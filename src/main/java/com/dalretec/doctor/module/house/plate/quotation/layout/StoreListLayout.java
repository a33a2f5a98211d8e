/*
 * Renders a plate's store list as rows inside one LinearLayout, with one PlateStoreListViewHolder
 * per item. setPlateHouseInfo stores a city, a plate id and name, and an extra message. setData
 * writes these into every item model before binding, so they are filled only if setPlateHouseInfo
 * was called first. setData hides the layout for a null or empty list; otherwise it shows the
 * layout and rebuilds the rows. Row taps come back to onCheckModel, which records tracking and
 * opens the store detail page in DRWebActivity.
 */
package com.dalretec.doctor.module.house.plate.quotation.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.plate.quotation.PlateStoreItemModel;
import com.dalretec.doctor.module.house.plate.quotation.PlateStoreListViewHolder;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 板块 -> 门店动态
 */

public class StoreListLayout extends FrameLayout implements BaseViewHolder.ModelCheckListener<PlateStoreItemModel> {
    private Context mContext;
    private LinearLayout llStoreList;
    private int mPlateHouseId;
    private String mPlateHouseName;
    private int mCityId;
    /**
     * The extra message is copied into each item model unchanged.
     */
    private String mExtraMsg;

    public StoreListLayout(Context context) {
        this(context, null);
    }

    public StoreListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_plate_quotation_store, this);
        initView();
    }

    private void initView() {
        llStoreList = (LinearLayout) findViewById(R.id.ll_store_list);
    }

    public void setPlateHouseInfo(int cityId, int plateHouseId, String plateHouseName, String extraMsg) {
        this.mCityId = cityId;
        this.mPlateHouseId = plateHouseId;
        this.mPlateHouseName = plateHouseName;
        this.mExtraMsg = extraMsg;
    }

    /**
     * Unlike the other cards, this one is set back to VISIBLE whenever a non-empty list arrives.
     * The container is cleared, so each call replaces the previous rows.
     */
    public void setData(List<PlateStoreItemModel> storeList) {
        if (storeList == null || storeList.size() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        llStoreList.removeAllViews();
        for (int i = 0; i < storeList.size(); i++) {
            View item = inflater.inflate(R.layout.item_plate_quotation_store, null, false);
            PlateStoreListViewHolder plateStoreViewHolder = new PlateStoreListViewHolder(mContext, null, item);
            // For example, 4 stores get dividers on rows 0, 1 and 2.
            plateStoreViewHolder.setDividerVisible(i < storeList.size() - 1); //最后一项不画线
            plateStoreViewHolder.setModelCheckListener(this);
            // The caller's item objects are modified in place, so these fields stay set on the
            // list after this call.
            PlateStoreItemModel storeModel = storeList.get(i);
            storeModel.fromInfo = mPlateHouseName; //数据点位
            storeModel.fromId = mPlateHouseId; //数据点位
            storeModel.cityId = mCityId;
            storeModel.extraMsg = mExtraMsg; //透传深度点位
            // Binding comes after the fields are written, so the holder sees the plate, city and
            // extra values.
            plateStoreViewHolder.bindData(storeModel, i);
            llStoreList.addView(item);
        }
    }

    @Override
    public void onCheckModel(PlateStoreItemModel model) {
        // Tracking differs by host: PlateActivity sends a plain event, while SecondHouseActivity
        // adds the house id from getHouseId and the store id. The store detail page opens in
        // every case.
        if (mContext instanceof PlateActivity) {
            DRTrack.track(1819);
        } else if (mContext instanceof SecondHouseActivity) {
            // The instanceof check above guarantees this cast succeeds.
            int houseId = ((SecondHouseActivity)mContext).getHouseId();
            HashMap<String, Object> track = new HashMap<>();
            track.put("houseId", houseId);
            track.put("storeId", model.getStoreId());
            DRTrack.track(940, track);
        }
        DRWebActivity.goToPage(mContext, model.getStoreDetailUrl());
    }
}
