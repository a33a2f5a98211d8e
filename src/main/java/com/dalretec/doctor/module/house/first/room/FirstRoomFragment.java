/*
 * Shows the room tab for one house. The arguments give the house and city ids, and the first lazy
 * load builds a data accessor from them and requests room data. A success reveals the content and
 * fills the pie chart, bargain and room-type widgets, while an error only shows a toast. refresh()
 * just scrolls back to the top.
 */
package com.dalretec.doctor.module.house.first.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.model.FirstHouseRoomModel;
import com.dalretec.doctor.module.house.first.widget.FirstBargainPieChartLayout;
import com.dalretec.doctor.module.house.first.widget.FirstBarginLayout;
import com.dalretec.doctor.module.house.first.widget.FirstHouseRoomLayout;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

public class FirstRoomFragment extends BaseWithViewPagerFragment {
    private int houseId;
    private int cityId;

    private ScrollView scrollView;
    private View contentLayout;
    private FirstBargainPieChartLayout pieChartLayout;
    private FirstBarginLayout bargainLayout;
    private FirstHouseRoomLayout houseRoomLayout;


    /**
     * Created on the first load and then reused, so later id changes never reach it.
     */
    private FirstRoomDataAccessor dataAccessor;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with the inherited layoutInflater field, not the inflater argument, and passes
        // parent without attaching to it.
        View view = layoutInflater.inflate(R.layout.fragment_first_house_room, parent, false);
        scrollView = (ScrollView) view.findViewById(R.id.sticky_layout_inner_scrollview);
        contentLayout =  view.findViewById(R.id.content_layout);
        pieChartLayout = (FirstBargainPieChartLayout) view.findViewById(R.id.bargain_pie_chart);
        bargainLayout = (FirstBarginLayout) view.findViewById(R.id.bargain_layout);
        houseRoomLayout = (FirstHouseRoomLayout) view.findViewById(R.id.house_room_layout);
        return view;
    }

    /**
     * Builds the accessor with the ids held at that moment. If one already exists, nothing changes
     * and it keeps its original ids.
     */
    private void initDataAccessor() {
        if (dataAccessor == null) {
            dataAccessor = new FirstRoomDataAccessor(houseId, cityId);
        }
    }

    @Override
    protected void onLazyLoad() {
        // Each lazy load triggered by the base class both requests data and records tracking event
        // 1208.
        super.onLazyLoad();
        loadData3();
        DRTrack.track(1208);
    }


    private void loadData3() {
        initDataAccessor();
        dataAccessor.loadFirstHouseRoom(new DataCallback2<FirstHouseRoomModel>() {
            @Override
            public void onError(String errorMsg, int type) {
                ToastUtils.showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(FirstHouseRoomModel firstHouseRoomModel) {
                showData(firstHouseRoomModel);
            }
        });
    }

    /**
     * contentLayout becomes visible first. The room layout also gets cityId and houseId alongside
     * the major types.
     */
    private void showData(FirstHouseRoomModel model) {
        contentLayout.setVisibility(View.VISIBLE);
        pieChartLayout.setPieChartData(model.getBargain());
        bargainLayout.setData(model.getRoomTypes());
        houseRoomLayout.setData(model.getMajorTypes(), cityId, houseId);
    }

    @Override
    protected void handleArguments(Bundle arg) {
        super.handleArguments(arg);
        // The keys must match those written by newInstance, and a missing key reads as 0.
        houseId = arg.getInt("houseId");
        cityId = arg.getInt("cityId");
    }

    /**
     * Stores the ids in the arguments bundle, where handleArguments reads them back.
     */
    public static FirstRoomFragment newInstance(int houseId, int cityId) {
        FirstRoomFragment fragment = new FirstRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("houseId", houseId);
        bundle.putInt("cityId", cityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refresh() {
        // scrollView stays null until the content view is created, so an earlier refresh does
        // nothing.
        if (scrollView != null){
            scrollView.scrollTo(0, 0);
        }
    }
}
