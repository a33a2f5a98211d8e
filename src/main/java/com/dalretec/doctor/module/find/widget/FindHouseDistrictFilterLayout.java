/*
 * Filter panel with two pages in a ViewPager under a SlidingTabLayout: one for area search
 * (DistrictFilterLayout) and one for commute search (CommutingLayout). initView creates both child
 * layouts and connects their selection callbacks to filterDistrictSure and filterCommuteSure.
 * Those methods build a DistrictFilterSelectModel and pass it to the FilterSelectListener.
 * initData must be called before setSelectData, switchTab or clearFilter have any effect: it loads
 * data into both children and attaches the pager adapter to the tabs. setSelectData works the
 * other way, turning a saved FindHouseFilterRequestModel back into a tab and a selection in a
 * child layout.
 */
package com.dalretec.doctor.module.find.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.bean.filter.FilterTrafficDistanceModel;
import com.dalretec.doctor.module.find.model.DistrictFilterSelectModel;
import com.dalretec.doctor.module.search.filter.DistrictFilterLayout;
import com.dalretec.doctor.module.search.model.DistrictFilterModel;
import com.dalretec.doctor.module.search.model.IdNameGroupModel;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.net.controller.bean.config.FindHouseFilterRequestModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.filter.callback.FilterSelectListener;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

import java.util.List;

/**
 * 发现筛选-二手房-区域筛选Layout
 */

public class FindHouseDistrictFilterLayout extends DRFrameLayout {
    /**
     * Its tabs are bound to vpDistrict in initPager, so calls to setCurrentTab depend on initData
     * having run.
     */
    private SlidingTabLayout tabLayout;
    private ViewPager vpDistrict;
    private DistrictFilterLayout districtFilterLayout;
    private CommutingLayout trafficeDistanceLayout;

    private DistrictFilterModel districtFilterData;
    /**
     * When null, the pager shows only the area page and omits the commute tab.
     */
    private FilterTrafficDistanceModel trafficDistanceData;

    private FilterSelectListener<DistrictFilterSelectModel> filterListener;

    public FindHouseDistrictFilterLayout(Context context) {
        super(context);
    }

