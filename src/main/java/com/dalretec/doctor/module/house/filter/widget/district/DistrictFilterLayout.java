/*
 * Shows a three-column location picker: a first column with a district tab and a traffic tab, a
 * second listing districts or traffic lines, and a third listing the plates of the chosen district
 * or the stations of the chosen line. Lists come from a DistrictFilterDataAccessor created by
 * initData(int), which must run before any loading. Choosing a tab fills the second column and
 * clears the third. Choosing a second-column row highlights it and fills the third. Choosing a
 * third-column row highlights it and reports it, with its parent id, to the
 * DistrictSelectListener.
 */
package com.dalretec.doctor.module.house.filter.widget.district;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.filter.widget.district.model.DistrictModel;
import com.dalretec.doctor.module.house.filter.widget.district.model.TrafficLineInfoModel;
import com.dalretec.doctor.module.house.filter.widget.district.model.TrafficLineStationModel;
import com.dalretec.doctor.module.search.model.DistrictFilterModel;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.List;

public class DistrictFilterLayout extends DRFrameLayout {
    private TextView tvItemDistrict;
    private TextView tvItemTraffic;
    /**
     * The rows currently highlighted in the second and third columns; each may still point at a
     * row a later refresh removed, in which case clearing it only touches a detached view.
     */
    private View secondSelectItemView,threeSelectItemView;
    private ScrollView svSecond, svThree;
    private LinearLayout llSecond, llThree;

    /**
     * Null until initData(int) runs; getData checks for that, the click handlers do not.
     */
    private DistrictFilterDataAccessor districtFilterDataAccessor;

    public DistrictFilterLayout(Context context) {
        super(context);
    }

