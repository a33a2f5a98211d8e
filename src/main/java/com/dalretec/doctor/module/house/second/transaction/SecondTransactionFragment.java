/*
 * Shows the second-hand transaction tab for one house: a scrolling layout holds sale-company,
 * real-sale, plate-ranking and pie-chart sections, and the content stays hidden until the data
 * arrives. The house and city ids are written into the arguments by newInstance and read back in
 * onActivityCreated. On lazy load, ensurePresenter builds a SecondTransactionPresenter once with
 * those ids and asks it to fetch everything. When the presenter reports success, bindData copies
 * its public result fields into the section widgets and the content becomes visible; on failure a
 * toast shows the message. The supplied house info is only stored and carried across
 * instance-state saves.
 */
package com.dalretec.doctor.module.house.second.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.SecondHouseBargainRoomCountModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseInfoModel;
import com.dalretec.doctor.module.house.second.widget.SecondHousePlateRankingLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseRealSaleLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseSaleCompanyLayout;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.Range;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.chart.DRPieChart;
import com.dalretec.doctor.widget.chart.PieValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:（二手房交易信息）
 */
public class SecondTransactionFragment extends BaseWithViewPagerFragment {
    private SecondHouseSaleCompanyLayout saleCompanyLayout;
    private SecondHouseRealSaleLayout realSaleLayout;
    private SecondHousePlateRankingLayout plateRankingLayout;
    private DRPieChart pieChart;

    private int houseId;
    private int cityId;

    private SecondTransactionPresenter presenter;

    private SecondHouseInfoModel houseInfo;

    private ScrollView scrollView;
    private View contentLayout;

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_second_house_transaction, viewGroup, false);
        saleCompanyLayout = (SecondHouseSaleCompanyLayout) view.findViewById(R.id.sale_company_layout);
        realSaleLayout = (SecondHouseRealSaleLayout) view.findViewById(R.id.real_sale_layout);
        plateRankingLayout = (SecondHousePlateRankingLayout) view.findViewById(R.id.plate_ranking_layout);
        pieChart = (DRPieChart) view.findViewById(R.id.pie_chart_history_deal);
        contentLayout = view.findViewById(R.id.content_layout);

        // The inflated root itself is cast to ScrollView, so the layout's top element must be a
        // ScrollView; refresh scrolls through this reference.
        scrollView = (ScrollView) view;

        // Content stays hidden until a successful load, so empty sections never show before
        // bindData has filled them.
        contentLayout.setVisibility(View.GONE);
        if (houseInfo != null) {
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Ids are read before calling super, so they are already set before any work the base
        // class does in this call.
        readArguments();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved value is restored only when setHouseInfo has not already supplied one, so a
        // newer object is not overwritten.
        if (savedInstanceState != null && houseInfo == null) {
            houseInfo = (SecondHouseInfoModel) savedInstanceState.getSerializable("mSecondHouseInfo");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mSecondHouseInfo", houseInfo);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // The activity loading indicator is shown while this tab's requests run; both the success
        // and failure paths end by hiding it.
        showActivityLoading();

        loadTransactionData();
    }

    private void loadTransactionData() {
        ensurePresenter();
        // This callback replaces any earlier one held by the presenter; success binds the data
        // before revealing the content, and both paths hide the loading indicator.
        presenter.load(new DataCallback2<Boolean>() {
            @Override
            public void onFailure(String message, int code) {
                ToastUtils.showShortToast(message);
                hideActivityLoading();
            }

            @Override
            public void onSuccess(Boolean data) {
                bindData();

                contentLayout.setVisibility(View.VISIBLE);
                hideActivityLoading();
            }
        });
    }


    private void ensurePresenter() {
        // The presenter is created only once and keeps the ids it was built with, so later changes
        // to houseId or cityId do not reach it.
        if (presenter == null) {
            presenter = new SecondTransactionPresenter(houseId, cityId);
        }
    }

    private void bindData() {
        saleCompanyLayout.setData(presenter.agentCounts);
        // The flag is true only when realSaleStatus is 0, which is also its value if no real-sales
        // response has carried data.
        realSaleLayout.setData(presenter.realSales, presenter.realSaleStatus == 0, cityId, houseId);
        plateRankingLayout.setData(presenter.saleRand);

        bindPieChart();
    }

    private void bindPieChart() {
        // With a null or empty list the chart is hidden and no data is set on it.
        boolean isEmpty = ArrayUtils.isEmptyList(presenter.roomCounts);
        if (isEmpty) {
            pieChart.setVisibility(View.GONE);
        } else {
            pieChart.setVisibility(View.VISIBLE);

            pieChart.setFormatter(new PieValueFormatter());
            pieChart.setExtraOffsets(20, 3, 20, 3);
            List<SecondHouseBargainRoomCountModel> roomCounts = presenter.roomCounts;
            List<Integer> xValues = new ArrayList<>();
            List<Integer> yValues = new ArrayList<>();
            // Rooms and counts are copied into parallel lists by index; for example, entries
            // (rooms 2, count 5) and (rooms 3, count 8) give xValues [2, 3] and yValues [5, 8].
            for (int i = 0; i < roomCounts.size(); i++) {
                xValues.add(roomCounts.get(i).getRooms());
                yValues.add(roomCounts.get(i).getCount());
            }
            // Both lists go to MathUtil.getIntervalListTuple, and its first and second lists
            // become the chart data, with null as the third argument.
            Range<List<Integer>> range = MathUtil.getIntervalListTuple(xValues, yValues);
            pieChart.setChartData(range.getFirst(), range.getSecond(), null);

        }
    }


    private void readArguments() {
        // The keys match those written in newInstance, and 0 is passed as the default when an id
        // is absent.
        houseId = MethodCompat.getIntFromBundle(getArguments(), "extra_house_id", 0);
        cityId = MethodCompat.getIntFromBundle(getArguments(), "extra_city_id", 0);
    }


    public void setHouseInfo(SecondHouseInfoModel houseInfo) {
        this.houseInfo = houseInfo;
    }

    @Override
    public void refresh() {
        // Only scrolls back to the top and reloads no data; the null check covers calls made
        // before the view exists.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    public void setVip(boolean isVip) {
        // Call this only after createContentView has assigned realSaleLayout.
        realSaleLayout.setVip(isVip);
    }

    public static SecondTransactionFragment newInstance(int houseId, int cityId) {
        SecondTransactionFragment ff = new SecondTransactionFragment();
        Bundle args = new Bundle();
        args.putInt("extra_house_id", houseId);
        args.putInt("extra_city_id", cityId);
        ff.setArguments(args);
        return ff;
    }

}
