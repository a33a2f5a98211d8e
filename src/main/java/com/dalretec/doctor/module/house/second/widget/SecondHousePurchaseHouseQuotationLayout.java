/*
 * Renders a housing-market quotation card. setData takes a HousePurchaseGuideModel and hides the
 * whole view when the quotation part is missing. Otherwise it fills three price labels, a price
 * line chart, two optional analysis text blocks and a count bar chart, showing or hiding each
 * section according to whether its own data is present, so a partial response still renders.
 * configChart turns the per-month price points into parallel lists (months, two price series,
 * predicted flags, tooltip text) that the line chart consumes position by position. The view
 * starts hidden in init and becomes visible only through setData.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.guide.HousePurchaseGuideModel;
import com.dalretec.doctor.module.main.MainChartData;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.widget.chart.DRPriceLineChart;
import com.dalretec.doctor.widget.chart.DRVerticalBarChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondHousePurchaseHouseQuotationLayout extends DRFrameLayout {
    private DRPriceLineChart lc_chart;
    private TextView tv_lable;
    private TextView tv_low_price;
    private TextView tv_price_title;
    private TextView tv_price_title_sub;
    private TextView tv_count_title_sub;
    private TextView tv_price_desc;
    private TextView tv_count_title;
    private TextView tv_count_desc;
    private LinearLayout ll_count_des;
    private LinearLayout ll_price_des;
    private DRVerticalBarChart verticalBarChart;
    private static final String BARGAINPRICE = "成交均价";
    private static final String QUOTEPRICE = "挂牌均价";
    private TextView tv_top_price;
    private TextView tv_center_price;


    public SecondHousePurchaseHouseQuotationLayout(Context context) {
        super(context);
    }

    public SecondHousePurchaseHouseQuotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHousePurchaseHouseQuotationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Views are inflated and bound first, and the card stays GONE until setData receives a usable
     * quotation.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
        setVisibility(GONE);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_house_market, this);
        tv_top_price = (TextView) findViewById(R.id.tv_top_price);
        tv_lable = (TextView) findViewById(R.id.tv_lable);
        tv_center_price = (TextView) findViewById(R.id.tv_center_price);
        tv_low_price = (TextView) findViewById(R.id.tv_low_price);
        tv_price_title = (TextView) findViewById(R.id.tv_price_title);
        tv_price_title_sub = (TextView) findViewById(R.id.tv_price_sub_title);
        tv_price_desc = (TextView) findViewById(R.id.tv_price_desc);
        tv_count_title = (TextView) findViewById(R.id.tv_count_title);
        tv_count_title_sub = (TextView) findViewById(R.id.tv_count_sub_title);
        tv_count_desc = (TextView) findViewById(R.id.tv_count_desc);
        lc_chart = (DRPriceLineChart) findViewById(R.id.lc_chart);
        ll_count_des = (LinearLayout) findViewById(R.id.ll_count_des);
        ll_price_des = (LinearLayout) findViewById(R.id.ll_price_des);
        verticalBarChart = (DRVerticalBarChart) findViewById(R.id.count_chart);

    }

    /**
     * cityId is only written into tv_lable as its decimal text, and everything else comes from
     * response. A null response, null data or null quotation hides the card and leaves all child
     * views as they were.
     */
    public void setData(HousePurchaseGuideModel response, int cityId) {
        if (response == null || response.data == null || response.data.getHouseQuotation() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tv_lable.setText(String.valueOf(cityId));
        HousePurchaseGuideModel.DataBin.HouseQuotationBean houseQuotationModel = response.data.getHouseQuotation();
        // When the statistics model is null, all three prices become null and are still passed to
        // getTextWithUnit, so the three labels are rewritten rather than keeping earlier values.
        Integer topPrice = houseQuotationModel.getStatisticsModel() != null ? houseQuotationModel.getStatisticsModel().getMaxValue() : null;
        tv_top_price.setText(RabbitStringUtils.getTextWithUnit(topPrice, "元/㎡", 12, false, true));
        Integer centerPrice = houseQuotationModel.getStatisticsModel() != null ? houseQuotationModel.getStatisticsModel().getMiddleValue() : null;
        tv_center_price.setText(RabbitStringUtils.getTextWithUnit(centerPrice, "元/㎡", 16, false, true));
        Integer lowPrice = houseQuotationModel.getStatisticsModel() != null ? houseQuotationModel.getStatisticsModel().getMinValue() : null;
        tv_low_price.setText(RabbitStringUtils.getTextWithUnit(lowPrice, "元/㎡", 12, false, true));
        // When ArrayUtils reports the price list empty, the line chart is hidden instead of
        // configured.
        if (!ArrayUtils.isEmptyList(houseQuotationModel.getPriceData())) {
            configChart(houseQuotationModel.getPriceData());
        } else {
            lc_chart.setVisibility(GONE);
        }
        // The price block is shown only when desc is non-empty. The main text and subtitle may be
        // missing and go through getNoNullString, so a block with only a description still shows.
        if (houseQuotationModel.getPriceAnalysisResult() != null && RabbitStringUtils.isNotEmpty(houseQuotationModel.getPriceAnalysisResult().getDesc())) {
            tv_price_title.setText(RabbitStringUtils.getNoNullString(houseQuotationModel.getPriceAnalysisResult().getMainText()));
            tv_price_title_sub.setText(RabbitStringUtils.getNoNullString(houseQuotationModel.getPriceAnalysisResult().getSubTitle()));
            tv_price_desc.setText(RabbitStringUtils.getNoNullString(houseQuotationModel.getPriceAnalysisResult().getDesc()));
            ll_price_des.setVisibility(VISIBLE);
        } else {
            ll_price_des.setVisibility(GONE);
        }
        // Same rule as the price block: desc alone decides whether the count block is visible.
        if (houseQuotationModel.getCountAnalysisResult() != null && RabbitStringUtils.isNotEmpty(houseQuotationModel.getCountAnalysisResult().getDesc())) {
            tv_count_title.setText(RabbitStringUtils.getNoNullString(houseQuotationModel.getCountAnalysisResult().getMainText()));
            tv_count_title_sub.setText(RabbitStringUtils.getNoNullString(houseQuotationModel.getCountAnalysisResult().getSubTitle()));
            tv_count_desc.setText(RabbitStringUtils.getNoNullString(houseQuotationModel.getCountAnalysisResult().getDesc()));
            ll_count_des.setVisibility(VISIBLE);
        } else {
            ll_count_des.setVisibility(GONE);
        }
        // The count list is wrapped in MainChartData, and build() is called on the wrapper before
        // it is handed to the bar chart.
        if (!ArrayUtils.isEmptyList(houseQuotationModel.getCountData())) {
            MainChartData mainChartData = new MainChartData(houseQuotationModel.getCountData());
            mainChartData.build();
            verticalBarChart.setChartData(mainChartData);
            verticalBarChart.setVisibility(VISIBLE);
        } else {
            verticalBarChart.setVisibility(GONE);
        }
    }

    /**
     * Builds lists aligned by position, one entry per price point: x values, the bargain and
     * listed price series, and a 0/1 predicted flag, with tooltips keyed by the same index. For
     * points with months 11, 12, 1, 2 the x values become 11, 12, 13, 14. A point with a null
     * bargain price and a listed price of 50000 gets 0 and 50000 in the series and in its tooltip.
     */
    private void configChart(List<HousePurchaseGuideModel.DataBin.HouseQuotationBean.PriceDataBean> priceData) {
        lc_chart.setExtraTopOffset(5);
        lc_chart.setExtraBottomOffset(5);
        List<Integer> monthList = new ArrayList<>();
        List<Integer> listA = new ArrayList<>();
        List<Integer> listB = new ArrayList<>();
        Map<Integer, String> toolTips = new HashMap<>();
        List<Integer> predictList = new ArrayList<>();
        int index = 0;
        // months after December continue counting from 13
        boolean after = false;
        for (HousePurchaseGuideModel.DataBin.HouseQuotationBean.PriceDataBean pointModel : priceData) {
            if (pointModel.isPredicted()) {
                predictList.add(1);
            } else {

                predictList.add(0);
            }
            // The offset applies from the point after a month-12 point onward, so the December
            // point itself keeps 12. Once set, after never resets, so the offset never exceeds 12.
            if (after) {
                monthList.add(pointModel.getMonth() + 12);
            } else {
                monthList.add(pointModel.getMonth());
            }
            if (ObjectUtil.notNull(pointModel) && pointModel.getMonth() == 12) {
                after = true;
            }
            // Missing prices are charted and shown in the tooltip as 0 rather than skipped, which
            // keeps both series the same length as monthList.
            int valueA = pointModel.getBargainAvgPrice() == null ? 0 : pointModel.getBargainAvgPrice();
            listA.add(valueA);
            int valueB = pointModel.getListedAvgPrice() == null ? 0 : pointModel.getListedAvgPrice();
            listB.add(valueB);
            StringBuffer tip = new StringBuffer();
            tip.append("成交均价:")
                    .append(valueA)
                    .append("元/㎡")
                    .append("\n")
                    .append("挂牌均价:")
                    .append(valueB)
                    .append("元/㎡");
            toolTips.put(index, tip.toString());
            index++;
        }

        // priceList holds the bargain series first and the listed series second. The predicted
        // flags are wrapped in a one-element list for the last argument.
        List<List<Integer>> priceList = new ArrayList<>();
        priceList.add(listA);
        priceList.add(listB);
        List<List<Integer>> predictList1 = new ArrayList<>();
        predictList1.add(predictList);
        lc_chart.setChartData(monthList, priceList, toolTips, null, null, predictList1);
    }
}
