/*
 * A four-tab dropdown filter (total price, room layout, area, feature tags) in which each tab
 * opens a panel of selectable rows. Tapping a row adds or removes its model in that tab's
 * selection list. Tapping the tab's confirm view or a no-limit row writes the result into the tab
 * label, closes the panel and passes all four selection lists to the FilterListener. The init
 * override inflates and binds the views, but initData must run before any tab is used because it
 * builds the option and selection lists and the rows. currentSelectIndex, currentSelectTab and
 * currentShowFilterLayout together track which panel is open, and feature tags fetched through
 * EstateController are appended to the feature panel on the main thread.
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
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;
import com.dalretec.doctor.module.house.filter.model.HouseFilterItemModel;
import com.dalretec.doctor.module.house.filter.util.HouseFilterHelper;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HouseFilter2Layout extends DRFrameLayout implements View.OnClickListener {

    private FrameLayout flFilterFeature;
    private FrameLayout flFilterPrice;
    private FrameLayout flFilterRoom;
    private FrameLayout flFilterArea;
    private ImageView ivFilterArrow;

    private TextView tvFilterFeature;
    private TextView tvFilterPrice;
    private TextView tvFilterRoom;
    private TextView tvFilterArea;

    private FrameLayout flFilterWrap;
    private LinearLayout llPriceWrap;
    private LinearLayout llRoomWrap;
    private LinearLayout llAreaWrap;
    private LinearLayout llFeatureWrap;

    private TextView tvPriceSure;
    private TextView tvRoomSure;
    private TextView tvAreaSure;
    private TextView tvFeatureSure;

    private View bgView;

    /**
     * Null while no panel is open; hideFilterLayout and setFilterLayoutSelect keep it paired with
     * currentSelectIndex, which is -1 in that state. currentSelectTab is not cleared on hide, so
     * it still names the last tab opened.
     */
    private ViewGroup currentShowFilterLayout;
    private TextView currentSelectTab;
    private int currentSelectIndex = -1;

    /**
     * Option lists in display order, one per tab; the row views hold these same model objects.
     */
    private List<HouseFilterItemModel> priceFilterList;
    private List<HouseFilterItemModel> roomFilterList;
    private List<HouseFilterItemModel> areaFilterList;
    private List<FilterIdNameModel> featureFilterList;

    private int cityId;
    private int houseId;

    /**
     * Selected models per tab, filled and emptied by row clicks as they happen. Confirming is not
     * needed for a change to land here, so closing a panel through the background keeps the picks,
     * and the next callback reports them.
     */
    private List<HouseFilterItemModel> selectPriceFilterList;
    private List<HouseFilterItemModel> selectRoomFilterList;
    private List<HouseFilterItemModel> selectAreaFilterList;
    private List<FilterIdNameModel> selectFeatureList;

    private boolean hasInitFeatureFilters = false;// 是否已经初始化特色数据，已经初始化后特色标签不再改变
    private boolean isRequestingFeatureFilters = false;// 特色数据是否正在请求中

    private FilterListener filterListener;

    public HouseFilter2Layout(Context context) {
        super(context);
    }

    public HouseFilter2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseFilter2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_house_filter2, this);
        initView();
        initListener();
    }

    /**
     * Calling this again would add a second set of rows, because refreshData only inserts children
     * and never removes any. The feature request starts before the selection lists exist, and its
     * result is handled in a later main-thread callback.
     */
    public void initData(int cityId, int houseId) {
        this.cityId = cityId;
        this.houseId = houseId;
        priceFilterList = HouseFilterHelper.getFilterPrices();
        roomFilterList = HouseFilterHelper.getFilterRooms();
        areaFilterList = getFilterAreas();
        featureFilterList = HouseFilterHelper.getFilterDefaultFeatures();
        initFeatureFilterList();

        selectPriceFilterList = new ArrayList<>();
        selectRoomFilterList = new ArrayList<>();
        selectAreaFilterList = new ArrayList<>();
        selectFeatureList = new ArrayList<>();
        refreshData();
    }

    /**
     * Area bands in square metres, with neighbours sharing an endpoint, e.g. 50–80 then 80–100.
     * The first entry uses Integer.MIN_VALUE as its id with a 0–0 range, and the last band is
     * open-ended up to Integer.MAX_VALUE.
     */
    private List<HouseFilterItemModel> getFilterAreas() {
        List<HouseFilterItemModel> areaFilterItemModels = new ArrayList<>();
        areaFilterItemModels.add(new HouseFilterItemModel(Integer.MIN_VALUE, 0, 0, "m²"));
        areaFilterItemModels.add(new HouseFilterItemModel(1, 0, 50, "m²"));
        areaFilterItemModels.add(new HouseFilterItemModel(2, 50, 80, "m²"));
        areaFilterItemModels.add(new HouseFilterItemModel(3, 80, 100, "m²"));
        areaFilterItemModels.add(new HouseFilterItemModel(4, 100, 120, "m²"));
        areaFilterItemModels.add(new HouseFilterItemModel(5, 120, 150, "m²"));
        areaFilterItemModels.add(new HouseFilterItemModel(6, 150, Integer.MAX_VALUE, "m²"));
        return areaFilterItemModels;
    }

    /**
     * Each loop walks its list backwards and inserts at index 0, so rows end up in list order
     * ahead of any children the panel already held. For [A, B, C] the children become [C], then
     * [B, C], then [A, B, C]. Each listener passes its own selection list and panel, so one
     * clickItemSelect serves all four tabs.
     */
    private void refreshData() {
        for (int i = priceFilterList.size() - 1; i >= 0; i--) {
            HouseFilterItemLayout filterItemLayout = new HouseFilterItemLayout(mContext);
            filterItemLayout.setData(priceFilterList.get(i));
            filterItemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {

                @Override
                public void onSelect(FilterIdNameModel filterIdNameModel) {
                    clickItemSelect((HouseFilterItemModel) filterIdNameModel, selectPriceFilterList, llPriceWrap);
                }
            });
            llPriceWrap.addView(filterItemLayout, 0);
        }

        for (int i = roomFilterList.size() - 1; i >= 0; i--) {
            HouseFilterItemLayout filterItemLayout = new HouseFilterItemLayout(mContext);
            filterItemLayout.setData(roomFilterList.get(i));
            filterItemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {

                @Override
                public void onSelect(FilterIdNameModel filterIdNameModel) {
                    clickItemSelect((HouseFilterItemModel) filterIdNameModel, selectRoomFilterList, llRoomWrap);
                }
            });
            llRoomWrap.addView(filterItemLayout, 0);
        }

        for (int i = areaFilterList.size() - 1; i >= 0; i--) {
            HouseFilterItemLayout filterItemLayout = new HouseFilterItemLayout(mContext);
            filterItemLayout.setData(areaFilterList.get(i));
            filterItemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {

                @Override
                public void onSelect(FilterIdNameModel filterIdNameModel) {
                    clickItemSelect((HouseFilterItemModel) filterIdNameModel, selectAreaFilterList, llAreaWrap);
                }
            });
            llAreaWrap.addView(filterItemLayout, 0);
        }

        for (int i = featureFilterList.size() - 1; i >= 0; i--) {
            HouseFilterItemLayout filterItemLayout = new HouseFilterItemLayout(mContext);
            filterItemLayout.setData(featureFilterList.get(i));
            filterItemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {

                @Override
                public void onSelect(FilterIdNameModel filterIdNameModel) {
                    clickItemSelect(filterIdNameModel, selectFeatureList, llFeatureWrap);
                }
            });
            llFeatureWrap.addView(filterItemLayout, 0);
        }
        initTabStatus();
    }

    /**
     * Runs after a fetch has appended tags to featureFilterList. The existing first row is rebound
     * to the last element and the rest are inserted in front of it. For one default row N plus
     * fetched [X, Y], the list is [N, X, Y]: child 0 becomes Y, then X and N are inserted at 0,
     * giving [N, X, Y]. The reused row keeps the listener it already had.
     */
    private void updateFeatureLayoutItems() {
        View firstChild = llFeatureWrap.getChildAt(0);
        if (firstChild instanceof HouseFilterItemLayout) {
            ((HouseFilterItemLayout) firstChild).setData(featureFilterList.get(featureFilterList.size() - 1));
        }
        for (int i = featureFilterList.size() - 2; i >= 0; i--) {
            HouseFilterItemLayout filterItemLayout = new HouseFilterItemLayout(mContext);
            filterItemLayout.setData(featureFilterList.get(i));
            filterItemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {

                @Override
                public void onSelect(FilterIdNameModel filterIdNameModel) {
                    clickItemSelect(filterIdNameModel, selectFeatureList, llFeatureWrap);
                }
            });
            llFeatureWrap.addView(filterItemLayout, 0);
        }
    }

    /**
     * Called at the end of refreshData while every selection list is empty, so each tab shows its
     * default label and is drawn unselected.
     */
    private void initTabStatus() {
        tvFilterPrice.setText(getSelectTabStr(selectPriceFilterList, "总价"));
        tvFilterRoom.setText(getSelectTabStr(selectRoomFilterList, "户型"));
        tvFilterArea.setText(getSelectTabStr(selectAreaFilterList, "面积"));
        tvFilterFeature.setText(getSelectTabStr(selectFeatureList, "特色"));

        tvFilterPrice.setSelected(!ArrayUtils.isEmptyList(selectPriceFilterList));
        tvFilterRoom.setSelected(!ArrayUtils.isEmptyList(selectRoomFilterList));
        tvFilterArea.setSelected(!ArrayUtils.isEmptyList(selectAreaFilterList));
        tvFilterFeature.setSelected(!ArrayUtils.isEmptyList(selectFeatureList));
    }

    /**
     * The row's model flag is read as its new state, so isSelect() true means the tap just
     * selected it. A no-limit tap clears the flags of every selected model, empties the list,
     * redraws every row and confirms at once through clickSure. That relies on currentSelectTab
     * and currentSelectIndex, which are set whenever a panel, and so its rows, is visible.
     */
    private <T extends FilterIdNameModel> void clickItemSelect(T item, List<T> filterList, LinearLayout llWrap) {
        if (item.isNoLimitItem()) {// 点击不限
            for (int i = 0; i < filterList.size(); i++) {
                filterList.get(i).setSelect(false);
            }
            filterList.clear();

            for (int i = 0; i < llWrap.getChildCount(); i++) {
                View v = llWrap.getChildAt(i);
                if (v instanceof HouseFilterItemLayout) {
                    ((HouseFilterItemLayout) v).refreshData();
                }
            }
            clickSure(filterList);
        } else {
            if (item.isSelect()) {
                filterList.add(item);
                cancelNoLimitItem(llWrap);
            } else {
                filterList.remove(item);
            }
        }
    }


    /**
     * Assumes the no-limit row, if present, is the panel's first child, which refreshData's
     * insert-at-0 order guarantees. Picking any other row redraws it as unselected.
     */
    private void cancelNoLimitItem(LinearLayout llWrap) {
        View firstChild = llWrap.getChildAt(0);
        if (firstChild instanceof HouseFilterItemLayout) {
            if (((HouseFilterItemLayout) firstChild).getModel().isNoLimitItem()) {
                ((HouseFilterItemLayout) firstChild).refreshData(false);
            }
        }
    }

    /**
     * The tag records whether this tab has a selection. getTabSelectStatus reads it later, so the
     * tab stays highlighted after its panel closes. The label must be set before hideFilterLayout,
     * because hiding resets currentSelectIndex to -1 and getDefaultNameByCurrentIndex would then
     * return an empty string.
     */
    private void clickSure(List<? extends FilterIdNameModel> filterList) {
        currentSelectTab.setText(getSelectTabStr(filterList, getDefaultNameByCurrentIndex()));
        if (!ArrayUtils.isEmptyList(filterList)) {
            currentSelectTab.setTag(true);
        } else {
            currentSelectTab.setTag(false);
        }
        hideFilterLayout();
        filterCallback();
    }

    /**
     * Indices match those passed to switchFilterTab in onClick; -1 or any other value yields an
     * empty string.
     */
    private String getDefaultNameByCurrentIndex() {
        String defaultName = "";
        switch (currentSelectIndex) {
            case 0:
                defaultName = "总价";
                break;
            case 1:
                defaultName = "户型";
                break;
            case 2:
                defaultName = "面积";
                break;
            case 3:
                defaultName = "特色";
                break;
        }
        return defaultName;
    }

    /**
     * Always reports all four lists, not just the tab that changed, so the listener can rebuild
     * the whole query.
     */
    private void filterCallback() {
        if (filterListener != null) {
            filterListener.onFilterChanged(selectPriceFilterList, selectRoomFilterList, selectAreaFilterList, selectFeatureList);
        }
    }

    /**
     * Empty or null list gives defaultName; one item gives its name, e.g. "2室"; two or more give
     * "多选".
     */
    private String getSelectTabStr(List<? extends FilterIdNameModel> filterList, String defaultName) {
        String name = defaultName;
        if (!ArrayUtils.isEmptyList(filterList)) {
            if (filterList.size() == 1) {
                name = filterList.get(0).getName();
            } else {
                name = "多选";
            }
        }
        return name;
    }


    private void initView() {
        flFilterFeature = findViewById(R.id.fl_filter_feature);
        tvFilterFeature = findViewById(R.id.tv_filter_feature);
        flFilterPrice = findViewById(R.id.fl_filter_price);
        tvFilterPrice = findViewById(R.id.tv_filter_price);
        flFilterRoom = findViewById(R.id.fl_filter_room);
        tvFilterRoom = findViewById(R.id.tv_filter_room);
        flFilterArea = findViewById(R.id.fl_filter_area);
        tvFilterArea = findViewById(R.id.tv_filter_area);
        ivFilterArrow = findViewById(R.id.iv_filter_arrow);

        flFilterWrap = findViewById(R.id.fl_filter_wrap);
        llPriceWrap = findViewById(R.id.ll_price_wrap);
        llRoomWrap = findViewById(R.id.ll_room_wrap);
        llAreaWrap = findViewById(R.id.ll_area_wrap);
        llFeatureWrap = findViewById(R.id.ll_feature_wrap);

        tvPriceSure = findViewById(R.id.tv_price_sure);
        tvRoomSure = findViewById(R.id.tv_room_sure);
        tvAreaSure = findViewById(R.id.tv_area_sure);
        tvFeatureSure = findViewById(R.id.tv_feature_sure);

        bgView = findViewById(R.id.bg_view);
    }

    private void initListener() {
        flFilterPrice.setOnClickListener(this);
        flFilterArea.setOnClickListener(this);
        flFilterRoom.setOnClickListener(this);
        flFilterFeature.setOnClickListener(this);

        tvPriceSure.setOnClickListener(this);
        tvRoomSure.setOnClickListener(this);
        tvAreaSure.setOnClickListener(this);
        tvFeatureSure.setOnClickListener(this);

        bgView.setOnClickListener(this);
    }

    /**
     * VdsAgent.onClick forwards the click to the GrowingIO analytics SDK before the view is
     * dispatched by id. Tab indices are 0 price, 1 room, 2 area, 3 feature, and the same values
     * drive the arrow position and the default labels.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bg_view:
                hideFilterLayout();
                break;
            case R.id.fl_filter_price:
                switchFilterTab(0, tvFilterPrice, llPriceWrap);
                break;
            case R.id.fl_filter_room:
                switchFilterTab(1, tvFilterRoom, llRoomWrap);
                break;
            case R.id.fl_filter_area:
                switchFilterTab(2, tvFilterArea, llAreaWrap);
                break;
            case R.id.tv_price_sure:
                clickSure(selectPriceFilterList);
                break;
            case R.id.tv_room_sure:
                clickSure(selectRoomFilterList);
                break;
            case R.id.tv_area_sure:
                clickSure(selectAreaFilterList);
                break;
            case R.id.fl_filter_feature:
                switchFilterTab(3, tvFilterFeature, llFeatureWrap);
                break;
            case R.id.tv_feature_sure:
                clickSure(selectFeatureList);
                break;
        }
    }

    /**
     * currentSelectIndex must be updated before the arrow, tab and panel calls. setTabSelect
     * resets the previous tab before marking the new one, and setFilterLayoutSelect hides the
     * previous panel.
     */
    private void switchFilterTab(int index, TextView currentTextView, ViewGroup targetLayout) {
        if (currentSelectIndex == index) {// 点击当前选择直接隐藏
            hideFilterLayout();
        } else {
            // Feature tags are fetched again only while no fetch has succeeded or is running and the
            // list holds nothing, or nothing but the "no limit" row. Once a fetch succeeds, the tags
            // never change.
            if (index == 3 && !hasInitFeatureFilters && !isRequestingFeatureFilters) {// 切换至特色，并且未初始化成功特色数据，重新请求特色数据
                if (featureFilterList.size() == 0) {
                    initFeatureFilterList();
                } else if (featureFilterList.size() == 1 && featureFilterList.get(0).isNoLimitItem()) {
                    initFeatureFilterList();
                }
            }
            currentSelectIndex = index;
            setFilterArrowLocation(currentSelectIndex);
            setTabSelect(currentTextView);
            setFilterLayoutSelect(targetLayout);
        }
    }

    /**
     * Does nothing when no panel is open, which keeps repeated calls from the background or a
     * confirm view harmless. The tab's highlight falls back to its confirm tag alone, and its
     * arrow icon reverts to the grey down arrow.
     */
    public void hideFilterLayout() {
        if (currentShowFilterLayout != null) {
            currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, false));
            currentShowFilterLayout.setVisibility(GONE);
            ivFilterArrow.setVisibility(GONE);
            flFilterWrap.setVisibility(GONE);
            currentShowFilterLayout = null;
            currentSelectIndex = -1;

            Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_gray_down);
            BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bm);
            // 这一步必须要做,否则不会显示.
            bd.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));
            currentSelectTab.setCompoundDrawables(null, null, bd, null);
        }
    }

    /**
     * Centres the arrow under the tab, then shifts it left by 14dp. On a 1080px-wide screen at
     * density 3, index 2 gives 270*2 + 135 - 42 = 633px. Index 0 uses the grey arrow image and the
     * others use the white one.
     */
    private void setFilterArrowLocation(int index) {
        if (index == 0) {
            ivFilterArrow.setImageResource(R.mipmap.icon_arrow_house_filter_up_gray);
        } else {
            ivFilterArrow.setImageResource(R.mipmap.icon_arrow_house_filter_up_white);
        }
        int oneFourthWidth = DocRabApp.getScreenWidth() / 4;
        int tranX = oneFourthWidth * index + oneFourthWidth / 2 - DisplayUtils.dip2px(mContext, 14);
        ivFilterArrow.setTranslationX(tranX);
        ivFilterArrow.setVisibility(VISIBLE);
    }

    /**
     * The old tab returns to its confirm-tag state with a grey down arrow, and the new tab is
     * forced selected with a red up arrow. Both icons get the same 10×6dp bounds.
     */
    private void setTabSelect(TextView tabTextView) {
        if (currentSelectTab != null) {
            currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, false));

            Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_gray_down);
            BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bm);
            // 这一步必须要做,否则不会显示.
            bd.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));
            currentSelectTab.setCompoundDrawables(null, null, bd, null);
        }
        currentSelectTab = tabTextView;
        currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, true));

        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_red_up);
        BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bm);
        // 这一步必须要做,否则不会显示.
        bd.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));
        currentSelectTab.setCompoundDrawables(null, null, bd, null);
    }

    /**
     * A tab counts as selected if its confirm tag is true or isSelect is passed. A null tag,
     * meaning the tab was never confirmed, counts as false.
     */
    private boolean getTabSelectStatus(TextView view, boolean isSelect) {
        Object flag = view.getTag();
        return (flag != null ? (boolean) flag : false) || isSelect;
    }

    /**
     * The wrapper and background are shown before the panels are swapped, so the old panel is
     * hidden while the new one becomes the only visible panel.
     */
    private void setFilterLayoutSelect(ViewGroup targetLayout) {
        flFilterWrap.setVisibility(VISIBLE);
        bgView.setVisibility(VISIBLE);
        if (currentShowFilterLayout != null) {
            currentShowFilterLayout.setVisibility(GONE);
        }

        currentShowFilterLayout = targetLayout;
        currentShowFilterLayout.setVisibility(VISIBLE);
    }

    public void setOnFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Returns false before initView has bound the wrapper, instead of throwing.
     */
    public boolean isShowFilter() {
        return flFilterWrap != null && flFilterWrap.getVisibility() == VISIBLE;
    }

    // 从后台请求特色标签，成功后追加到特色列表
    private void initFeatureFilterList() {
        // Set before subscribing so that switchFilterTab starts no second request while one is in
        // flight. Both callbacks clear it, but only success sets hasInitFeatureFilters. After a
        // failure, the next switch to the feature tab can retry if the list is still empty or
        // holds only the no-limit row.
        isRequestingFeatureFilters = true;
        EstateController.getFeatureList(cityId, houseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<List<FilterIdNameModel>>() {

                    @Override
                    public void onFailure(String msg, int code) {
                        isRequestingFeatureFilters = false;
                    }

                    @Override
                    public void onSuccess(List<FilterIdNameModel> data) {
                        // Fetched tags are appended after the defaults, and rows are added before
                        // the init flag is set. This order matters because the flag is what stops
                        // further fetches in switchFilterTab.
                        isRequestingFeatureFilters = false;
                        featureFilterList.addAll(data);
                        updateFeatureLayoutItems();
                        hasInitFeatureFilters = true;
                    }
                });
    }

    /**
     * The lists passed in are the layout's own selection lists, not copies. Later row taps change
     * them in place, so a listener that keeps them will see those changes.
     */
    public interface FilterListener {

        void onFilterChanged(List<HouseFilterItemModel> priceList, List<HouseFilterItemModel> roomList,
                             List<HouseFilterItemModel> areaList, List<FilterIdNameModel> featureList);
    }
}
