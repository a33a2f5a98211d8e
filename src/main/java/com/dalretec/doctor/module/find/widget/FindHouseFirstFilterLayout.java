/*
 * Builds a find-house filter panel where the user picks a target in one of two modes, either an
 * area (plate, whole district, subway station, nearby or unlimited) or a commuting subway station
 * with a distance scope, and multi-selects price, room type, house type and purpose options. After
 * inflating and wiring views, it loads the filter conditions into one grid adapter per non-empty
 * chunk and then requests the default plate and station for the current city. Picker results come
 * back through setSelectDistrictInfo and setCommutingMsg, which replace the stored target and
 * refresh the label. The jump button checks the active mode's target, builds a
 * FindHouseFilterRequestModel and passes it to OnFindHouseListener.
 */
package com.dalretec.doctor.module.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.find.CommutingActivity;
import com.dalretec.doctor.module.find.FindLocationAccessor;
import com.dalretec.doctor.module.find.model.FindHouseLocationModel;
import com.dalretec.doctor.module.find.selection.CommutingSelection;
import com.dalretec.doctor.module.house.filter.data.FilterDataAccessor;
import com.dalretec.doctor.module.main.home.location.SelectDistrictActivity;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.net.controller.bean.config.FindHouseFilterRequestModel;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

public class FindHouseFirstFilterLayout extends DRFrameLayout {

    private FrameLayout flSwitch;
    private ShapeTextView stArea;
    private ShapeTextView stCommuting;
    private TextView tvNotice;
    private ScrollCancleGridView gvPrice;
    private ScrollCancleGridView gvRoomType;
    private ScrollCancleGridView gvHouseType;
    private ScrollCancleGridView gvPurpose;
    private TextView tvPriceTitle;
    private TextView tvRoomTypeTitle;
    private TextView tvHouseTypeTitle;
    private TextView tvPurposeTitle;
    private TextView tvArea;
    private TextView tvJump;
    private RelativeLayout rlArea;

    /**
     * Mode flag: true means area mode and false means commuting mode. It decides which target jump
     * sends and which picker the range row opens.
     */
    private boolean findByArea = true;
    private FilterDataAccessor accessor;
    private FindHouseFilterRequestModel requestModel;
    /**
     * Last filter-condition model loaded, or null until loadComplexCondition succeeds. Jump takes
     * its chunk names from it, and the default metro scope comes from its metro distance options.
     */
    private FilterComplexConditionModel cashModel;
    private OnFindHouseListener listener;
    /**
     * Commuting mode shows the hint unless both this and subwayInfo are set. Both are also needed
     * to reopen CommutingActivity with the current line, station and scope.
     */
    public IdNameModel scopeModel; //地铁范围选择
    /**
     * Area-mode target. It is null until the default location or a district pick arrives.
     */
    private LocationInfo areaInfo;
    /**
     * Commuting-mode target. It is null until the default location or a commuting pick arrives.
     */
    private LocationInfo subwayInfo;
    private FindLocationAccessor locaitonAccessor;
    private FilterOptionAdapter priceAdapter;
    private FilterOptionAdapter roomTypeAdapter;
    private FilterOptionAdapter houseAdapter;
    private FilterOptionAdapter purposeAdapter;

    private static final String HINT_AREA = "请选择目标区域";
    private static final String HINT_COMMUT = "请选择目标地铁站";

    public FindHouseFirstFilterLayout(Context context) {
        super(context);
    }

