/*
 * Shows the archive tab of a second-hand house page. On lazy load it shows the host's loading
 * indicator, runs a HouseRecordLoader for the ids from its arguments, and on success passes the
 * same HouseRecordModel to each info section. The location section holds a map view whose resume,
 * pause and destroy calls are forwarded from this fragment's lifecycle. That section is shown only
 * when the record carries nonzero coordinates. Views are looked up in initOnCreate from the root
 * view kept by createContentView.
 */
package com.dalretec.doctor.module.house.second.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.widget.SecondHouseBasicInfoLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseRecordHouseMatchingLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseRecordQualityLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseRecordSchoolLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseRecordTransportationLayout;
import com.dalretec.doctor.module.house.second.widget.VillageLocationLayout;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.RabbitStringUtils;

public class HouseRecordFragment extends BaseWithViewPagerFragment {

    private HouseRecordLoader loader;

    private SecondHouseBasicInfoLayout baseInfoLayout;
    private SecondHouseRecordTransportationLayout transportationLayout;
    private SecondHouseRecordQualityLayout qualityLayout;
    private SecondHouseRecordHouseMatchingLayout matchingLayout;
    private SecondHouseRecordSchoolLayout schoolLayout;
    private VillageLocationLayout llCity;

    private ScrollView scrollView;

    /**
     * Kept from createContentView so initOnCreate can find the sections in it, so it must be set
     * before initOnCreate runs.
     */
    private View rootView;

    private int houseId;
    private int cityId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read only here, so houseId and cityId stay 0 until this runs. The loader
        // captures whatever values they hold when ensureLoader first runs.
        readArguments();
    }

    private void readArguments() {
        houseId = MethodCompat.getIntFromBundle(getArguments(), "extra_house_id", 0);
        cityId = MethodCompat.getIntFromBundle(getArguments(), "extra_city_id", 0);
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        rootView = layoutInflater.inflate(R.layout.layout_second_house_record, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view inside llCity follows the fragment: resume, pause and destroy are forwarded
        // here and in the two methods below. llCity is assigned in initOnCreate, so these calls
        // depend on it having run.
        llCity.getMapView().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        llCity.getMapView().onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        llCity.getMapView().onDestroy();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void notifyShown() {
        super.notifyShown();
        // Sends tracking event 11400 each time the base class reports the tab as shown, whether or
        // not data has loaded.
        DRTrack.track(11400);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The indicator is hidden in both callbacks of loadData, so it does not stay up after a
        // failure.
        activity.showDefaultLoading();
        loadData();
    }

    @Override
    protected void initOnCreate() {
        super.initOnCreate();
        baseInfoLayout = (SecondHouseBasicInfoLayout)rootView.findViewById(R.id.base_info);
        transportationLayout = (SecondHouseRecordTransportationLayout)rootView.findViewById(R.id.transportation_layout);
        llCity = (VillageLocationLayout)rootView.findViewById(R.id.ll_city);
        qualityLayout = (SecondHouseRecordQualityLayout)rootView.findViewById(R.id.quality_layout);
        matchingLayout = (SecondHouseRecordHouseMatchingLayout)rootView.findViewById(R.id.matching_layout);
        schoolLayout = (SecondHouseRecordSchoolLayout)rootView.findViewById(R.id.school_layout);
        scrollView = (ScrollView)rootView.findViewById(R.id.sticky_layout_inner_scrollview);
    }

    public void loadData() {
        ensureLoader();
        loader.load(new DataCallback2<Boolean>() {

            @Override
            public void onFailure(String info, int errorCode) {
                // A failure only clears the indicator, and the sections keep their previous
                // content.
                activity.hideLoading();
            }

            @Override
            public void onSuccess(Boolean data) {
                bindData();
                activity.hideLoading();
            }
        });
    }

    private void ensureLoader() {
        // Built once with the ids known at that time; later loads reuse it.
        if (loader == null) {
            loader = new HouseRecordLoader(houseId, cityId);
        }
    }

    private void bindData() {
        // Each section receives the whole record rather than a slice of it.
        baseInfoLayout.setData(loader.houseRecord);
        transportationLayout.setData(loader.houseRecord);
        qualityLayout.setData(loader.houseRecord);
        matchingLayout.setData(loader.houseRecord);
        schoolLayout.setData(loader.houseRecord);
        // A coordinate of 0 counts as missing: the map is shown only when basicInfo is present and
        // both lat and lng are nonzero, so lat 31.2 with lng 0 hides it. When shown, it gets the
        // address, an empty second text and the two coordinates, and dimissLine is called on it.
        if (loader.houseRecord.basicInfo != null && loader.houseRecord.basicInfo.data.getLat()
                != 0 && loader.houseRecord.basicInfo.data.getLng() != 0) {
            llCity.setData(RabbitStringUtils.getNoNullString(loader.houseRecord.basicInfo.data.getAddress()),
                    "",
                    loader.houseRecord.basicInfo.data.getLat(),
                    loader.houseRecord.basicInfo.data.getLng());
            llCity.dimissLine();
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }
    }


    /**
     * The keys written here are the same ones readArguments reads back.
     */
    public static HouseRecordFragment newInstance(
            int house_id, int city_id) {
        HouseRecordFragment fragment = new HouseRecordFragment();
        Bundle args = new Bundle();
        args.putInt("extra_house_id", house_id);
        args.putInt("extra_city_id", city_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        // scrollView is null until initOnCreate has run, so an earlier refresh does nothing.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }
}