    public FindHouseDistrictFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindHouseDistrictFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(mContext).inflate(R.layout.layout_find_house_district_filter, this);
        initView();
    }

    private void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_lay);
        vpDistrict = (ViewPager) findViewById(R.id.vp_district);
        // Both pages are created once here and reused by the pager adapter, so each keeps its
        // selection state between tab switches.
        districtFilterLayout = new DistrictFilterLayout(getContext());
        districtFilterLayout.setSelectListener(new DistrictFilterLayout.SelectListener() {
            @Override
            public void onGroupSelected(int menuPosition, IdNameGroupModel group) {
                // A group selection passes a null item. Only menu position 3 in filterDistrictSure
                // works without an item.
                filterDistrictSure(menuPosition, group, null);
            }

            @Override
            public void onItemSelected(int menuPosition, IdNameGroupModel group, IdNameModel item) {
                filterDistrictSure(menuPosition, group, item);
            }
        });
        trafficeDistanceLayout = new CommutingLayout(getContext());
        trafficeDistanceLayout.setOnCommutingListener(new CommutingLayout.OnCommutingListener() {
            @Override
            public void onItemSelected(FilterTrafficDistanceModel.GroupModel group,
                                       IdNameGroupModel subGroup, IdNameModel model) {
                filterCommuteSure(group, subGroup, model);
            }

            @Override
            public void onDataLoaded() {
            }
        });
    }

    private void initPager() {
        // Page 0 is always the area layout and page 1 the commute layout. destroyItem detaches the
        // same instance that instantiateItem attached, so the next instantiate can add it again.
        vpDistrict.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return trafficDistanceData == null ? 1 : 2;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v;
                if (position == 0) {
                    container.addView(districtFilterLayout);
                    v = districtFilterLayout;
                } else {
                    container.addView(trafficeDistanceLayout);
                    v = trafficeDistanceLayout;
                }
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView((View) object);
            }
        });
        // Fixes the pager height at half the screen height; the parent must be a LinearLayout for
        // these layout params.
        vpDistrict.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DocRabApp.getScreenHeight() / 2));
        // The tab titles must match the adapter count: one title when there is no commute data,
        // two otherwise.
        if (vpDistrict.getAdapter().getCount() == 1) {
            tabLayout.setViewPager(vpDistrict, new String[]{"区域找房"});
        } else {
            tabLayout.setViewPager(vpDistrict, new String[]{"区域找房", "通勤找房"});
        }
        tabLayout.setOnTabSelectListener(new SlidingTabLayout.TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    DRTrack.track(8708);
                } else if (position == 1) {
                    DRTrack.track(8709);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Either model may be null: trafficDistanceData == null gives the single-page pager. A second
     * call replaces the adapter and the tab binding.
     */
    public void initData(DistrictFilterModel districtFilterData, FilterTrafficDistanceModel trafficDistanceData) {
        this.districtFilterData = districtFilterData;
        this.trafficDistanceData = trafficDistanceData;
        districtFilterLayout.initData(districtFilterData);
        trafficeDistanceLayout.loadData(trafficDistanceData);
        initPager();
    }


    /**
     * Maps the request type to a tab and a selection in a child layout. Type 2 selects menu 1 with
     * a target. Type 5 selects menu 1 with -1 as the target. Type 1 goes to the commute tab when a
     * metro distance is usable, and otherwise to menu 2. Type 4 selects menu 4. Type 0 with target
     * -1 selects menu 3. Any other case only switches to the area tab.
     */
    public void setSelectData(FindHouseFilterRequestModel selectData) {
        if (selectData == null){
            return;
        }
        if (selectData.getType() == 2) {
            switchTab(true);
            // 选中板块
            if (districtFilterLayout != null)
                districtFilterLayout.select(1, selectData.getGroupId(),
                selectData.getTargetId());
        } else if (selectData.getType() == 5) {
            switchTab(true);
            // 选中热门板块
            if (districtFilterLayout != null)
                districtFilterLayout.select(1, selectData.getGroupId(),
                        -1);
        } else if (selectData.getType() == 1) {
            if (isSelectMetroDistance(selectData)) {
                switchTab(false);
                // The commute selection uses the code of the first metro distance option as its
                // distance id.
                int distanceID = selectData.getComplexCondition().getMetroDistance().getOptions().get(0).getCode();
                if (trafficeDistanceLayout != null)
                    trafficeDistanceLayout.setItemSelect(selectData.getGroupId(), selectData.getTargetId(),distanceID);
            } else {
                switchTab(true);
                if (districtFilterLayout != null)
                    districtFilterLayout.select(2, selectData.getGroupId(), selectData.getTargetId());
            }
        } else if (selectData.getType() == 4) {
            switchTab(true);
            if (districtFilterLayout != null)
                districtFilterLayout.select(4, selectData.getGroupId(), selectData.getTargetId());
        } else if (selectData.getType() == 0 && selectData.getTargetId() == -1) {
            switchTab(true);
            if (districtFilterLayout != null)
                districtFilterLayout.select(3, selectData.getGroupId());
        } else {
            switchTab(true);
        }
    }

    /**
     * true selects tab 0 (area), false selects tab 1 (commute).
     */
    private void switchTab(boolean isDistrictSelect) {
        tabLayout.setCurrentTab(isDistrictSelect ? 0 : 1);
    }

    /**
     * All three conditions are checked in order, so a missing complex condition or metro distance
     * short-circuits to false before dataCanUse is called.
     */
    private boolean isSelectMetroDistance(FindHouseFilterRequestModel model) {
        return model.getComplexCondition() != null
                && model.getComplexCondition().getMetroDistance() != null
                && model.getComplexCondition().getMetroDistance().dataCanUse();
    }

    /**
     * Copies type, group id, target id and district name into a select model. The station scope is
     * set from the first metro distance option only when that list is non-empty. Returns null for
     * a null request.
     */
    public DistrictFilterSelectModel transformDistrictSelectModel(FindHouseFilterRequestModel model) {
        if (model == null) return null;
        DistrictFilterSelectModel selectModel = new DistrictFilterSelectModel();
        selectModel.setType(model.getType());
        selectModel.setGroupId(model.getGroupId());
        selectModel.setTargetId(model.getTargetId());
        selectModel.setSelectLabel(model.getDistrictName());
        if (model.getComplexCondition() != null
                && model.getComplexCondition().getMetroDistance() != null) {
            List<FilterComplexConditionModel.ConditionModel.OptionsModel> options = model.getComplexCondition().getMetroDistance().getOptions();
            if (!ArrayUtils.isEmptyList(options)) {
                FilterComplexConditionModel.ConditionModel.OptionsModel option = options.get(0);
                selectModel.setStationScope(new IdNameModel(option.getCode(), option.getLabel()));
            }
        }
        return selectModel;
    }

    /**
     * Converts an area menu position into a type. Menu 1 gives type 2, or type 5 when the item id
     * is -1, in which case the target becomes the group id. Menu 2 gives 1, menu 3 gives 0 and
     * menu 4 gives 4. Menus 1, 2 and 4 read districtItem, so they need a non-null item. Any other
     * position sends an empty model.
     */
    private void filterDistrictSure(int menuPosition, IdNameModel districtGroup,
                                    IdNameModel districtItem) {
        DistrictFilterSelectModel selectModel = new DistrictFilterSelectModel();
        switch (menuPosition) {
            case 1:
                selectModel.setSelectLabel(districtItem.getName());
                if (districtItem.getId() != -1) {
                    selectModel.setType(2);
                    selectModel.setTargetId(districtItem.getId());
                    selectModel.setGroupId(districtGroup.getId());
                } else {
                    selectModel.setType(5);
                    selectModel.setTargetId(districtGroup.getId());
                    selectModel.setGroupId(districtGroup.getId());
                }
                break;
            case 2:
                selectModel.setType(1);
                selectModel.setSelectLabel(districtItem.getName());
                selectModel.setTargetId(districtItem.getId());
                selectModel.setGroupId(districtGroup.getId());
                break;
            case 3:
                selectModel.setType(0);
                selectModel.setSelectLabel(districtGroup.getName());
                selectModel.setTargetId(districtGroup.getId());
                selectModel.setGroupId(districtGroup.getId());
                break;
            case 4:
                // Menu 4 requires a known location. Without one a toast is shown and no result is
                // sent, so the listener is never called.
                if (!CityManager.getInstance().hasLocation()) {
                    ToastUtils.showShortToast("暂未获取到定位信息，请手动选择区域~");
                    return;
                }
                selectModel.setType(4);
                selectModel.setSelectLabel(districtItem.getName());
                selectModel.setTargetId(districtItem.getId());
                selectModel.setGroupId(districtGroup.getId());
                break;
        }
        filterCallBack(selectModel);
    }


    /**
     * Commute picks report type 1, the same type as area menu 2. The chosen distance travels in
     * stationScope, which setSelectData later tests to decide between the two tabs.
     */
    private void filterCommuteSure(FilterTrafficDistanceModel.GroupModel group,
                                   IdNameGroupModel subGroup, IdNameModel distanceModel) {
        DRTrack.track(8710);
        DistrictFilterSelectModel selectModel = new DistrictFilterSelectModel();
        selectModel.setSelectLabel(subGroup.getName());
        selectModel.setType(1);
        selectModel.setTargetId(subGroup.getId());
        selectModel.setGroupId(group.getId());
        selectModel.setStationScope(distanceModel);
        filterCallBack(selectModel);
    }

    /**
     * Results are dropped when no listener has been set.
     */
    protected void filterCallBack(DistrictFilterSelectModel selectModel) {
        if (filterListener != null) {
            filterListener.onResult(selectModel);
        }
    }

    public void setFilterListener(
            FilterSelectListener<DistrictFilterSelectModel> listener) {
        filterListener = listener;
    }

    /**
     * Resets both pages and returns to the area tab. It needs initData to have run first, for the
     * same reason as switchTab.
     */
    public void clearFilter() {
        switchTab(true);
        districtFilterLayout.clearSelection();
        trafficeDistanceLayout.clearSelection();
    }
}