    public FindHouseFirstFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindHouseFirstFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflation must come before initView because findViewById can only find the inflated
        // children. initData runs last because its callbacks write into those views.
        LayoutInflater.from(mContext).inflate(R.layout.layout_seach_house_filtrate, this);
        initView();
        initData();
    }

    private void initView() {
        flSwitch = (FrameLayout) findViewById(R.id.fl_switch_search_type);
        stArea = (ShapeTextView) findViewById(R.id.tv_switch_area);
        stCommuting = (ShapeTextView) findViewById(R.id.tv_switch_commuting);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        gvPrice = (ScrollCancleGridView) findViewById(R.id.gv_price);
        gvRoomType = (ScrollCancleGridView) findViewById(R.id.gv_room_type);
        gvHouseType = (ScrollCancleGridView) findViewById(R.id.gv_house_type);
        gvPurpose = (ScrollCancleGridView) findViewById(R.id.gv_purpose);
        tvPriceTitle = (TextView) findViewById(R.id.tv_price_title);
        tvRoomTypeTitle = (TextView) findViewById(R.id.tv_room_type_tile);
        tvHouseTypeTitle = (TextView) findViewById(R.id.tv_house_type_title);
        tvPurposeTitle = (TextView) findViewById(R.id.tv_purpose_title);
        tvArea = (TextView) findViewById(R.id.tv_area);
        rlArea = (RelativeLayout) findViewById(R.id.rl_range);
        tvJump = (TextView) findViewById(R.id.tv_jump);
        tvJump.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                jump();
            }
        });
        stArea.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchChange(true);
                DRTrack.track(8700);
            }
        });

        stCommuting.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchChange(false);
                DRTrack.track(8701);
            }
        });
        rlArea.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each areaInfo.type reopens the district picker with its matching arguments: 2
                // passes the plate id, 1 passes line and station, 4, 0 and 5 pass -1.
                if (findByArea) {
                    DRTrack.track(8702);
                    // The current city id is passed to the district picker in every branch.
                    int h = CityManager.getInstance().getCityId();
                    if (areaInfo == null) {
                        // With no target yet, the picker opens with every id at 0, so nothing is
                        // preselected.
                        SelectDistrictActivity.goToPage(mContext, h, 0, 0, 0);
                    } else if (areaInfo.type == 2) {
                        SelectDistrictActivity.goToPage(mContext, h, areaInfo.targetId, 0, 0);
                    } else if (areaInfo.type == 1) {
                        SelectDistrictActivity.goToPage(mContext, h, 0, areaInfo.groupId, areaInfo.targetId);
                    } else if (areaInfo.type == 4) {
                        SelectDistrictActivity.goToPage(mContext, h, -1, 0, 0);
                    } else if (areaInfo.type == 0 || areaInfo.type == 5) {
                        SelectDistrictActivity.goToPage(mContext, h, -1, 0, 0);
                    }
                } else {
                    DRTrack.track(8707);
                    // The commuting picker gets the current line, station and scope only when both
                    // target and scope exist. Otherwise it gets zeros.
                    if (subwayInfo != null && scopeModel != null) {
                        CommutingActivity.goToPage(mContext, subwayInfo.groupId, subwayInfo.targetId, scopeModel.getId(), 111);
                    } else {
                        CommutingActivity.goToPage(mContext, 0, 0, 0, 111);
                    }
                }
            }
        });
    }

    private void initData() {
        requestModel = new FindHouseFilterRequestModel();
        locaitonAccessor = new FindLocationAccessor();
        accessor = new FilterDataAccessor();
        // 关键数据监听
        accessor.loadComplexCondition().subscribe(new DataCallback2<FilterComplexConditionModel>() {
            @Override
            public void onError(String message, int code) {
                ToastUtils.showShortToast(message);
            }

            @Override
            public void onSuccess(FilterComplexConditionModel data) {

                loadData(data);
            }
        });
        // 切换开关数据监听
        accessor.loadHasSubway().subscribe(new DataCallback2<Boolean>() {
            @Override
            public void onError(String message, int code) {
                ToastUtils.showShortToast(message);
            }

            @Override
            public void onSuccess(Boolean data) {
                // The area/commuting switch is shown only when the city has subway lines.
                // findByArea keeps its default of true when it is hidden.
                flSwitch.setVisibility(data ? VISIBLE : GONE);

            }
        });

    }

    /*
    状态切换
     */
    private void switchChange(boolean findByArea) {
        // The mode is stored first, because jump and the range row click read the field later. The
        // pressed button turns white with red text and the other turns red with white text.
        this.findByArea = findByArea;
        if (findByArea) {
            tvNotice.setText("其他");
            stArea.setSolidColor(MethodCompat.getColor(mContext, android.R.color.white));
            stArea.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            stCommuting.setSolidColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            stCommuting.setTextColor(MethodCompat.getColor(mContext, R.color.color_white));
        } else {
            tvNotice.setText("范围");
            stArea.setSolidColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            stArea.setTextColor(MethodCompat.getColor(mContext, R.color.color_white));
            stCommuting.setSolidColor(MethodCompat.getColor(mContext, android.R.color.white));
            stCommuting.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
        }
        // Once the mode changes, the shared label shows the newly active target.
        updateLocationInfo(findByArea);
    }

    /**
     * The argument chooses which target is shown; it does not have to match findByArea. In area
     * mode, regionName "A" and targetName "B" give "A-B", and an empty regionName gives "B" with
     * no dash. Commuting mode always adds the dash.
     */
    private void updateLocationInfo(boolean type) {
        if (type) {
            if (areaInfo == null) {
                tvArea.setText(HINT_AREA);
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(RabbitStringUtils.getNoNullString(areaInfo.regionName))
                        .append(RabbitStringUtils.isEmpty(areaInfo.regionName) ? "" : "-")
                        .append(RabbitStringUtils.getNoNullString(areaInfo.targetName));
                tvArea.setText(builder);
            }

        } else {
            if (subwayInfo == null || scopeModel == null) {
                tvArea.setText(HINT_COMMUT);
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(RabbitStringUtils.getNoNullString(subwayInfo.regionName))
                        .append("-")
                        .append(RabbitStringUtils.getNoNullString(subwayInfo.targetName));
                tvArea.setText(builder);
            }

        }
    }

    /**
     * Each of the four chunks gets an adapter and a visible title only when the chunk exists and
     * has options. Otherwise its title is hidden and its adapter field is not set here, so jump
     * leaves that chunk out when the field is null. The location request comes last so that
     * cashModel is already set when the default scope is picked.
     */
    private void loadData(FilterComplexConditionModel data) {
        cashModel = data;
        if (data.getPrice() != null && !ArrayUtils.isEmptyList(cashModel.getPrice().getOptions())) {
            priceAdapter = new FilterOptionAdapter(mContext, cashModel.getPrice().getOptions());
            gvPrice.setAdapter(priceAdapter);
            tvPriceTitle.setVisibility(VISIBLE);
        } else {
            tvPriceTitle.setVisibility(GONE);
        }
        if (data.getRoomType() != null && !ArrayUtils.isEmptyList(cashModel.getRoomType().getOptions())) {
            roomTypeAdapter = new FilterOptionAdapter(mContext, cashModel.getRoomType().getOptions());
            gvRoomType.setAdapter(roomTypeAdapter);
            tvRoomTypeTitle.setVisibility(VISIBLE);
        } else {
            tvRoomTypeTitle.setVisibility(GONE);
        }
        if (data.getHouseType() != null && !ArrayUtils.isEmptyList(cashModel.getHouseType().getOptions())) {
            houseAdapter = new FilterOptionAdapter(mContext, cashModel.getHouseType().getOptions());
            gvHouseType.setAdapter(houseAdapter);
            tvHouseTypeTitle.setVisibility(VISIBLE);
        } else {
            tvHouseTypeTitle.setVisibility(GONE);
        }
        if (data.getPurpose() != null && !ArrayUtils.isEmptyList(cashModel.getPurpose().getOptions())) {
            purposeAdapter = new FilterOptionAdapter(mContext, cashModel.getPurpose().getOptions());
            gvPurpose.setAdapter(purposeAdapter);
            tvPurposeTitle.setVisibility(VISIBLE);
        } else {
            tvPurposeTitle.setVisibility(GONE);
        }
        getLoactionInfo();

    }

    /**
     * 获取默认的区域和地铁
     */
    private void getLoactionInfo() {
        CityManager city = CityManager.getInstance();
        // Looks up the default plate and subway station from the current city id and coordinates.
        locaitonAccessor.requestLocation(city.getCityId(), city.getLatitude(), city.getLongitude(), new DataCallback2<FindHouseLocationModel>() {
            @Override
            public void onError(String message, int code) {
                ToastUtils.showShortToast(message);
            }

            @Override
            public void onSuccess(FindHouseLocationModel data) {
                // A null response changes nothing. A plate becomes a type-2 area target, which the
                // range row reopens by plate id.
                if (data != null) {
                    if (data.plateInfo != null) {
                        areaInfo = new LocationInfo();
                        areaInfo.targetName = data.plateInfo.plateName;
                        areaInfo.targetId = data.plateInfo.plateId;
                        areaInfo.type = 2;
                        areaInfo.groupId = data.plateInfo.districtId;
                        areaInfo.regionName = data.plateInfo.districtName;
                    }
                    // A station becomes a type-1 target, with the line as its group and the
                    // station as its target.
                    if (data.subwayInfo != null) {
                        subwayInfo = new LocationInfo();
                        subwayInfo.type = 1;
                        subwayInfo.targetId = data.subwayInfo.stationId;
                        subwayInfo.groupId = data.subwayInfo.lineId;
                        subwayInfo.regionName = data.subwayInfo.lineName;
                        subwayInfo.targetName = data.subwayInfo.stationName;
                        // If there are no metro distance options, scopeModel is left as it was.
                        // The commuting label then keeps its hint while scopeModel is null.
                        if (cashModel != null && cashModel.getMetroDistance() != null) {
                            // The default scope is the last option, the widest in list order.
                            List<FilterComplexConditionModel.ConditionModel.OptionsModel> metroDistances = cashModel.getMetroDistance().getOptions();
                            if (!ArrayUtils.isEmptyList(metroDistances)) {
                                FilterComplexConditionModel.ConditionModel.OptionsModel model = metroDistances.get(metroDistances.size() - 1);
                                scopeModel = new IdNameModel(model.getCode(), model.getLabel());
                            }
                        }
                    }
                    // Refreshes the label with the area-mode text.
                    updateLocationInfo(true);
                }
            }
        });
    }

    /**
     * A fresh LocationInfo has targetId -1111, so this check catches a target that exists but was
     * never given an id, as well as a missing one. Only the active mode's target is checked.
     */
    private void jump() {
        if ((findByArea && (areaInfo == null || areaInfo.targetId == -1111))
                || (!findByArea && (subwayInfo == null || subwayInfo.targetId == -1111))) {
            ToastUtils.showShortToast("请选择相关内容后跳转");
            return;
        }
        // A new complex condition is made on every jump. requestModel is reused, so any field not
        // set below keeps its value from the previous jump.
        FilterComplexConditionModel complex = new FilterComplexConditionModel();
        //组装参数
        if (findByArea) {
            if (areaInfo != null) {
                requestModel.setDistrictName(areaInfo.targetName);
                requestModel.setDistrictGroupId(areaInfo.groupId);
                requestModel.setTargetId(areaInfo.targetId);
                requestModel.setType(areaInfo.type);
            }
        } else {
            if (subwayInfo != null) {
                requestModel.setDistrictName(subwayInfo.targetName);
                requestModel.setDistrictGroupId(subwayInfo.groupId);
                requestModel.setTargetId(subwayInfo.targetId);
                requestModel.setType(subwayInfo.type);
                // The metro distance condition holds only the single chosen scope, under the chunk
                // name from the loaded conditions.
                if (scopeModel != null && cashModel != null) {
                    FilterComplexConditionModel.ConditionModel conditionModel = new FilterComplexConditionModel.ConditionModel();
                    conditionModel.setChunkName(cashModel.getMetroDistance().getChunkName());
                    List<FilterComplexConditionModel.ConditionModel.OptionsModel> list = new ArrayList<>();
                    FilterComplexConditionModel.ConditionModel.OptionsModel model = new FilterComplexConditionModel.ConditionModel.OptionsModel();
                    model.setCode(scopeModel.getId());
                    model.setLabel(scopeModel.getName());
                    list.add(model);
                    conditionModel.setOptions(list);
                    complex.setMetroDistance(conditionModel);
                }

            }
        }
        // Each chunk takes the adapter's own selected list, not a copy, so later taps change the
        // condition already handed out. A chunk with nothing selected is still sent, with an empty
        // options list.
        if (priceAdapter != null && cashModel != null) {
            FilterComplexConditionModel.ConditionModel price = new FilterComplexConditionModel.ConditionModel();
            price.setOptions(priceAdapter.getSelectedOptions());
            price.setChunkName(cashModel.getPrice().getChunkName());
            complex.setPrice(price);

        }

        if (roomTypeAdapter != null && cashModel != null) {
            FilterComplexConditionModel.ConditionModel roomType = new FilterComplexConditionModel.ConditionModel();
            roomType.setOptions(roomTypeAdapter.getSelectedOptions());
            roomType.setChunkName(cashModel.getRoomType().getChunkName());
            complex.setRoomType(roomType);
        }

        if (houseAdapter != null && cashModel != null) {
            FilterComplexConditionModel.ConditionModel houseType = new FilterComplexConditionModel.ConditionModel();
            houseType.setOptions(houseAdapter.getSelectedOptions());
            houseType.setChunkName(cashModel.getHouseType().getChunkName());
            complex.setHouseType(houseType);
        }

        if (purposeAdapter != null && cashModel != null) {
            FilterComplexConditionModel.ConditionModel purpose = new FilterComplexConditionModel.ConditionModel();
            purpose.setOptions(purposeAdapter.getSelectedOptions());
            purpose.setChunkName(cashModel.getPurpose().getChunkName());
            complex.setPurpose(purpose);
        }
        // City and coordinates are read from CityManager at jump time, not when the panel loaded.
        requestModel.setLat(CityManager.getInstance().getLatitude());
        requestModel.setLng(CityManager.getInstance().getLongitude());
        requestModel.setCityId(CityManager.getInstance().getCityId());
        requestModel.setComplexCondition(complex);
        ObjectUtil.handleNullPointer(() ->
        DRTrack.track(8706, requestModel.getRequestMap()),requestModel);
        // With no listener set, the request is built and tracked but not delivered.
        if (listener != null) {
            listener.onFilterRequest(requestModel);
        }
    }

    public void setFindHouseListener(OnFindHouseListener listener) {
        this.listener = listener;
    }

    /**
     * 区域信息选择监听
     */
    public void setSelectDistrictInfo(DistrictSelectEvent event) {
        areaInfo = new LocationInfo();
        if (event.getPlateId() != 0) {
            areaInfo.groupId = event.getRegionId();
            areaInfo.targetName = event.getPlateName();
            areaInfo.regionName = event.getRegionName();
            if (event.getPlateId() == -1) {
                areaInfo.targetId = event.getRegionId(); //区域id
                areaInfo.type = 5;
            } else {
                areaInfo.targetId = event.getPlateId(); //板块id
                areaInfo.type = 2;
            }
        } else if (event.getLineId() != 0) {
            areaInfo.targetId = event.getStationId();
            areaInfo.groupId = event.getLineId();
            areaInfo.targetName = event.getStationName();
            areaInfo.regionName = event.getLineName();
            areaInfo.type = 1;
        } else if (event.getNearbyId() != 0) {
            areaInfo.type = 4;
            areaInfo.targetId = event.getNearbyId();
            areaInfo.regionName = "附近";
            areaInfo.groupId = event.getRegionId();
            areaInfo.targetName = event.getNearbyName();
        } else { //不限选项
            areaInfo.targetId = event.getRegionId(); //区域id
            areaInfo.targetName = "不限";
            areaInfo.type = 0;
            areaInfo.groupId = event.getRegionId();
        }
        // The label refreshes for the current mode, so in commuting mode the new area stays hidden
        // until the user switches back.
        updateLocationInfo(findByArea);
    }

    /**
     * Replaces the commuting target and takes the scope straight from the selection, so the scope
     * may become null. The commuting label is then refreshed, whichever mode is active.
     */
    public void setCommutingMsg(CommutingSelection commutingSelection) {
        subwayInfo = new LocationInfo();
        subwayInfo.targetId = commutingSelection.station.getId();
        subwayInfo.targetName = commutingSelection.station.getName();
        subwayInfo.regionName = commutingSelection.line.getName();
        subwayInfo.groupId = commutingSelection.line.getId();
        subwayInfo.type = 1;
        scopeModel = commutingSelection.scope;
        updateLocationInfo(false);
    }

    /**
     * Gets the assembled request when jump passes its target check.
     */
    public interface OnFindHouseListener {
        void onFilterRequest(FindHouseFilterRequestModel model);
    }

    /**
     * Shared shape for both targets. The type values set here are 0 for unlimited, 1 for line and
     * station, 2 for plate, 4 for nearby and 5 for a whole district. groupId holds the district,
     * line or region id. targetId starts at -1111, which jump treats as no selection.
     */
    class LocationInfo {
        public String targetName;
        public String regionName;
        public int targetId = -1111;
        public int groupId;
        public int type;
    }

    /**
     * Grid adapter for one filter chunk that lets the user select any number of options. contains
     * and remove find selected items using the option class's equals.
     */
    private class FilterOptionAdapter extends BaseAdapter {
        private Context context;
        private List<FilterComplexConditionModel.ConditionModel.OptionsModel> options;
        private List<FilterComplexConditionModel.ConditionModel.OptionsModel> selectedOptions = new ArrayList<>();

        public FilterOptionAdapter(Context context, List<FilterComplexConditionModel.ConditionModel.OptionsModel> options) {
            this.context = context;
            this.options = options;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final FilterComplexConditionModel.ConditionModel.OptionsModel option = (FilterComplexConditionModel.ConditionModel.OptionsModel) getItem(position);
            FilterOptionGVItemHelper helper;
            // Row views are reused. The tag holds the text view, so recycled rows skip inflating
            // and lookup.
            if (convertView == null) {
                helper = new FilterOptionGVItemHelper();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_find_filtrate_gridview, null);
                helper.tvItem = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(helper);
            } else {
                helper = (FilterOptionGVItemHelper) convertView.getTag();
            }
            helper.tvItem.setText(option.getLabel());
            // The click listener is set again on every bind, so a recycled row toggles the option
            // now shown in it, not the one it showed before.
            helper.tvItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Tapping adds or removes the option, and notifyDataSetChanged rebinds the
                    // rows so their colors update.
                    if (selectedOptions.contains(option)) {
                        selectedOptions.remove(option);
                    } else {
                        selectedOptions.add(option);
                    }
                    notifyDataSetChanged();
                }
            });
            // Selected options show white text on red, and the rest show grey text on a grey
            // rounded background.
            if (selectedOptions.contains(option)) {
                helper.tvItem.setTextColor(MethodCompat.getColor(mContext, R.color.white));
                helper.tvItem.setBackgroundColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            } else {
                helper.tvItem.setTextColor(MethodCompat.getColor(mContext, R.color.color_8E8E8E));
                helper.tvItem.setBackgroundResource(R.drawable.shape_rect_3_grey);
            }

            return convertView;
        }

        /**
         * Returns the adapter's own list, so callers see later changes and can change it.
         */
        public List<FilterComplexConditionModel.ConditionModel.OptionsModel> getSelectedOptions() {
            return selectedOptions;
        }
    }

    private class FilterOptionGVItemHelper {
        public TextView tvItem;
    }
}
