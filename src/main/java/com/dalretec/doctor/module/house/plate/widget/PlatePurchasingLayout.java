/*
 * Draws a pie chart of per-person spending bands and hides itself when there are none. init looks
 * up the chart, styles its center text and fixes six slice colors. setData installs a value
 * formatter that turns each entry's label back into a price band, then hands the chart lists built
 * from the item indexes and their integer percentages. The formatter captures the list passed to
 * that same call, so the labels it reads must be indexes into that list.
 */
package com.dalretec.doctor.module.house.plate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.Range;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.chart.DRPieChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 人均消费分布
 */
public class PlatePurchasingLayout extends DRFrameLayout {
    private DRPieChart pieChart;
    /**
     * Six fixed ARGB colors, handed to the chart with every data set.
     */
    private List<Integer> lineColorList;

    public PlatePurchasingLayout(Context context) {
        super(context);
    }

    public PlatePurchasingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlatePurchasingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_plate_purchasing, this);
        initView();
    }

    private void initView() {
        pieChart = (DRPieChart) findViewById(R.id.pie_chart);
        pieChart.setCenterTextStyle(MethodCompat.getColor(mContext, R.color.color_00ACA8), 15, "人均消费");

        lineColorList = Arrays.asList(0xFF00ACA8, 0xFF00A381, 0xFF43B172, 0xFF81C35C, 0xFFBFE45C, 0xFFFFE735);
    }

    public void setData(final List<PlateLifeModel.DiningModel> list) {
        if (checkData(list)) {

            pieChart.setFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Entries that are not PieEntry get an empty string.
                    String result = "";
                    if (entry instanceof PieEntry) {
                        // 标签保存的是数据下标
                        String textLabel = ((PieEntry) entry).getLabel();
                        // For example, a label of 2 shows the price segment of the third item in
                        // the list.
                        result = list.get(StringUtils.toInt(textLabel)).getPricesegment();
                    }
                    return result;
                }
            });

            pieChart.setExtraOffsets(20, 3, 20, 3);
            // sortList holds 0 to n-1 and valueList holds the matching percentages, so position i
            // in both lists refers to list item i. For three bands the indexes are 0, 1 and 2.
            List<Integer> sortList = new ArrayList<>();
            List<Integer> valueList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                sortList.add(i);
                valueList.add(list.get(i).getIntPercent());
            }
            // MathUtil.getIntervalListTuple combines the two lists into a Range, and its lower and
            // upper lists go to the chart together with the colors.
            Range<List<Integer>> tuple = MathUtil.getIntervalListTuple(sortList, valueList);

            pieChart.setChartData(tuple.getLower(), tuple.getUpper(), lineColorList);
        }
    }

    /**
     * Sets the visibility as a side effect, GONE for an empty list and VISIBLE otherwise, and
     * returns whether the chart should be filled.
     */
    private boolean checkData(List<PlateLifeModel.DiningModel> list) {
        boolean result = false;
        if (ArrayUtils.isEmptyList(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            result = true;
        }
        return result;
    }
}
