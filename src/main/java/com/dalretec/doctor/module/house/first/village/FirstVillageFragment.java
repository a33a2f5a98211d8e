/*
 * Shows the village tab for one house: basic info, archives, a timeline, a map location, major
 * room types and plate index. The first lazy load prepares an accessor with the current ids, shows
 * a loading indicator and fetches data. A success reveals the content and fills every widget,
 * while an error shows a toast. The category chosen through selectCategory is kept in this
 * fragment and handed to the archives and plate index widgets when data is shown. The map view
 * inside the location widget follows this fragment's pause, resume and destroy callbacks.
 */
package com.dalretec.doctor.module.house.first.village;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.model.FirstHouseVillageModel;
import com.dalretec.doctor.module.house.first.widget.FirstHouseArchivesLayout;
import com.dalretec.doctor.module.house.first.widget.FirstHouseBasicInfoLayout;
import com.dalretec.doctor.module.house.first.widget.FirstHousePlateIndexLayout;
import com.dalretec.doctor.module.house.first.widget.FirstHouseRoomLayout;
import com.dalretec.doctor.module.house.second.bean.SecondHouseTimeLineModel;
import com.dalretec.doctor.module.house.second.widget.VillageLocationLayout;
import com.dalretec.doctor.module.house.second.widget.VillageTimeLineLayout;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.List;

public class FirstVillageFragment extends BaseWithViewPagerFragment {

    private ScrollView scrollView;
    private View contentLayout;
    private FirstHouseBasicInfoLayout basicInfoLayout;
    private FirstHouseArchivesLayout archivesLayout;
    private VillageTimeLineLayout timeLineLayout;
    private VillageLocationLayout locationLayout;
    private FirstHouseRoomLayout houseRoomLayout;
    private FirstHousePlateIndexLayout plateIndexLayout;

    private int houseId;
    private int cityId;
    /**
     * Set only by selectCategory. Until then they hold 0 and null, and showData passes them on as
     * they are.
     */
    private int categoryId;
    private String categoryName;

    private FirstVillageDataAccessor dataAccessor;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.fragment_first_house_village, parent, false);

        scrollView = (ScrollView) view.findViewById(R.id.sticky_layout_inner_scrollview);
        contentLayout = view.findViewById(R.id.content_layout);
        basicInfoLayout = (FirstHouseBasicInfoLayout) view.findViewById(R.id.first_house_basic_info_layout);
        archivesLayout = (FirstHouseArchivesLayout) view.findViewById(R.id.archives_layout);
        timeLineLayout = (VillageTimeLineLayout) view.findViewById(R.id.time_line_layout);
        locationLayout = (VillageLocationLayout) view.findViewById(R.id.ll_city);
        houseRoomLayout = (FirstHouseRoomLayout) view.findViewById(R.id.house_room_layout);
        plateIndexLayout = (FirstHousePlateIndexLayout) view.findViewById(R.id.plate_index_layout);

        return view;
    }

    /**
     * These lifecycle forwards dereference locationLayout, so they rely on createContentView
     * having already run.
     */
    @Override
    public void onPause() {
        super.onPause();
        locationLayout.getMapView().onPause();
    }



    @Override
    public void onResume() {
        super.onResume();
        locationLayout.getMapView().onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationLayout.getMapView().onDestroy();
    }

    @Override
    protected void handleArguments(Bundle arg) {
        super.handleArguments(arg);
        houseId = arg.getInt("houseId");
        cityId = arg.getInt("cityId");
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadData5();
        DRTrack.track(1206);
    }

    private void loadData5() {
        initDataAccessor();
        showActivityLoading();
        dataAccessor.loadFirstHouseVillage(new DataCallback2<FirstHouseVillageModel>() {
            @Override
            public void onError(String s, int i) {
                ToastUtils.showShortToast(s);
                hideActivityLoading();
            }

            @Override
            public void onSuccess(FirstHouseVillageModel firstHouseVillageModel) {
                // Here the widgets are filled before the loading indicator is hidden.
                showData(firstHouseVillageModel);
                hideActivityLoading();
            }
        });
    }

    private void showData(FirstHouseVillageModel model) {
        contentLayout.setVisibility(View.VISIBLE);
        basicInfoLayout.setData(model.getBasicInfo());
        // Archives and plate index get the category last stored by selectCategory, so a later
        // category change shows only after the next showData.
        archivesLayout.setData(model.getArchives(), categoryName, categoryId, cityId);
        showTimeLine(model.getTimeStamp());
        // Whether the map shows depends only on whether basic info is present.
        showLocation(model.getBasicInfo());
        houseRoomLayout.setData(model.getMajorTypes(), cityId, houseId);
        plateIndexLayout.setData(model.getPlateIndexs(), categoryName, categoryId, cityId);
    }

    private void showLocation(FirstHouseVillageModel.BasicInfoModel basicInfoModel) {
        // Null basic info hides the map widget entirely. Otherwise the address is passed as both
        // of the first two arguments, followed by the model's lat and lng.
        if (basicInfoModel == null) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            locationLayout.setData(basicInfoModel.getAddress(), basicInfoModel.getAddress(), basicInfoModel.getLat(), basicInfoModel.getLng());
        }
    }

    private void showTimeLine(List<SecondHouseTimeLineModel> models) {
        // A fixed title is set on every call, before the list and whatever the list holds.
        timeLineLayout.setTitle("小区时光机");
        timeLineLayout.setData(models);
    }


    /**
     * As in the transaction tab, an existing accessor is updated with the current ids on each
     * load.
     */
    private void initDataAccessor() {
        if (dataAccessor == null) {
            dataAccessor = new FirstVillageDataAccessor(houseId, cityId);
        } else {
            dataAccessor.updateIds(houseId, cityId);
        }
    }

    /**
     * The category is kept here for showData and also handed to the accessor, and no reload is
     * triggered.
     */
    public void selectCategory(int cid, String cName) {
        categoryId = cid;
        categoryName = cName;
        initDataAccessor();
        dataAccessor.setCategory(categoryId, categoryName);
    }

    @Override
    public void refresh() {
        // scrollView is null until the content view exists, so an early refresh is a no-op.
        if (scrollView != null){
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Only the ids go into the arguments, so the category must be supplied later through
     * selectCategory.
     */
    public static FirstVillageFragment newInstance(int houseId, int cityId) {
        FirstVillageFragment fragment = new FirstVillageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("houseId", houseId);
        bundle.putInt("cityId", cityId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
