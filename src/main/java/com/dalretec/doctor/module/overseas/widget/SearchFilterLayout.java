/*
 * A four-tab filter bar (city, price, room type, order) that shows one drop-down panel at a time
 * under the tabs, fills those panels from two asynchronous requests, and tells a listener when a
 * choice is committed. initData stores the starting city and price-range ids and starts both
 * requests; opening a tab later retries a request that has neither data nor a load in flight.
 * currentSelectIndex (-1 when closed) and currentShowFilterLayout track the open panel:
 * switchFilterTab opens or toggles it, and hideFilterLayout closes it and rewrites the tab labels
 * from each DRCheckLayout's selection. City and order commit on a single pick, while price and
 * room type commit through their confirm buttons. Callers read the committed values back through
 * the getters.
 */
package com.dalretec.doctor.module.overseas.widget;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.overseas.model.OverseasCityModel;
import com.dalretec.doctor.module.overseas.model.SearchFilterOverseasModel;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.AndroidUtils;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.widget.AutoFitTextView;

import java.util.HashMap;
import java.util.List;

/**
 * Tab index convention used throughout: 0 city, 1 price, 2 room type, 3 order; it drives arrow
 * placement, default labels, tracking and which check layout is touched.
 */
public class SearchFilterLayout extends DRFrameLayout implements View.OnClickListener, DRCheckLayout.OnSelectFinishListener {

    private FrameLayout flFilterCity;
    private AutoFitTextView tvFilterCity;
    private FrameLayout flFilterPrice;
    private AutoFitTextView tvFilterPrice;
    private FrameLayout flFilterRoomType;
    private AutoFitTextView tvFilterRoomType;
    private FrameLayout flFilterOrder;
    private AutoFitTextView tvFilterOrder;
    private ScrollView scrollCity;
    private DRCheckLayout checkCity;
    private LinearLayout llPriceWrap;
    private TextView tvPriceSure;
    private DRCheckLayout checkPrice;
    private LinearLayout llRoomTypeWrap;
    private TextView tvRoomTypeSure;
    private DRCheckLayout checkRoomType;
    private LinearLayout llOrderWrap;
    private DRCheckLayout checkOrder;
    private View bgView;
    private FrameLayout flFilterWrap;
    private ImageView ivFilterArrow;

    /**
     * Panel now visible under the tabs, or null when the bar is closed; hideFilterLayout does
     * nothing while it is null.
     */
    private ViewGroup currentShowFilterLayout;
    private TextView currentSelectTab;
    /**
     * Index of the open tab, or -1 when none is open; -1 matches no case in abandonSelected or
     * showTabEvent, so those become no-ops.
     */
    private int currentSelectIndex = -1;
    /**
     * Loaded flags are set only after the UI has been filled, and in-flight flags are cleared on
     * both success and failure, so a failed load can be retried from requestDataWhenNull.
     */
    private boolean hasFilterData = false;
    private boolean hasCityData = false;
    private boolean isLoadingCityData = false;
    private boolean isLoadFilterData = false;
    /**
     * Preselected price range; -2 means no preselection, so no price label is set for it.
     */
    private int priceRangeId;
    private int cityId;
    private FilterListener filterListener;

    public SearchFilterLayout(Context context) {
        super(context);
    }

