/*
 * Top section of a plate screen that shows the latest average price, an up or down arrow with the
 * size of the price change, and a monthly price line chart. Child views are looked up in
 * onFinishInflate, so setData works only after inflation. setData fills the text and arrow, then
 * setChartData builds axis values, marker labels and prices from the month list. It passes them to
 * the chart and highlights the last month that has a positive price.
 */
package com.dalretec.doctor.module.house.plate.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.head.PlateHeadModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.UnSpecifiedLinearLayout;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.chart.PlatePriceLineChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlateTopLayout extends UnSpecifiedLinearLayout {

    private TextView tvPlatePrice;
    private TextView tvPriceTrend;
    private ImageView ivArrowTrend;
    private PlatePriceLineChart chartPriceLine;

    public PlateTopLayout(Context context) {
        super(context);
    }

    public PlateTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Caches the child views by id and turns off double-tap and pinch zoom on the chart; an id
     * missing from the layout leaves its field null, and setData would then throw.
     */
    private void initView() {
        tvPlatePrice = (TextView) findViewById(R.id.tv_plate_price);
        tvPriceTrend = (TextView) findViewById(R.id.tv_price_trend);
        ivArrowTrend = (ImageView) findViewById(R.id.iv_price_arrow);
        chartPriceLine = (PlatePriceLineChart) findViewById(R.id.chart_price_line);

        chartPriceLine.setDoubleTapToZoomEnabled(false);
        chartPriceLine.setPinchZoom(false);
    }

    public void setData(PlateHeadModel data) {
        if (data != null) {
            // A null or empty price string shows "--" instead.
            tvPlatePrice.setText(TextUtils.isEmpty(data.getLatestAvgPrice()) ? "--" : data.getLatestAvgPrice());

            // Only a strictly positive rate shows the up arrow, so zero counts as a fall; the text
            // below shows the magnitude, e.g. -2.5 and 2.5 give the same number.
            if (data.getLatestPriceRate() > 0) {
                ivArrowTrend.setImageResource(R.mipmap.icon_arrow_white_up_solid);
            } else {
                ivArrowTrend.setImageResource(R.mipmap.icon_arrow_white_down_solid);
            }

            tvPriceTrend.setText(StringUtils.formatDecimalStrWhitoutZore(Math.abs(data.getLatestPriceRate())));

            setChartData(data);
        }
    }

    private void setChartData(PlateHeadModel data) {
        // A null or empty month list hides the chart rather than clearing its old data.
        if (data.getMonths() != null && data.getMonths().size() != 0) {
            chartPriceLine.setVisibility(VISIBLE);

            List<Integer> axisData = new ArrayList<>();
            int[] dataSetColor = {R.color.color_white};
            Map<Integer, String> markerData = new LinkedHashMap<>();
            List<Integer> priceData = new ArrayList<>();
            // X values are consecutive integers counted from the first month's valmonth, and later
            // months' own valmonth is not read: a first valmonth of 5 with three entries gives the
            // axis 5, 6, 7.
            int valmonth = data.getMonths().get(0).getValmonth();
            for (int i = 0; i < data.getMonths().size(); i++) {
                PlateHeadModel.MonthsModel monthData = data.getMonths().get(i);

                axisData.add(valmonth + i);

                StringBuilder highlightLabel = new StringBuilder();
                // A zero average price is treated as missing: the label shows dashes, but the zero
                // still goes into priceData and is plotted.
                if (monthData.getAvgPrice() == 0) {
                    highlightLabel.append("均价：--\n环比：--");
                } else {
                    highlightLabel.append("均价：" + monthData.getAvgPrice() + "元/m²\n环比：");
                    // As in the header, a zero rate is labelled as a fall.
                    if (monthData.getPriceRate() > 0) {
                        highlightLabel.append("上涨");
                    } else {
                        highlightLabel.append("下降");
                    }
                    highlightLabel.append(StringUtils.formatDecimalStrWhitoutZore(Math.abs(monthData.getPriceRate())));
                    highlightLabel.append("%");
                }
                // Marker labels are keyed by list index, not by axis value, so key 0 holds the
                // label for the first valmonth.
                markerData.put(i, highlightLabel.toString());

                priceData.add(monthData.getAvgPrice());
            }

            // The prices are wrapped as one data set, matching the single colour in dataSetColor.
            chartPriceLine.setChartData(axisData, dataSetColor, markerData, Arrays.asList(priceData));

            // highlight the latest month that has a price
            for (int i = priceData.size() - 1; i >= 0; i--) {
                // Scanning from the end, prices 10, 12, 0 highlight index 1; if every price is
                // zero, no initial highlight is set.
                if (priceData.get(i) > 0) {
                    chartPriceLine.setInitialHighlightItem(i);
                    break;
                }
            }

            // Each call replaces the listener with a new one; clicks only call DRTrack.track with
            // 1803.
            chartPriceLine.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DRTrack.track(1803);
                }
            });
        } else {
            chartPriceLine.setVisibility(GONE);
        }


    }
}
