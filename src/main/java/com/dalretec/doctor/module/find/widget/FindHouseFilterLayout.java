/*
 * Drives a four-tab filter bar for a house search: district, total price, smart ordering and a
 * combined filter panel, each handled by its own child layout. When a child panel reports a
 * choice, the layout stores that choice, updates the tab's title and highlight, and builds a
 * FindHouseFilterRequestModel. The request is built from every stored choice plus the current city
 * and location, then handed to the base class callback. initData fills the panels from two
 * independent async loads. setSelectData works the other way, restoring panel choices and tab
 * titles from an existing request.
 */
package com.dalretec.doctor.module.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.bean.filter.FilterTrafficDistanceModel;
import com.dalretec.doctor.module.find.model.DistrictFilterSelectModel;
import com.dalretec.doctor.module.house.filter.data.FilterDataAccessor;
import com.dalretec.doctor.module.house.filter.data.FilterDataCache;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.net.controller.bean.config.FindHouseFilterRequestModel;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.filter.AbstractFilterLayout;
import com.dalretec.doctor.widget.filter.ComplexFilterLayout;
import com.dalretec.doctor.widget.filter.MultiFilterLayout;
import com.dalretec.doctor.widget.filter.SingleFilterLayout;
import com.dalretec.doctor.widget.filter.model.FilterGroupModel;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;
import com.dalretec.doctor.widget.filter.util.FilterModelConvertUtil;
import com.dalretec.doctor.widget.filter.util.FilterStringUtil;

import java.util.ArrayList;
import java.util.List;

public class FindHouseFilterLayout extends AbstractFilterLayout<FindHouseFilterRequestModel> {
    private FindHouseDistrictFilterLayout districtFilterLayout;
    private MultiFilterLayout priceFilterLayout;
    private SingleFilterLayout smartFilterLayout;
    private ComplexFilterLayout complexFilterLayout;

    private FilterDataAccessor filterDataAccessor;

    /**
     * Last confirmed choice for each tab; null means nothing is chosen, and getFilterParams skips
     * null entries.
     */
    private FilterGroupModel smartFilterData;
    private FilterGroupModel priceFilterData;
    private List<FilterGroupModel> complexFilterData;
    private DistrictFilterSelectModel districtFilterData;

    /**
     * Condition config from the last successful initData load; it stays null until then, and the
     * station-distance group is only added once it is set.
     */
    public FilterComplexConditionModel mFilterComplexConditionModel;

    public FindHouseFilterLayout(Context context) {
        super(context);
    }

