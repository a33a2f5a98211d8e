/*
 * Shows a plate's hot house types as two row lists, second and first, switched by a TabLayout. Tab
 * position 1 shows first, and any other position shows second. setData hides the card for a null
 * or empty model; otherwise it stores the model, rebuilds both lists and starts on second.
 * switchHouseTypeTab shows an empty-tips view in place of a list with no items. A row tap parses
 * the row's price and area segment strings into integer bounds and launches HouseFilterActivity
 * with those bounds and whatever setPlateInfo last stored (0, 0 and null if it was never called).
 */
package com.dalretec.doctor.module.house.plate.quotation.layout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.filter.HouseFilterActivity;
import com.dalretec.doctor.module.house.filter.model.HouseFilterExtraModel;
import com.dalretec.doctor.module.house.plate.quotation.PlateHotHouseTypeModel;
import com.dalretec.doctor.module.house.plate.quotation.PlateHouseTypeItemModel;
import com.dalretec.doctor.module.house.plate.quotation.PlateHouseTypeViewHolder;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;

public class HotHouseTypesLayout extends FrameLayout implements BaseViewHolder.ModelCheckListener<PlateHouseTypeItemModel> {
    private Context mContext;
    private TabLayout tabLayoutHouseType;
    private LinearLayout llSecondHouseList;
    private LinearLayout llFirstHouseList;
    private View viewEmptyTips;
    /**
     * switchHouseTypeTab reads this to choose between a list and the empty tips. It stays null
     * until setData accepts a non-empty model.
     */
    private PlateHotHouseTypeModel model;
    private int cityId;
    private int plateId;
    private String plateName;

    public HotHouseTypesLayout(Context context) {
        this(context, null);
    }