    public SearchFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_search_overseas_filter, this);
        initView();
        initListener();
    }

    private void initView() {
        flFilterCity = (FrameLayout) findViewById(R.id.fl_filter_city);
        tvFilterCity = (AutoFitTextView) findViewById(R.id.tv_filter_city);
        scrollCity = (ScrollView) findViewById(R.id.scroll_city);
        checkCity = (DRCheckLayout) findViewById(R.id.check_city);

        flFilterPrice = (FrameLayout) findViewById(R.id.fl_filter_price);
        tvFilterPrice = (AutoFitTextView) findViewById(R.id.tv_filter_price);
        llPriceWrap = (LinearLayout) findViewById(R.id.ll_price_wrap);
        checkPrice = (DRCheckLayout) findViewById(R.id.check_price);

        flFilterRoomType = (FrameLayout) findViewById(R.id.fl_filter_room_type);
        tvFilterRoomType = (AutoFitTextView) findViewById(R.id.tv_filter_room_type);
        llRoomTypeWrap = (LinearLayout) findViewById(R.id.ll_room_type_wrap);
        checkRoomType = (DRCheckLayout) findViewById(R.id.check_room_type);

        flFilterOrder = (FrameLayout) findViewById(R.id.fl_filter_order);
        tvFilterOrder = (AutoFitTextView) findViewById(R.id.tv_filter_order);
        llOrderWrap = (LinearLayout) findViewById(R.id.ll_order_wrap);
        checkOrder = (DRCheckLayout) findViewById(R.id.check_order);

        ivFilterArrow = (ImageView) findViewById(R.id.iv_filter_arrow);
        flFilterWrap = (FrameLayout) findViewById(R.id.fl_filter_wrap);

        tvPriceSure = (TextView) findViewById(R.id.tv_price_sure);
        tvRoomTypeSure = (TextView) findViewById(R.id.tv_room_type_sure);
        bgView = findViewById(R.id.bg_view);
    }

    private void initListener() {
        flFilterCity.setOnClickListener(this);
        flFilterPrice.setOnClickListener(this);
        flFilterRoomType.setOnClickListener(this);
        flFilterOrder.setOnClickListener(this);
        tvPriceSure.setOnClickListener(this);
        tvRoomTypeSure.setOnClickListener(this);
        bgView.setOnClickListener(this);

        // Only city and order report single-select completion; price and room type are committed
        // through the confirm buttons instead.
        checkOrder.setOnSelectFinishListener(this);
        checkCity.setOnSelectFinishListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each tab click logs a click event and then toggles its panel; the index passed to
        // switchFilterTab must match the convention on the class.
        switch (v.getId()) {
            case R.id.fl_filter_city:
                DRTrack.track(15602);
                switchFilterTab(0, tvFilterCity, scrollCity);
                break;
            case R.id.fl_filter_order:
                DRTrack.track(15611);
                switchFilterTab(3, tvFilterOrder, llOrderWrap);
                break;
            case R.id.fl_filter_price:
                DRTrack.track(15605);
                switchFilterTab(1, tvFilterPrice, llPriceWrap);
                break;
            case R.id.fl_filter_room_type:
                DRTrack.track(15608);
                switchFilterTab(2, tvFilterRoomType, llRoomTypeWrap);
                break;
            case R.id.tv_price_sure:
                // Selected price ids are joined with commas, e.g. ids 3 and 5 give "3,5"; with no
                // selection the event is still sent with an empty map.
                HashMap<String, Object> priceTrack = new HashMap<>();
                if (!ArrayUtils.isEmptyList(checkPrice.getSelectedList())) {
                    StringBuilder priceIds = new StringBuilder();
                    for (int i = 0; i < checkPrice.getSelectedList().size(); i++) {
                        priceIds.append(((DRCheckLayout.SelectableItem) checkPrice.getSelectedList().get(i)).getId());
                        if (i != checkPrice.getSelectedList().size() - 1) {
                            priceIds.append(",");
                        }
                    }
                    priceTrack.put("priceId", priceIds.toString());
                }
                DRTrack.track(15607, priceTrack);
                finishSelected();
                break;
            case R.id.tv_room_type_sure:
                // Same joining as for price, sent under the room-type key.
                HashMap<String, Object> roomTypeTrack = new HashMap<>();
                if (!ArrayUtils.isEmptyList(checkRoomType.getSelectedList())) {
                    StringBuilder priceIds = new StringBuilder();
                    for (int i = 0; i < checkRoomType.getSelectedList().size(); i++) {
                        priceIds.append(((DRCheckLayout.SelectableItem) checkRoomType.getSelectedList().get(i)).getId());
                        if (i != checkRoomType.getSelectedList().size() - 1) {
                            priceIds.append(",");
                        }
                    }
                    roomTypeTrack.put("housetypeId", priceIds.toString());
                }
                DRTrack.track(15610, roomTypeTrack);
                finishSelected();
                break;
            case R.id.bg_view:
                dimiss();
                break;
        }
    }

    /**
     * Entry point for loading; the ids are kept so that lazy retries in requestDataWhenNull use
     * the same city.
     */
    public void initData(int cityId, int priceRangeId) {
        this.priceRangeId = priceRangeId;
        this.cityId = cityId;
        getCityList(cityId);
        getFilterList(cityId);
    }

    private void getCityList(final int cityId) {
        // Set before subscribing so that a tab click during the load does not start a second city
        // request.
        isLoadingCityData = true;
        SearchController.getOverseasCityList(cityId, true)
                .subscribe(new DataCallback2<OverseasCityModel>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        isLoadingCityData = false;
                    }

                    @Override
                    public void onSuccess(OverseasCityModel ft) {
                        isLoadingCityData = false;
                        initCityUi(ft, cityId);
                        hasCityData = true;
                    }
                });
    }

    private void getFilterList(final int cityId) {
        // Same in-flight guard as the city request; the three non-city tabs all share this one
        // request.
        isLoadFilterData = true;
        SearchController.getSearchOverseasCondition(cityId)
                .subscribe(new DataCallback2<SearchFilterOverseasModel>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        isLoadFilterData = false;
                    }

                    @Override
                    public void onSuccess(SearchFilterOverseasModel ft) {
                        isLoadFilterData = false;
                        initFilterUI(ft);
                        hasFilterData = true;
                    }
                });
    }

    private void initCityUi(OverseasCityModel ft, int cityId) {
        // An empty or null result leaves the city panel empty and hasCityData still becomes true,
        // so no retry happens for that response.
        if (null == ft || ArrayUtils.isEmptyList(ft.data)) return;
        // The current city id is passed as the preselected item, and the tab label takes that
        // item's name; if no option matches, the label keeps its default text.
        checkCity.setModelList(ft.data, cityId);
        for (SearchFilterOverseasModel.OptionModel optionModel : ft.data) {
            if (null != optionModel && optionModel.getId() == cityId) {
                tvFilterCity.setText(RabbitStringUtils.getNoNullString(optionModel.getName()));
                tvFilterCity.setSelected(true);
                break;
            }
        }
    }

    private void initFilterUI(SearchFilterOverseasModel ft) {
        // Order, price and room type come from one response; each part is skipped on its own if it
        // is null or has no options.
        if (null == ft) return;
        initOrderFilter(ft.conditionOrder);
        initPriceFilter(ft.conditionTotalPrice);
        initRoomTypeFilter(ft.conditionRoomType);
    }

    private void initPriceFilter(SearchFilterOverseasModel.OutLandFilterModel priceFilter) {
        if (null == priceFilter || ArrayUtils.isEmptyList(priceFilter.options)) return;
        checkPrice.setModelList(priceFilter.options, priceRangeId);
        // With -2 the list is still filled, but no option is looked up to label the tab.
        if (priceRangeId != -2) {
            for (SearchFilterOverseasModel.OptionModel optionModel : priceFilter.options) {
                if (null != optionModel && optionModel.getId() == priceRangeId) {
                    tvFilterPrice.setText(RabbitStringUtils.getNoNullString(optionModel.getName()));
                    tvFilterPrice.setSelected(true);
                    break;
                }
            }
        }
    }

    private void initRoomTypeFilter(SearchFilterOverseasModel.OutLandFilterModel roomTypeFilter) {
        if (null == roomTypeFilter || ArrayUtils.isEmptyList(roomTypeFilter.options)) return;
        // Room type and order always start with no preselection (-2).
        checkRoomType.setModelList(roomTypeFilter.options, -2);
    }

    private void initOrderFilter(SearchFilterOverseasModel.OutLandFilterModel orderFilter) {
        if (null == orderFilter || ArrayUtils.isEmptyList(orderFilter.options)) return;
        checkOrder.setModelList(orderFilter.options, -2);
    }

    private void switchFilterTab(int index, TextView currentSelectTab, ViewGroup showLayout) {
        // Order matters here: the tracking call compares against the old currentSelectIndex, and
        // abandonSelected discards uncommitted picks in the previously open panel, or in this same
        // panel when it is being toggled closed. Example: with city open (0), clicking price
        // discards city edits, sets index 1, moves the arrow and swaps the panel.
        requestDataWhenNull(index);
        showTabEvent(index);
        abandonSelected(currentSelectIndex);
        if (currentSelectIndex == index) {
            hideFilterLayout();
        } else {
            currentSelectIndex = index;
            setFilterArrowLocation(index);
            // The tab colours are refreshed from the current selections first, and setTabSelect
            // then forces the newly opened tab into the selected state even if its panel has
            // nothing chosen.
            updateTabColorByIndex();
            setTabSelect(currentSelectTab);
            setFilterLayoutSelect(showLayout);
            hideKeyBoard();
        }
    }

    /**
     * Logs an open event only when the tab differs from the one already open, so a click that
     * closes the open tab is not counted.
     */
    private void showTabEvent(int index) {
        if (index != currentSelectIndex) {
            switch (index) {
                case 0:
                    DRTrack.track(15603);
                    break;
                case 1:
                    DRTrack.track(15606);
                    break;
                case 2:
                    DRTrack.track(15609);
                    break;
                case 3:
                    DRTrack.track(15612);
                    break;
            }
        }
    }

    private void requestDataWhenNull(int index) {
        // Index 0 checks the city request; every other index falls to the shared filter request.
        switch (index) {
            case 0:
                if (!isLoadingCityData && !hasCityData)
                    getCityList(cityId);
                break;
            default:
                if (!isLoadFilterData && !hasFilterData)
                    getFilterList(cityId);
                break;
        }
    }

    private void setFilterArrowLocation(int index) {
        // City and order use a gray arrow; price and room type use a white one.
        if (index == 0 || index == 3) {
            ivFilterArrow.setImageResource(R.mipmap.icon_arrow_house_filter_up_gray);
        } else {
            ivFilterArrow.setImageResource(R.mipmap.icon_arrow_house_filter_up_white);
        }
        // The screen is split into four equal columns. With a 1080 px width, each column is 270
        // px, so index 2 puts the arrow at 540 + 135 px minus 14 dp, i.e. its left edge sits 14 dp
        // left of the tab centre.
        int singleWidth = DocRabApp.getScreenWidth() / 4;
        ivFilterArrow.setTranslationX(singleWidth * index + singleWidth / 2 - DisplayUtils.dip2px(mContext, 14));
        ivFilterArrow.setVisibility(VISIBLE);
    }

    /**
     * Toggles the highlighted tab. Any previously highlighted tab first goes back to a gray down
     * arrow; passing that same tab again clears currentSelectTab, which is how hideFilterLayout
     * turns it off, otherwise the new tab is selected and gets a red up arrow. Drawables are built
     * with explicit 10x6 dp bounds because setCompoundDrawables requires bounds to be set.
     */
    private void setTabSelect(TextView view) {
        if (null != currentSelectTab) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_gray_down);
            BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
            drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));
            currentSelectTab.setCompoundDrawables(null, null, drawable, null);
        }
        if (currentSelectTab == view) {
            currentSelectTab = null;
        } else {
            view.setSelected(true);
            currentSelectTab = view;
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_red_up);
            BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
            drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));
            currentSelectTab.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * A tab's selected state follows whether its panel has any selection, so a tab stays
     * highlighted after closing if it filters something.
     */
    private void updateTabColorByIndex() {
        if (null != checkCity)
            tvFilterCity.setSelected(!ArrayUtils.isEmptyList(checkCity.getSelectedList()));
        if (null != checkPrice)
            tvFilterPrice.setSelected(!ArrayUtils.isEmptyList(checkPrice.getSelectedList()));
        if (null != checkRoomType)
            tvFilterRoomType.setSelected(!ArrayUtils.isEmptyList(checkRoomType.getSelectedList()));
        if (null != checkOrder)
            tvFilterOrder.setSelected(!ArrayUtils.isEmptyList(checkOrder.getSelectedList()));
    }

    /**
     * The container and background are shown, and the previous panel is hidden before the new one
     * is shown, so at most one panel is ever visible.
     */
    private void setFilterLayoutSelect(ViewGroup showLayout) {
        flFilterWrap.setVisibility(VISIBLE);
        bgView.setVisibility(VISIBLE);
        if (null != currentShowFilterLayout) {
            currentShowFilterLayout.setVisibility(GONE);
        }
        currentShowFilterLayout = showLayout;
        currentShowFilterLayout.setVisibility(VISIBLE);
    }

    /**
     * Relabels each of the four tabs from its check layout's current selection.
     */
    private void updateTab() {
        if (null != tvFilterCity && null != checkCity) {
            updateTabText(tvFilterCity, 0, checkCity.getSelectedList());
        }
        if (null != tvFilterPrice && null != checkPrice) {
            updateTabText(tvFilterPrice, 1, checkPrice.getSelectedList());
        }
        if (null != tvFilterRoomType && null != checkRoomType) {
            updateTabText(tvFilterRoomType, 2, checkRoomType.getSelectedList());
        }
        if (null != tvFilterOrder && null != checkOrder) {
            updateTabText(tvFilterOrder, 3, checkOrder.getSelectedList());
        }
    }

    /**
     * More than one selection shows a fixed multi-select label, exactly one shows that option's
     * name, and none restores the tab's default name; a null single option leaves the text
     * unchanged.
     */
    private void updateTabText(AutoFitTextView tab, int index, List<SearchFilterOverseasModel.OptionModel> selectDatas) {
        if (!ArrayUtils.isEmptyList(selectDatas)) {
            if (selectDatas.size() > 1) {
                tab.setText("多选");
            } else {
                SearchFilterOverseasModel.OptionModel option = selectDatas.get(0);
                if (null != option) {
                    tab.setText(RabbitStringUtils.getNoNullString(option.getName()));
                }
            }
        } else {
            tab.setText(getDefaultNameByCurrentIndex(index));
        }
    }

    /**
     * An index outside 0..3 yields an empty label.
     */
    private String getDefaultNameByCurrentIndex(int index) {
        switch (index) {
            case 0:
                return "城市";
            case 1:
                return "总价";
            case 2:
                return "户型";
            case 3:
                return "排序";
        }
        return "";
    }

    private void finishSelected() {
        // Price and room type must commit their pending multi-selection before hiding, because
        // hideFilterLayout relabels the tabs from getSelectedList.
        if (currentSelectIndex == 1) {
            checkPrice.finishMutilSelcted();
        } else if (currentSelectIndex == 2) {
            checkRoomType.finishMutilSelcted();
        }
        hideFilterLayout();
        // The listener runs after the panel is closed, so isShowFilter is already false inside the
        // callback.
        if (null != filterListener)
            filterListener.onFilterSelected(this);
    }

    private void hideKeyBoard() {
        // The hosting context must be a BaseActivity, otherwise this cast throws
        // ClassCastException.
        AndroidUtils.closeKeyboard((BaseActivity) mContext);
    }

    private void hideFilterLayout() {
        if (null != currentShowFilterLayout) {
            // Labels are updated before the panel goes away, and setTabSelect runs before the
            // colour refresh so the tab's highlight returns to reflecting its selection. Resetting
            // the index to -1 makes the next click on any tab open it instead of closing it.
            updateTab();
            currentShowFilterLayout.setVisibility(GONE);
            ivFilterArrow.setVisibility(GONE);
            flFilterWrap.setVisibility(GONE);
            setTabSelect(currentSelectTab);
            updateTabColorByIndex();
            currentShowFilterLayout = null;
            currentSelectIndex = -1;
        }
    }

    /**
     * Drops uncommitted changes in one panel; -1 does nothing.
     */
    private void abandonSelected(int index) {
        switch (index) {
            case 0:
                checkCity.abandonSelected();
                break;
            case 1:
                checkPrice.abandonSelected();
                break;
            case 2:
                checkRoomType.abandonSelected();
                break;
            case 3:
                checkOrder.abandonSelected();
                break;
        }
    }

    /**
     * True while any panel is open, since the wrapper is only visible while one is shown.
     */
    public boolean isShowFilter() {
        return flFilterWrap != null && flFilterWrap.getVisibility() == VISIBLE;
    }

    /**
     * Resets room type, price and order but leaves the city choice alone, then restores labels and
     * colours to match.
     */
    public void clearSelection() {
        checkRoomType.reset();
        checkPrice.reset();
        checkOrder.reset();
        updateTab();
        updateTabColorByIndex();
    }

    /**
     * Used for background taps: uncommitted changes in the open panel are discarded before
     * closing, and the listener is not notified.
     */
    public void dimiss() {
        abandonSelected(currentSelectIndex);
        hideFilterLayout();
    }

    /**
     * Returns the first selected city's id, or 0 when the city list is empty or its first entry is
     * null.
     */
    public int getSelectedCityId() {
        if (!ArrayUtils.isEmptyList(checkCity.getSelectedList())) {
            DRCheckLayout.SelectableItem option = (DRCheckLayout.SelectableItem) checkCity.getSelectedList().get(0);
            if (null != option)
                return option.getId();
        }
        return 0;
    }

    /**
     * These getters return whatever the check layouts report as selected; callers read them after
     * onFilterSelected.
     */
    public List<SearchFilterOverseasModel.OptionModel> getOrderFilter() {
        return checkOrder.getSelectedList();
    }

    public List<SearchFilterOverseasModel.OptionModel> getRoomFilter() {
        return checkRoomType.getSelectedList();
    }

    public List<SearchFilterOverseasModel.OptionModel> getPriceFilter() {
        return checkPrice.getSelectedList();
    }

    @Override
    public void onSingleSelectFinish() {
        if (currentSelectIndex == 0) {
            DRTrack.track(15604);
        } else if (currentSelectIndex == 3) {
            DRTrack.track(15613);
        }
        finishSelected();
    }

    /**
     * Only one listener is held; a later call replaces it, and null disables notification.
     */
    public void setOnFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface FilterListener {
        void onFilterSelected(SearchFilterLayout filterLayout);
    }
}