    public FindHouseFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindHouseFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Created during init; initData and getFilterParams both use this accessor.
        filterDataAccessor = new FilterDataAccessor();
        filterDataAccessor.preload();
    }

    @Override
    protected ArrayList<String> getDefaultTabNameList() {
        // Titles follow the same tab order as getArrowResId and getFilterViewList; the filter
        // methods compare against these same strings to decide whether a tab is highlighted.
        ArrayList<String> tabNameList = new ArrayList<>();
        tabNameList.add("区域");
        tabNameList.add("总价");
        tabNameList.add("智能排序");
        tabNameList.add("筛选");
        return tabNameList;
    }

    @Override
    protected ArrayList<Integer> getArrowResId() {
        ArrayList<Integer> arrowResIdList = new ArrayList<>();
        // One arrow entry per tab, in the same order as the four titles.
        arrowResIdList.add(R.mipmap.icon_arrow_house_filter_up_white);
        arrowResIdList.add(R.mipmap.icon_arrow_house_filter_up_white);
        arrowResIdList.add(R.mipmap.icon_arrow_house_filter_up_white);
        arrowResIdList.add(R.mipmap.icon_arrow_house_filter_up_white);
        return arrowResIdList;
    }

    @Override
    protected ArrayList<ViewGroup> getFilterViewList() {
        districtFilterLayout = new FindHouseDistrictFilterLayout(mContext);
        // A district pick clears the stored price, ordering and combined choices and their panels
        // before the request is built, so the new request carries only the district, plus a
        // station group when that applies.
        districtFilterLayout.setFilterListener(o -> {
            DistrictFilterSelectModel model = (DistrictFilterSelectModel) o;
            if (model != null) {
                districtFilterData = model;
                clearOtherFilter();
                filterDistrict(tvFilterFirst, model);
            }
        });

        priceFilterLayout = new MultiFilterLayout(mContext);
        priceFilterLayout.setFilterListener(o -> {
            FilterGroupModel model = (FilterGroupModel) o;
            if (model != null) {
                // The confirmed price is stored via copy(), and the tab title is derived from that
                // stored value.
                priceFilterData = model.copy();
                filterSimple(tvFilterSecond, priceFilterData, "总价");
            }
        });

        smartFilterLayout = new SingleFilterLayout(mContext);
        smartFilterLayout.setFilterListener(o -> {
            FilterGroupModel model = (FilterGroupModel) o;
            if (model != null) {
                smartFilterData = model.copy();
                filterSimple(tvFilterThree, model, "智能排序");
            }
        });

        complexFilterLayout = new ComplexFilterLayout(mContext);
        complexFilterLayout.setFilterListener(o -> {
            // Unchecked cast: the listener passes an untyped object, so this relies on
            // ComplexFilterLayout reporting a List<FilterGroupModel>.
            List<FilterGroupModel> models = (List<FilterGroupModel>) o;
            if (models != null) {
                complexFilterData = FilterGroupModel.copyList(models);
                filterComplex(tvFilterFour, models);
            }
        });

        // Order must match the tab titles: index 0 is district, 1 price, 2 ordering, 3 combined.
        ArrayList<ViewGroup> viewGroupList = new ArrayList<>();
        viewGroupList.add(districtFilterLayout);
        viewGroupList.add(priceFilterLayout);
        viewGroupList.add(smartFilterLayout);
        viewGroupList.add(complexFilterLayout);
        return viewGroupList;
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The two loads are independent, and either may finish first; each one fills only its own
        // panels. On failure the error message is shown as a toast and those panels are left
        // without data.
        filterDataAccessor.loadComplexCondition()
                .subscribe(new DataCallback2<FilterComplexConditionModel>() {
                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        ToastUtils.showShortToast(errMsg);
                    }

                    @Override
                    public void onSuccess(FilterComplexConditionModel model) {
                        mFilterComplexConditionModel = model;
                        // Ordering and price each get an extra first item with id
                        // Integer.MIN_VALUE. The item is only added when the converted list is
                        // non-empty, so an empty group stays empty.
                        FilterGroupModel smartModel = FilterModelConvertUtil.convertToFilterGroupModel(model.getFindSmartOrder());
                        if (!ArrayUtils.isEmptyList(smartModel.getItems())) {
                            smartModel.getItems().add(0, new FilterIdNameModel(Integer.MIN_VALUE, "智能排序"));
                        }
                        smartFilterLayout.initData(smartModel);

                        FilterGroupModel priceModel = FilterModelConvertUtil.convertToFilterGroupModel(model.getPrice());
                        if (!ArrayUtils.isEmptyList(priceModel.getItems())) {
                            priceModel.getItems().add(0, new FilterIdNameModel(Integer.MIN_VALUE, "不限"));
                        }
                        priceFilterLayout.initData(priceModel);

                        // The combined panel only receives the rent conditions that the accessor
                        // extracts from the loaded config.
                        List<FilterComplexConditionModel.ConditionModel> rentModels = filterDataAccessor.listRentConditions(model);
                        List<FilterGroupModel> groupModels = FilterModelConvertUtil.convertToFilterGroupListModel(rentModels);
                        complexFilterLayout.initData(groupModels);
                    }
                });

        filterDataAccessor.loadTrafficDistance()
                .subscribe(new DataCallback2<FilterTrafficDistanceModel>() {
                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        ToastUtils.showShortToast(errMsg);
                    }

                    @Override
                    public void onSuccess(FilterTrafficDistanceModel model) {
                        // The district panel is filled from cached district data together with the
                        // loaded traffic distances, so it stays empty until this load succeeds.
                        districtFilterLayout.initData(FilterDataCache.getInstance().getDistrictFilter(), model);
                    }
                });
    }

    /**
     * 显示区域过滤的名称
     */
    private void filterDistrict(TextView filterTv, DistrictFilterSelectModel model) {
        // Closes the open panel and sets the title. The tab is highlighted only when the label
        // differs from 区域; for example, the label 区域 shows as an unhighlighted default.
        hideFilterLayout();
        String name = model.getSelectLabel();
        setTabName(filterTv, name, !TextUtils.equals(name, "区域"));
        filterSure();
    }

    /**
     * 显示 单选/多选 的名称
     */
    private void filterSimple(TextView filterTv, FilterGroupModel model, String defaultName) {
        hideFilterLayout();
        // If getSimpleTabName falls back to defaultName, for example 总价 when nothing is chosen,
        // the tab shows that default without highlight.
        String name = FilterStringUtil.getSimpleTabName(model, defaultName);
        setTabName(filterTv, name, !TextUtils.equals(name, defaultName));
        filterSure();
    }

    /**
     * 显示组合过滤的名称
     */
    private void filterComplex(TextView filterTv, List<FilterGroupModel> models) {
        hideFilterLayout();
        String name = FilterStringUtil.getComplexTabName(models, "筛选");
        setTabName(filterTv, name, !TextUtils.equals(name, "筛选"));
        filterSure();
    }

    /**
     * 点击确定的时候回调过滤的参数model
     */
    private void filterSure() {
        // Every confirmed change rebuilds the whole request from all stored choices, not only from
        // the tab that changed.
        super.filterSureCallback(getFilterParams());
    }

    /**
     * 根据界面转化为实际请求的参数
     */
    private FindHouseFilterRequestModel getFilterParams() {
        FindHouseFilterRequestModel model = new FindHouseFilterRequestModel();
        // City and coordinates are read from CityManager on each call, so every request reflects
        // the current city.
        model.setCityId(CityManager.getInstance().getCityId());
        model.setLat(CityManager.getInstance().getLatitude());
        model.setLng(CityManager.getInstance().getLongitude());
        //设置组合条件
        FilterComplexConditionModel complexConditionModel = new FilterComplexConditionModel();
        // Groups are collected in this order: combined first, then ordering, then price, then an
        // optional station-distance group.
        List<FilterGroupModel> filterGroupModels = new ArrayList<>();
        if (complexFilterData != null) {
            filterGroupModels.addAll(complexFilterData);
        }
        if (smartFilterData != null) {
            filterGroupModels.add(smartFilterData);
        }
        if (priceFilterData != null) {
            filterGroupModels.add(priceFilterData);
        }
        model.setComplexCondition(complexConditionModel);
        if (districtFilterData != null) {
            model.setType(districtFilterData.getType());
            model.setTargetId(districtFilterData.getTargetId());
            model.setDistrictName(districtFilterData.getSelectLabel());
            model.setDistrictGroupId(districtFilterData.getGroupId());
            // A station-distance group is added only when the district choice has a station scope
            // and the config has loaded. Its name comes from the config's metro distance chunk
            // name, and its single item is the chosen scope.
            if (districtFilterData.getStationScope() != null && mFilterComplexConditionModel != null) {
                //获取距离站的范围参数
                FilterGroupModel stationGroupModel = new FilterGroupModel();
                stationGroupModel.setName(mFilterComplexConditionModel.getMetroDistance().getChunkName());
                ArrayList<FilterIdNameModel> idNameModels = new ArrayList<>();
                idNameModels.add(new FilterIdNameModel(districtFilterData.getStationScope().getId(), districtFilterData.getStationScope().getName()));
                stationGroupModel.setItems(idNameModels);
                filterGroupModels.add(stationGroupModel);
            }
        }
        filterDataAccessor.applyRentFilterGroups(complexConditionModel, filterGroupModels);
        return model;
    }

    /**
     * 设置选中的数据，选中数据缓存下来用于在界面上显示
     */
    public void setSelectData(FindHouseFilterRequestModel requestData) {
        // A null request, or one without a complex condition, leaves every current choice and
        // title untouched.
        if (requestData == null || requestData.getComplexCondition() == null) {
            return;
        }
        hideFilterLayout();
        FilterComplexConditionModel filterComplexModel = requestData.getComplexCondition();
        //价格转化
        FilterGroupModel priceModel = FilterModelConvertUtil.convertToFilterGroupModel(filterComplexModel.getPrice());
        priceFilterData = priceModel.copy();
        priceFilterLayout.setSelectData(priceModel.copy());
        String priceName = FilterStringUtil.getSimpleTabName(priceFilterData, "总价");
        setTabName(tvFilterSecond, priceName, !TextUtils.equals(priceName, "总价"));
        //智能排序
        FilterGroupModel smartModel = FilterModelConvertUtil.convertToFilterGroupModel(filterComplexModel.getFindSmartOrder());
        smartFilterData = smartModel.copy();
        smartFilterLayout.setSelectData(smartModel.copy());
        String smartName = FilterStringUtil.getSimpleTabName(smartFilterData, "智能排序");
        setTabName(tvFilterThree, smartName, !TextUtils.equals(smartName, "智能排序"));
        //组合筛选
        List<FilterComplexConditionModel.ConditionModel> rentModels = new FilterDataAccessor().listRentConditions(requestData.getComplexCondition());
        List<FilterGroupModel> groupModels = FilterModelConvertUtil.convertToFilterGroupListModel(rentModels);
        complexFilterData = FilterGroupModel.copyList(groupModels);
        complexFilterLayout.setSelectData(FilterGroupModel.copyList(groupModels));
        String complexName = FilterStringUtil.getComplexTabName(complexFilterData, "筛选");
        setTabName(tvFilterFour, complexName, !TextUtils.equals(complexName, "筛选"));
        //地区，最后转化
        districtFilterData = districtFilterLayout.transformDistrictSelectModel(requestData);
        districtFilterLayout.setSelectData(requestData);
        String districtName = FilterStringUtil.getStringTabName(requestData.getDistrictName(), "区域");
        setTabName(tvFilterFirst, districtName, !TextUtils.equals(districtName, "区域"));
    }

    /**
     * Hides the price tab and its divider and drops the price choice, so later requests omit
     * price. No request is sent from here; the change applies on the next confirm.
     */
    public void hidePriceFilter() {
        flFilterSecond.setVisibility(GONE);
        findViewById(R.id.line_two).setVisibility(GONE);
        priceFilterLayout.clearFilter();
        priceFilterData = null;
    }

    /**
     * Only restores visibility; a price choice cleared by hidePriceFilter stays cleared.
     */
    public void showPriceFilter() {
        flFilterSecond.setVisibility(VISIBLE);
        findViewById(R.id.line_two).setVisibility(VISIBLE);
    }

    /**
     * Resets all four tabs, district included, without sending a new request.
     */
    public void clearFilter() {
        hideFilterLayout();
        districtFilterLayout.clearFilter();
        districtFilterData = null;
        clearOtherFilter();
    }

    /**
     * Leaves the district choice untouched; the district listener relies on this to keep the newly
     * picked district.
     */
    private void clearOtherFilter() {
        resetTabStatus();
        priceFilterLayout.clearFilter();
        priceFilterData = null;
        smartFilterLayout.clearFilter();
        smartFilterData = null;
        complexFilterLayout.clearFilter();
        complexFilterData = null;
    }
}