    public DistrictFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistrictFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_district_filter, this);
        // initView runs only after inflation, since the findViewById calls there need the inflated
        // children.
        initView();
    }

    /**
     * Replaces any earlier accessor, so switching city drops all cached lists.
     */
    public void initData(int cityId){
        districtFilterDataAccessor = new DistrictFilterDataAccessor(cityId);
    }

    public void initData(DistrictFilterModel districtFilterModel){
    }

    private void initView() {
        tvItemDistrict = findViewById(R.id.tv_item_district);
        tvItemTraffic = findViewById(R.id.tv_item_traffic);
        svSecond = findViewById(R.id.sv_second);
        llSecond = findViewById(R.id.ll_second);
        svThree = findViewById(R.id.sv_three);
        llThree = findViewById(R.id.ll_three);

        // The district tab starts selected, but no data loads until getData or a tab click.
        switchFilter(true);
        tvItemDistrict.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Loading starts before the tab highlight changes; with a cache hit the list is
                // already drawn when switchFilter runs.
                getDistrictData();
                switchFilter(true);
            }
        });
        tvItemTraffic.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                getTrafficLineInfoData();
                switchFilter(false);
            }
        });
    }

    private void switchFilter(boolean selectDistrict) {
        tvItemDistrict.setSelected(selectDistrict);
        tvItemTraffic.setSelected(!selectDistrict);
        // The selected tab gets a white background and the other gets color_F6F9FB, so exactly one
        // tab looks active.
        tvItemDistrict.setBackgroundResource(selectDistrict ? R.color.color_white : R.color.color_F6F9FB);
        tvItemTraffic.setBackgroundResource(selectDistrict ? R.color.color_F6F9FB : R.color.color_white);
    }

    public void getData(){
        if(districtFilterDataAccessor==null) {
            LogUtils.d("please call initData");
            return;
        }
        // Loads districts only on a first open; once either list is cached the columns keep
        // whatever they last showed.
        if(!districtFilterDataAccessor.hasCachedData()){
            getDistrictData();
        }
    }

    private void getDistrictData() {
        showLoading();

        districtFilterDataAccessor.getDistricts(new DataCallback2<List<DistrictModel>>() {
            @Override
            public void onFailure(String errorCode, int type) {
                // The error code is shown as the toast text, and the loading indicator is closed
                // on failure too.
                ToastUtils.showShortToast(errorCode);
                dismissLoading();
            }

            @Override
            public void onSuccess(List<DistrictModel> districtInfoModels) {
                refreshDistrictData(districtInfoModels);
                // The third column is cleared because its plates or stations belonged to the row
                // chosen before this refresh.
                llThree.removeAllViews();
                dismissLoading();
            }
        });
    }

    private void refreshDistrictData(List<DistrictModel> districtInfoModels) {
        // Scrolls back to the top so the new list is not shown at the old list's scroll offset.
        svSecond.scrollTo(0, 0);
        llSecond.removeAllViews();
        for (int i = 0; i < districtInfoModels.size(); i++) {
            final DistrictModel district = districtInfoModels.get(i);
            // Inflated without a parent, so the row gets the LinearLayout's default layout params
            // when added.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_district_filter, null);
            TextView tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemName.setText(district.getName());
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    selectSecondItem(v);
                    // The district is captured per row, so each row fetches plates for its own
                    // code.
                    getPlateInfo(district.getCode());
                }
            });
            llSecond.addView(itemView);
        }
    }

    private void selectSecondItem(View itemView) {
        if(secondSelectItemView !=null) {
            secondSelectItemView.findViewById(R.id.tv_item_name).setSelected(false);
            // Only the highlighted row shows its arrow; the previous one is reset before the new
            // one is marked.
            secondSelectItemView.findViewById(R.id.iv_arrow).setVisibility(GONE);
        }
        secondSelectItemView = itemView;
        secondSelectItemView.findViewById(R.id.tv_item_name).setSelected(true);
        secondSelectItemView.findViewById(R.id.iv_arrow).setVisibility(VISIBLE);
    }

    private void selectThreeItem(View itemView) {
        if(threeSelectItemView !=null) {
            // Third-column rows mark the whole row as selected, while second-column rows mark only
            // the name and arrow.
            threeSelectItemView.setSelected(false);
        }
        threeSelectItemView = itemView;
        threeSelectItemView.setSelected(true);
    }

    private void getPlateInfo(final int districtCode) {
        showLoading();

        districtFilterDataAccessor.getPlates(districtCode, new DataCallback2<List<DistrictModel>>() {
            @Override
            public void onFailure(String errorCode, int type) {
                ToastUtils.showShortToast(errorCode);
                dismissLoading();
            }

            @Override
            public void onSuccess(List<DistrictModel> plateInfoModels) {
                // districtCode is passed on so a plate choice can be reported with the district it
                // belongs to.
                refreshPlateData(districtCode,plateInfoModels);
                dismissLoading();
            }
        });
    }

    private void refreshPlateData(final int districtCode,List<DistrictModel> plateInfoModels) {
        svThree.scrollTo(0, 0);
        llThree.removeAllViews();
        for (int i = 0; i < plateInfoModels.size(); i++) {
            final DistrictModel plate = plateInfoModels.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_district_filter, null);
            TextView tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemName.setText(plate.getName());
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    selectThreeItem(v);
                    if(selectListener!=null){
                        // With no listener set, a click only moves the highlight.
                        selectListener.onPlateSelected(districtCode,plate.getCode(),plate.getName());
                    }
                }
            });
            llThree.addView(itemView);
        }
    }

    private void getTrafficLineInfoData() {
        showLoading();

        districtFilterDataAccessor.getTrafficLines(new DataCallback2<List<TrafficLineInfoModel>>() {
            @Override
            public void onFailure(String errorCode, int type) {
                ToastUtils.showShortToast(errorCode);
                dismissLoading();
            }

            @Override
            public void onSuccess(List<TrafficLineInfoModel> trafficLineInfoModels) {
                refreshTrafficLineInfoData(trafficLineInfoModels);
                // Same as the district path: stations of an earlier line no longer match the list
                // just drawn.
                llThree.removeAllViews();
                dismissLoading();
            }
        });
    }

    private void refreshTrafficLineInfoData(List<TrafficLineInfoModel> trafficLineInfoModels) {
        svSecond.scrollTo(0, 0);
        llSecond.removeAllViews();
        for (int i = 0; i < trafficLineInfoModels.size(); i++) {
            final TrafficLineInfoModel trafficLine = trafficLineInfoModels.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_district_filter, null);
            TextView tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemName.setText(trafficLine.getTrafficName());
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    selectSecondItem(v);
                    // The line id, not the row position, keys the station request and cache.
                    getTrafficLineStation(trafficLine.getTrafficLineId());
                }
            });
            llSecond.addView(itemView);
        }
    }

    private void getTrafficLineStation(final int trafficLineId) {
        showLoading();

        districtFilterDataAccessor.getStations(trafficLineId, new DataCallback2<List<TrafficLineStationModel>>() {
            @Override
            public void onFailure(String errorCode, int type) {
                ToastUtils.showShortToast(errorCode);
                dismissLoading();
            }

            @Override
            public void onSuccess(List<TrafficLineStationModel> trafficLineStationModels) {
                refreshTrafficStationData(trafficLineId, trafficLineStationModels);
                dismissLoading();
            }
        });
    }

    private void refreshTrafficStationData(final int trafficLineId, List<TrafficLineStationModel> trafficLineStationModels) {
        svThree.scrollTo(0, 0);
        llThree.removeAllViews();
        for (int i = 0; i < trafficLineStationModels.size(); i++) {
            final TrafficLineStationModel station = trafficLineStationModels.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_district_filter, null);
            TextView tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemName.setText(station.getStationName());
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    selectThreeItem(v);
                    if(selectListener!=null){
                        // The line id comes from the enclosing refresh call, so the listener
                        // learns both the line and the station.
                        selectListener.onStationSelected(trafficLineId,station.getStationId(),station.getStationName());
                    }
                }
            });
            llThree.addView(itemView);
        }
    }

    private void showLoading() {
        // The indicator shows only when hosted in a BaseActivity; in any other context requests
        // run without one.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showDefaultLoading();
        }
    }

    private void dismissLoading() {
        // Each request path calls this on both success and failure, so every showLoading is
        // matched; on a cache hit both run almost back to back.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoading();
        }
    }

    private DistrictSelectListener selectListener;

    public void setSelectListener(DistrictSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Gets one call per third-column click, with the parent id first, then the chosen item's id
     * and name.
     */
    public interface DistrictSelectListener{
        void onPlateSelected(int districtCode,int plateCode,String plateName);

        void onStationSelected(int trafficLineId,int stationId,String stationName);
    }
}
