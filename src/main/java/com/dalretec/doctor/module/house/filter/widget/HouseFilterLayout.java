/*
 * Drives a four-tab house filter bar for district, total price, room layout and area, which
 * onClick, the arrow offset and the default labels number 0 to 3. Tapping a tab opens its panel
 * under the bar, and tapping the same tab again closes it. Only one panel is visible at a time.
 * The price, room and area panels are filled from HouseFilterHelper lists, and picks are tracked
 * in the select lists. The district panel instead reports a plate or a station id. A confirm tap,
 * a "no limit" tap or a district pick relabels the tab, closes the panel and pushes every list and
 * id to FilterListener.
 */
package com.dalretec.doctor.module.house.filter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.filter.HouseFilterActivity;
import com.dalretec.doctor.module.house.filter.model.HouseFilterItemModel;
import com.dalretec.doctor.module.house.filter.util.HouseFilterHelper;
import com.dalretec.doctor.module.house.filter.widget.district.DistrictFilterLayout;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

import java.util.ArrayList;
import java.util.List;

public class HouseFilterLayout extends DRFrameLayout implements View.OnClickListener {

    /**
     * Receives the current selections after each applied change. Plate and station ids are 0 when
     * not chosen, and a district pick sets at most one of them.
     */
    public interface FilterListener {
        void onFilterChanged(List<HouseFilterItemModel> priceList, List<HouseFilterItemModel> roomList,
                             List<HouseFilterItemModel> areaList, int selectPlateId, int selectStationId);
    }

    private FrameLayout flFilterDistrict;
    private TextView tvFilterDistrict;
    private FrameLayout flFilterPrice;
    private TextView tvFilterPrice;
    private FrameLayout flFilterRoom;
    private TextView tvFilterRoom;
    private FrameLayout flFilterArea;
    private TextView tvFilterArea;

    private ImageView ivFilterArrow;
    private FrameLayout flFilterWrap;
    private DistrictFilterLayout llDistrictWrap;
    private LinearLayout llPriceWrap;
    private LinearLayout llRoomWrap;
    private LinearLayout llAreaWrap;
    private TextView tvPriceSure;
    private TextView tvRoomSure;
    private TextView tvAreaSure;

    /**
     * Full option lists from HouseFilterHelper. Each model's select flag marks whether its row is
     * picked.
     */
    private List<HouseFilterItemModel> priceFilterList;
    private List<HouseFilterItemModel> roomFilterList;
    private List<HouseFilterItemModel> areaFilterList;
    /**
     * Picked subsets of the lists above, holding the same model objects. These exact list
     * instances are passed to FilterListener, so later taps change the lists a listener already
     * holds.
     */
    private List<HouseFilterItemModel> selectPriceFilterList;
    private List<HouseFilterItemModel> selectRoomFilterList;
    private List<HouseFilterItemModel> selectAreaFilterList;


    public HouseFilterLayout(Context context) {
        super(context);
    }