    public HotHouseTypesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotHouseTypesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_plate_quotation_hot_house_type, this);
        initView();
    }

    public void setPlateInfo(int cityId, int plateId, String plateName) {
        this.cityId = cityId;
        this.plateId = plateId;
        this.plateName = plateName;
    }


    private void initView() {
        viewEmptyTips = findViewById(R.id.tv_empty_data);
        llSecondHouseList = (LinearLayout) findViewById(R.id.ll_second_house_list);
        llFirstHouseList = (LinearLayout) findViewById(R.id.ll_first_house_list);
        tabLayoutHouseType = (TabLayout) findViewById(R.id.tab_layout_hot_house_type);
        tabLayoutHouseType.setTabMode(TabLayout.MODE_FIXED);
        tabLayoutHouseType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Only the newly selected tab decides what is shown, which is why the unselect and
                // reselect callbacks are left empty.
                switchHouseTypeTab(position == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The other list is always hidden first. Then either the requested list or the empty-tips view
     * is shown, never both. Before any model is stored, both branches fall through to the empty
     * tips.
     */
    private void switchHouseTypeTab(boolean isFirstHouse) {
        if (isFirstHouse) {
            llSecondHouseList.setVisibility(View.GONE);
            if (model == null || model.first == null || model.first.size() == 0) {
                llFirstHouseList.setVisibility(View.GONE);
                viewEmptyTips.setVisibility(View.VISIBLE);
            } else {
                viewEmptyTips.setVisibility(View.GONE);
                llFirstHouseList.setVisibility(View.VISIBLE);
            }
        } else {
            llFirstHouseList.setVisibility(View.GONE);
            if (model == null || model.second == null || model.second.size() == 0) {
                llSecondHouseList.setVisibility(View.GONE);
                viewEmptyTips.setVisibility(View.VISIBLE);
            } else {
                viewEmptyTips.setVisibility(View.GONE);
                llSecondHouseList.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setData(PlateHotHouseTypeModel model) {

        if (model == null || model.isEmpty()) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        // The model is stored only after the emptiness check, so a rejected model hides the card
        // but leaves the previous model in place.
        this.model = model;
        // Both lists are cleared first, so a repeated setData replaces the previous rows.
        llSecondHouseList.removeAllViews();
        llFirstHouseList.removeAllViews();
        // The second list shows the arrow and one sales title; the first list hides the arrow and
        // uses the other title.
        setHouseList(llSecondHouseList, this.model.second, true);
        setHouseList(llFirstHouseList, this.model.first, false);
        //默认进来是显示二手房
        switchHouseTypeTab(false);
    }

    /**
     * A null or empty list returns at once, which leaves the container empty because setData has
     * just cleared it. Each holder is built with viewParent as its parent and inflates the item
     * layout itself; its itemView is then added to that container.
     */
    private void setHouseList(LinearLayout viewParent, List<PlateHouseTypeItemModel> list, boolean isSecondHouse) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            PlateHouseTypeItemModel model = list.get(i);
            PlateHouseTypeViewHolder plateHouseTypeViewHolder = new PlateHouseTypeViewHolder(viewParent.getContext(), viewParent, R.layout.item_plate_quotation_hot_house_type);
            plateHouseTypeViewHolder.setArrowVisible(isSecondHouse);
            if (isSecondHouse) {
                plateHouseTypeViewHolder.setSaleNumTitle("30天挂牌");
            } else {
                plateHouseTypeViewHolder.setSaleNumTitle("三月销量");
            }
            plateHouseTypeViewHolder.setModelCheckListener(this);
            plateHouseTypeViewHolder.bindData(model, i);
            viewParent.addView(plateHouseTypeViewHolder.itemView);
        }
    }

    @Override
    public void onCheckModel(PlateHouseTypeItemModel model) {
        gotoHouseFilterPage(model);
    }

    /**
     * For example, "100-200万" has '-' at index 3 and '万' at index 7, so the substrings "100" and
     * "200" give fromPrice 100 and toPrice 200. A string without '-' makes substring(0, -1) throw,
     * and both bounds stay 0. If the first parse succeeds and the second fails, fromPrice keeps
     * its value and toPrice stays 0.
     */
    public void gotoHouseFilterPage(PlateHouseTypeItemModel model) {
        int fromPrice = 0;
        int toPrice = 0;
        String priceSegmentStr = model.priceSegment;
        if (!StringUtils.isEmpty(priceSegmentStr)) {
            int bottomPriceIndex = priceSegmentStr.indexOf('-');
            int topPriceIndex = priceSegmentStr.indexOf('万');
            if (topPriceIndex == -1) {
                topPriceIndex = priceSegmentStr.length() - 1;
            }
            try {
                fromPrice = Integer.parseInt(priceSegmentStr.substring(0, bottomPriceIndex));
                toPrice = Integer.parseInt(priceSegmentStr.substring(bottomPriceIndex + 1, topPriceIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int fromArea = 0;
        int toArea = 0;
        String areaSegmentStr = model.areaSegment;
        // The upper bound takes everything after the '-', so "50-90" gives 50 and 90. Any parse
        // failure leaves the bounds that were not yet assigned at 0.
        if (!StringUtils.isEmpty(areaSegmentStr)) {
            int bottomAreaIndex = areaSegmentStr.indexOf('-');
            try {
                fromArea = Integer.parseInt(areaSegmentStr.substring(0, bottomAreaIndex));
                toArea = Integer.parseInt(areaSegmentStr.substring(bottomAreaIndex + 1));
            } catch (Exception e) {
                // unparsable bounds stay at 0
            }
        }
        LogUtils.d("fromPrice = " + fromPrice + ", toPrice = " + toPrice + ", fromArea = " + fromArea + ", roArea = " + toArea);
        // The same roomType value fills both room arguments of the filter model.
        HouseFilterExtraModel houseFilterExtraModel = new HouseFilterExtraModel(cityId, plateId, plateName,
                fromPrice, toPrice, model.roomType, model.roomType, fromArea, toArea);
        HouseFilterActivity.launchActivity(getContext(), houseFilterExtraModel);
    }

}
