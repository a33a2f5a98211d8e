/*
 * Shows one estate's listings in two stacked panels, one built from FetchedEstateModel rows and
 * one from RentItemModelDB rows, with a pair of tabs to switch between them. setData decides
 * whether the view appears at all, hides the tab bar when only one list has entries, stores the
 * city id, house id and name, and builds the rows, giving the sale panel priority when both lists
 * have entries. The isShowSecondHouse flag is shared by setData, the tab handler and the see-more
 * button, and decides which panel is visible, which screen see-more opens and which tracking codes
 * are sent. setData must run before see-more is tapped, because that button passes on the ids it
 * stores.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.find.model.FetchedEstateModel;
import com.dalretec.doctor.module.find.widget.FetchedEstateLayout;
import com.dalretec.doctor.module.house.filter.house.SecondHouseFilterActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.renting.model.RentItemModelDB;
import com.dalretec.doctor.module.renting.view.RentItemLayout;
import com.dalretec.doctor.module.renting.view.RentListActivity;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.ShapeTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class: SecondHouseSaleLayout
 * Description:小区二手房
 */
public class SecondHouseSaleLayout extends FrameLayout {

    private Context mContext;
    private LinearLayout llSecondHouseSale, llRentingHouse;
    /**
     * True while the sale panel is visible. It decides the tab styling, the see-more target and
     * the event codes.
     */
    private boolean isShowSecondHouse;
    private FrameLayout flSwitch;
    private ShapeTextView tvSale, tvTrend;
    /**
     * cityId, houseId and houseName are assigned only in setData, and stay 0 or null until then.
     */
    private int cityId;
    private int houseId;
    private String houseName;

    public SecondHouseSaleLayout(Context context) {
        this(context, null);
    }

    public SecondHouseSaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondHouseSaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_second_house_sale, this);
        initView();
    }

    private void initView() {
        llSecondHouseSale = findViewById(R.id.ll_second_house_sale);
        llRentingHouse = findViewById(R.id.ll_renting_house);
        flSwitch = findViewById(R.id.fl_switch_trend);
        tvSale = findViewById(R.id.tv_sale);
        tvTrend = findViewById(R.id.tv_trend);
        // Both tabs go through swichChange, so tapping the tab that is already active changes
        // nothing.
        tvSale.setOnClickListener(view -> swichChange(true));
        tvTrend.setOnClickListener(view -> swichChange(false));
        findViewById(R.id.tv_see_more).setOnClickListener(v -> {
            // In sale mode two events fire, 965 before the launch and 958 after it. Rent mode
            // fires only 957. The filter screen is opened with mode 2.
            if (isShowSecondHouse) {
                Map<String, Object> map = new HashMap<>();
                map.put("houseId", houseId);
                DRTrack.track(965, map);
                SecondHouseFilterActivity.launchActivity(mContext, cityId, houseId, 2, houseName);
            } else {
                RentListActivity.launchActivity(mContext, cityId, houseId, houseName);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("houseId", houseId);
            DRTrack.track(isShowSecondHouse ? 958 : 957, map);

        });
    }

    private void swichChange(boolean isShowHouse) {
        // This guard stops a repeat tap on the active tab from restyling the tabs or logging a
        // duplicate event.
        if (this.isShowSecondHouse != isShowHouse) {
            this.isShowSecondHouse = isShowHouse;
            llRentingHouse.setVisibility(isShowSecondHouse ? GONE : VISIBLE);
            llSecondHouseSale.setVisibility(isShowSecondHouse ? VISIBLE : GONE);
            // The active tab gets a solid color_FD5056 fill with white text, and the inactive tab
            // gets a transparent fill with color_FD5056 text.
            if (isShowSecondHouse) {
                tvSale.setSolidColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
                tvTrend.setSolidColor(MethodCompat.getColor(mContext, android.R.color.transparent));
                tvSale.setTextColor(MethodCompat.getColor(mContext, R.color.color_white));
                tvTrend.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            } else {
                tvSale.setSolidColor(MethodCompat.getColor(mContext, android.R.color.transparent));
                tvTrend.setSolidColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
                tvSale.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
                tvTrend.setTextColor(MethodCompat.getColor(mContext, R.color.color_white));
            }
            // Switching to sale logs 954, and switching to rent logs 955.
            Map<String, Object> map = new HashMap<>();
            map.put("houseId", houseId);
            DRTrack.track(isShowSecondHouse ? 954 : 955, map);
        }
    }

    public void setData(List<FetchedEstateModel> houseList, List<RentItemModelDB> rentList, int cityId, int houseId, String houseName) {
        // When both lists are empty the view is hidden, and the stored ids and name are left
        // unchanged.
        if (ArrayUtils.isEmptyList(houseList) && ArrayUtils.isEmptyList(rentList)) {
            setVisibility(GONE);
        } else {
            // For example, 3 sale rows and an empty rent list hide the tab bar, so only the sale
            // panel can be shown.
            if (ArrayUtils.isEmptyList(houseList) || ArrayUtils.isEmptyList(rentList)) {
                flSwitch.setVisibility(GONE);
            }
            setVisibility(VISIBLE);
            this.cityId = cityId;
            this.houseId = houseId;
            this.houseName = houseName;
            // The flag is set only here. With only rent rows it keeps its current value, which is
            // false by default, so the rent panel shows.
            if (!ArrayUtils.isEmptyList(houseList)) {
                setHouseListData(houseList);
                isShowSecondHouse = true;
            }
            if (!ArrayUtils.isEmptyList(rentList)) {
                setRentHouseListData(rentList);
            }
            // Visibility is set directly rather than through swichChange, so no tab restyle
            // happens and no event is logged.
            llRentingHouse.setVisibility(isShowSecondHouse ? GONE : VISIBLE);
            llSecondHouseSale.setVisibility(isShowSecondHouse ? VISIBLE : GONE);
        }
    }

    private void setRentHouseListData(List<RentItemModelDB> rentList) {
        // Clearing first makes a repeat call to setData replace the rows instead of adding to
        // them.
        llRentingHouse.removeAllViews();
        for (RentItemModelDB model : rentList) {
            // This relies on cityId and houseName having been stored earlier in setData.
            RentItemLayout layout = new RentItemLayout(mContext, model, cityId, houseName);
            // Each tapped rent row logs event 956 with the houseId that is current when the tap
            // happens.
            layout.setClickCallback(object -> {
                Map<String, Object> map = new HashMap<>();
                map.put("houseId", houseId);
                DRTrack.track(956, map);
            });
            llRentingHouse.addView(layout);
        }
    }

    private void setHouseListData(List<FetchedEstateModel> houseList) {
        llSecondHouseSale.removeAllViews();
        for (int i = 0; i < houseList.size(); i++) {
            FetchedEstateLayout layout = new FetchedEstateLayout(mContext, 1);
            // The row is added to the panel before its data is bound.
            llSecondHouseSale.addView(layout);
            layout.setData(houseList.get(i));
            // Only the last row hides its divider. For example, a list of 3 hides the divider when
            // i is 2.
            if (i == houseList.size() - 1) {
                layout.showDivider(false);
            }
        }
    }

    /**
     * Logs event 915 with both ids, but only when the host context is a SecondHouseActivity.
     */
    private void clickEvent(int estateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("houseId", houseId);
        if (mContext instanceof SecondHouseActivity) {
            DRTrack.track(915, map);
        }
    }
}