    public HouseFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflation must come before initView looks up the views, and initListener uses the fields
        // that initView sets, so this order is required.
        LayoutInflater.from(context).inflate(R.layout.layout_house_filter, this);
        initView();
        initListener();
    }

    /**
     * Same as the full form with no preselected ids, so nothing starts selected.
     */
    public void initData(int cityId) {
        initData(cityId, null, null, null);
    }

    public void initData(int cityId, int[] priceId, int[] roomId, int[] areaId) {
        // The district panel gets the city first, then any given price, room or area ids are
        // preselected.
        llDistrictWrap.initData(cityId);
        initData(priceId, roomId, areaId);
    }

    private void initData(int[] priceId, int[] roomId, int[] areaId) {
        priceFilterList = HouseFilterHelper.getFilterPrices();
        roomFilterList = HouseFilterHelper.getFilterRooms();
        areaFilterList = HouseFilterHelper.getFilterAreas();
        // Select flags are set before the subsets are collected below, so each subset holds
        // exactly the preselected models, in list order.
        initSelectStatus(priceId, roomId, areaId);
        selectPriceFilterList = new ArrayList<>();
        for (int i = 0; i < priceFilterList.size(); i++) {
            if (priceFilterList.get(i).isSelect()) {
                selectPriceFilterList.add(priceFilterList.get(i));
            }
        }
        selectRoomFilterList = new ArrayList<>();
        for (int i = 0; i < roomFilterList.size(); i++) {
            if (roomFilterList.get(i).isSelect()) {
                selectRoomFilterList.add(roomFilterList.get(i));
            }
        }
        selectAreaFilterList = new ArrayList<>();
        for (int i = 0; i < areaFilterList.size(); i++) {
            if (areaFilterList.get(i).isSelect()) {
                selectAreaFilterList.add(areaFilterList.get(i));
            }
        }
        refreshData();
    }

    /**
     * For each given id, marks the first option with that id as selected. Ids that match no option
     * are ignored, a null array leaves that category untouched, and a duplicate id just marks the
     * same option again.
     */
    private void initSelectStatus(int[] priceId, int[] roomId, int[] areaId) {
        if (priceId != null) {
            for (int i = 0; i < priceId.length; i++) {
                for (int j = 0; j < priceFilterList.size(); j++) {
                    if (priceFilterList.get(j).getId() == priceId[i]) {
                        priceFilterList.get(j).setSelect(true);
                        break;
                    }
                }
            }
        }
        if (roomId != null) {
            for (int i = 0; i < roomId.length; i++) {
                for (int j = 0; j < roomFilterList.size(); j++) {
                    if (roomFilterList.get(j).getId() == roomId[i]) {
                        roomFilterList.get(j).setSelect(true);
                        break;
                    }
                }
            }
        }
        if (areaId != null) {
            for (int i = 0; i < areaId.length; i++) {
                for (int j = 0; j < areaFilterList.size(); j++) {
                    if (areaFilterList.get(j).getId() == areaId[i]) {
                        areaFilterList.get(j).setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    private void refreshData() {
        // Walks each list from last to first while inserting at index 0, so rows end up in list
        // order ahead of any children already in the panel. For A, B, C it inserts C, then B
        // before it, then A.
        for (int i = priceFilterList.size() - 1; i >= 0; i--) {
            HouseFilterItemLayout itemLayout = new HouseFilterItemLayout(mContext);
            itemLayout.setData(priceFilterList.get(i));
            // Each row reports back with its own category's selected list and panel.
            itemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {
                @Override
                public void onSelect(FilterIdNameModel type) {
                    clickItemSelect((HouseFilterItemModel) type, selectPriceFilterList, llPriceWrap);
                }
            });
            llPriceWrap.addView(itemLayout, 0);
        }
        for (int i = roomFilterList.size() - 1; i >= 0; i--) {
            HouseFilterItemLayout itemLayout = new HouseFilterItemLayout(mContext);
            itemLayout.setData(roomFilterList.get(i));
            itemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {
                @Override
                public void onSelect(FilterIdNameModel type) {
                    clickItemSelect((HouseFilterItemModel) type, selectRoomFilterList, llRoomWrap);
                }
            });
            llRoomWrap.addView(itemLayout, 0);
        }
        for (int i = areaFilterList.size() - 1; i >= 0; i--) {
            HouseFilterItemLayout itemLayout = new HouseFilterItemLayout(mContext);
            itemLayout.setData(areaFilterList.get(i));
            itemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {
                @Override
                public void onSelect(FilterIdNameModel type) {
                    clickItemSelect((HouseFilterItemModel) type, selectAreaFilterList, llAreaWrap);
                }
            });
            llAreaWrap.addView(itemLayout, 0);
        }
        initTabStatus();
    }

    /**
     * Tab text is the single picked name, the multi-pick label or the default label. A tab is
     * highlighted when its category has any pick.
     */
    private void initTabStatus() {
        tvFilterPrice.setText(getSelectTabStr(selectPriceFilterList, "总价"));
        tvFilterRoom.setText(getSelectTabStr(selectRoomFilterList, "户型"));
        tvFilterArea.setText(getSelectTabStr(selectAreaFilterList, "面积"));
        tvFilterPrice.setSelected(!ArrayUtils.isEmptyList(selectPriceFilterList));
        tvFilterRoom.setSelected(!ArrayUtils.isEmptyList(selectRoomFilterList));
        tvFilterArea.setSelected(!ArrayUtils.isEmptyList(selectAreaFilterList));
    }

    /**
     * A "no limit" item clears the whole category, asks every row in the panel to refresh, and
     * applies at once without waiting for the confirm button. Any other item follows its model's
     * select flag: a selected item is appended and clears the no-limit row, and an unselected one
     * is removed.
     */
    private void clickItemSelect(HouseFilterItemModel model, List<HouseFilterItemModel> list, LinearLayout ll) {
        if (model.isNoLimitItem()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            list.clear();
            for (int i = 0; i < ll.getChildCount(); i++) {
                View itemView = ll.getChildAt(i);
                if (itemView instanceof HouseFilterItemLayout) {
                    ((HouseFilterItemLayout) itemView).refreshData();
                }
            }
            clickSure(list);
        } else {
            if (model.isSelect()) {
                list.add(model);
                cancelNoLimitItem(ll);
            } else {
                list.remove(model);
            }
        }
    }

    /**
     * Only for price and room (index 1 or 2), the first child of the panel is treated as the
     * no-limit row and refreshed with false. The area panel is left unchanged.
     */
    private void cancelNoLimitItem(LinearLayout ll) {
        if (currentSelectIndex == 1 || currentSelectIndex == 2) {
            View itemView = ll.getChildAt(0);
            if (itemView instanceof HouseFilterItemLayout) {
                ((HouseFilterItemLayout) itemView).refreshData(false);
            }
        }
    }

    /**
     * Needs an open tab in currentSelectTab. The tag is stored before hiding because
     * hideFilterLayout reads it to decide whether the tab stays highlighted. For example, a
     * category with two picks gets the multi-pick label and tag true, and it stays highlighted
     * after closing.
     */
    private void clickSure(List<HouseFilterItemModel> list) {
        currentSelectTab.setText(getSelectTabStr(list, getDefaultNameByCurrentIndex()));
        if (!ArrayUtils.isEmptyList(list)) {
            currentSelectTab.setTag(true);
        } else {
            currentSelectTab.setTag(false);
        }
        hideFilterLayout();
        filterCallback();
    }

    /**
     * Default label for the open tab. Index -1, meaning no panel is open, yields an empty string.
     */
    private String getDefaultNameByCurrentIndex() {
        switch (currentSelectIndex) {
            case 0:
                return "区域";
            case 1:
                return "总价";
            case 2:
                return "户型";
            case 3:
                return "面积";
            default:
                break;
        }
        return "";
    }

    /**
     * Sends all three selected lists and both district ids, not only the category that just
     * changed.
     */
    private void filterCallback() {
        if (filterListener != null) {
            filterListener.onFilterChanged(selectPriceFilterList, selectRoomFilterList, selectAreaFilterList,
                    selectPlateId, selectStationId
            );
        }
    }

    /**
     * An empty list gives defaultStr, one pick gives its name, and two or more picks give the
     * fixed multi-pick label.
     */
    private String getSelectTabStr(List<HouseFilterItemModel> list, String defaultStr) {
        if (ArrayUtils.isEmptyList(list)) {
            return defaultStr;
        } else {
            if (list.size() == 1) {
                return list.get(0).getName();
            }
        }
        return "多选";
    }

    private void initView() {
        flFilterDistrict = (FrameLayout) findViewById(R.id.fl_filter_district);
        tvFilterDistrict = (TextView) findViewById(R.id.tv_filter_district);
        flFilterPrice = (FrameLayout) findViewById(R.id.fl_filter_price);
        tvFilterPrice = (TextView) findViewById(R.id.tv_filter_price);
        flFilterRoom = (FrameLayout) findViewById(R.id.fl_filter_room);
        tvFilterRoom = (TextView) findViewById(R.id.tv_filter_room);
        flFilterArea = (FrameLayout) findViewById(R.id.fl_filter_area);
        tvFilterArea = (TextView) findViewById(R.id.tv_filter_area);
        ivFilterArrow = (ImageView) findViewById(R.id.iv_filter_arrow);
        flFilterWrap = (FrameLayout) findViewById(R.id.fl_filter_wrap);
        llDistrictWrap = (DistrictFilterLayout) findViewById(R.id.ll_district_wrap);
        llPriceWrap = (LinearLayout) findViewById(R.id.ll_price_wrap);
        llRoomWrap = (LinearLayout) findViewById(R.id.ll_room_wrap);
        llAreaWrap = (LinearLayout) findViewById(R.id.ll_area_wrap);
        tvPriceSure = (TextView) findViewById(R.id.tv_price_sure);
        tvRoomSure = (TextView) findViewById(R.id.tv_room_sure);
        tvAreaSure = (TextView) findViewById(R.id.tv_area_sure);
        bgView = findViewById(R.id.bg_view);
    }

    /**
     * Backdrop behind the panels. A tap on it closes the open panel.
     */
    private View bgView;

    private void initListener() {
        flFilterDistrict.setOnClickListener(this);
        flFilterPrice.setOnClickListener(this);
        flFilterArea.setOnClickListener(this);
        flFilterRoom.setOnClickListener(this);
        tvPriceSure.setOnClickListener(this);
        tvRoomSure.setOnClickListener(this);
        tvAreaSure.setOnClickListener(this);
        bgView.setOnClickListener(this);
        // A plate pick and a station pick are mutually exclusive. Each stores its own id and
        // zeroes the other, shows the name on the district tab and as the screen title, then
        // closes the panel and notifies the listener.
        llDistrictWrap.setSelectListener(new DistrictFilterLayout.DistrictSelectListener() {
            @Override
            public void onPlateSelected(int districtId, int plateId, String plateName) {
                tvFilterDistrict.setText(plateName);
                tvFilterDistrict.setTag(true);
                selectPlateId = plateId;
                selectStationId = 0;
                setTitle(plateName);
                hideFilterLayout();
                filterCallback();
            }

            @Override
            public void onStationSelected(int districtId, int stationId, String stationName) {
                tvFilterDistrict.setText(stationName);
                tvFilterDistrict.setTag(true);
                selectPlateId = 0;
                selectStationId = stationId;
                setTitle(stationName);
                hideFilterLayout();
                filterCallback();
            }
        });
    }

    /**
     * Index of the open tab, 0 to 3, or -1 when no panel is shown.
     */
    private int currentSelectIndex = -1;
    /**
     * The last opened tab. It still points at that tab after the panel closes.
     */
    private TextView currentSelectTab;
    /**
     * The panel now visible, or null when closed. hideFilterLayout does nothing while it is null.
     */
    private ViewGroup currentShowFilterLayout;
    private FilterListener filterListener;

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bg_view:
                hideFilterLayout();
                break;
            case R.id.fl_filter_area:
                switchFilterTab(3, tvFilterArea, llAreaWrap);
                break;
            case R.id.fl_filter_district:
                switchFilterTab(0, tvFilterDistrict, llDistrictWrap);
                break;
            case R.id.fl_filter_price:
                switchFilterTab(1, tvFilterPrice, llPriceWrap);
                break;
            case R.id.fl_filter_room:
                switchFilterTab(2, tvFilterRoom, llRoomWrap);
                break;
            case R.id.tv_area_sure:
                clickSure(selectAreaFilterList);
                break;
            case R.id.tv_price_sure:
                clickSure(selectPriceFilterList);
                break;
            case R.id.tv_room_sure:
                clickSure(selectRoomFilterList);
                break;
        }
    }

    /**
     * Tapping the open tab closes it. Tapping a different tab switches directly without hiding
     * first, because setTabSelect and setFilterLayoutSelect reset the previous tab and panel
     * themselves.
     */
    private void switchFilterTab(int index, TextView currentTab, ViewGroup showLayout) {
        if (currentSelectIndex == index) {
            hideFilterLayout();
        } else {
            if (index == 0)
                llDistrictWrap.getData();
            currentSelectIndex = index;
            setFilterArrowLocation(index);
            setTabSelect(currentTab);
            setFilterLayoutSelect(showLayout);
        }

    }

    /**
     * The tab's highlight falls back to its stored tag, so a tab with an applied filter stays
     * highlighted. Its icon goes back to the gray down arrow, sized 10 by 6 dp.
     */
    public void hideFilterLayout() {
        if (currentShowFilterLayout != null) {
            currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, false));
            currentShowFilterLayout.setVisibility(GONE);
            ivFilterArrow.setVisibility(GONE);
            flFilterWrap.setVisibility(GONE);
            currentShowFilterLayout = null;
            currentSelectIndex = -1;
            Bitmap normalBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_gray_down);
            BitmapDrawable normalBd = new BitmapDrawable(mContext.getResources(), normalBitmap);
            normalBd.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10.0F), DisplayUtils.dip2px(mContext, 6.0F));
            currentSelectTab.setCompoundDrawables(null, null, normalBd, null);
        }
    }

    /**
     * Centres the pointer under the tab, assuming four equal tabs across the full screen width.
     * For example, a width of 1080 gives 270 per tab, so index 2 is shifted 135 + 540 pixels minus
     * 14 dp. The district tab gets the gray pointer and the others get the white one.
     */
    private void setFilterArrowLocation(int index) {
        if (index == 0) {
            ivFilterArrow.setImageResource(R.mipmap.icon_arrow_house_filter_up_gray);
        } else {
            ivFilterArrow.setImageResource(R.mipmap.icon_arrow_house_filter_up_white);
        }
        int screenWidth = DocRabApp.getScreenWidth();
        int singleTabWidth = screenWidth / 4;
        int arrowPadding = DisplayUtils.dip2px(mContext, 14.0F);
        ivFilterArrow.setTranslationX(singleTabWidth / 2 + singleTabWidth * index - arrowPadding);
        ivFilterArrow.setVisibility(VISIBLE);
    }

    /**
     * The previously open tab returns to its tag-based highlight and the gray down arrow. The new
     * tab is always highlighted and gets the red up arrow.
     */
    private void setTabSelect(TextView currentTab) {
        if (this.currentSelectTab != null) {
            this.currentSelectTab.setSelected(getTabSelectStatus(this.currentSelectTab, false));
            Bitmap normalBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_gray_down);
            BitmapDrawable normalBd = new BitmapDrawable(mContext.getResources(), normalBitmap);
            normalBd.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10.0F), DisplayUtils.dip2px(mContext, 6.0F));
            this.currentSelectTab.setCompoundDrawables(null, null, normalBd, null);
        }
        this.currentSelectTab = currentTab;
        this.currentSelectTab.setSelected(getTabSelectStatus(this.currentSelectTab, true));
        Bitmap normalBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_red_up);
        BitmapDrawable normalBd = new BitmapDrawable(mContext.getResources(), normalBitmap);
        normalBd.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10.0F), DisplayUtils.dip2px(mContext, 6.0F));
        this.currentSelectTab.setCompoundDrawables(null, null, normalBd, null);
    }

    /**
     * 获取Tab选中状态
     *
     * @param isSelectTab 是否为当前选中的Tab
     */
    private boolean getTabSelectStatus(TextView tab, boolean isSelectTab) {
        Object tagObj = tab.getTag();
        // A missing tag counts as false. A non-null tag is unboxed as a Boolean.
        boolean existTabTag = tagObj != null ? (boolean) tagObj : false;
        return existTabTag || isSelectTab;
    }

    /**
     * Shows the wrapper and the backdrop, hides any panel still shown, then shows the new one, so
     * at most one panel is visible.
     */
    private void setFilterLayoutSelect(ViewGroup showLayout) {
        flFilterWrap.setVisibility(VISIBLE);
        bgView.setVisibility(VISIBLE);
        if (currentShowFilterLayout != null) {
            currentShowFilterLayout.setVisibility(GONE);
        }
        currentShowFilterLayout = showLayout;
        currentShowFilterLayout.setVisibility(VISIBLE);
    }

    public void setOnFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Guards against a call before the views are bound.
     */
    public boolean isShowFilter() {
        return flFilterWrap != null && flFilterWrap.getVisibility() == View.VISIBLE;
    }

    /**
     * Both stay 0 until a district pick.
     */
    private int selectPlateId;
    private int selectStationId;

    /**
     * The title is set only when the view's context is a HouseFilterActivity; otherwise a pick
     * changes only the tab text.
     */
    private void setTitle(String name) {
        if (mContext instanceof HouseFilterActivity) {
            ((HouseFilterActivity) mContext).setTitleText(name);
        }
    }
}
