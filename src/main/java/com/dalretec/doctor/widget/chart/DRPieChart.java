/*
 * A donut-style pie chart view with touch and tap highlighting off, markers and legend disabled,
 * and a custom slice renderer. The other constructors delegate to the three-argument one, so
 * initBasics runs once. The setters for center-text style and value formatter only store their
 * values. Those values take effect on the next setChartData call, which builds the single data set
 * and applies the hole, label and center-text settings.
 */
package com.dalretec.doctor.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DRPieChart extends PieChart {

    private IValueFormatter formatter;

    /**
     * Fallback slice colors used when setChartData gets null colors; the data set reuses them in
     * turn when there are more slices than colors.
     */
    private Integer[] defaultLightColors = new Integer[]{
            0xffff8c8b, 0xfffd7378, 0xfffd5056, 0xffffa890, 0xfff7d8a8
    };
    private int centerFontColor = 0xff474747;
    private int centerTextSize = 14;
    private CharSequence centerText = "近六个月";

    public DRPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBasics();
    }

    public DRPieChart(Context context) {
        this(context, null);
    }

    public DRPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setCenterTextStyle(int centerFontColor, int centerTextSize, CharSequence centerText){
        this.centerFontColor = centerFontColor;
        this.centerTextSize = centerTextSize;
        this.centerText = centerText;
    }

    public void setFormatter(IValueFormatter formatter){
        this.formatter = formatter;
    }

    protected void initBasics(){
        setUnbindEnabled(true);

        // Replaces the renderer the base class created, so this has to run after the super
        // constructor.
        mRenderer = new DRPieChartRenderer(this, mAnimator, mViewPortHandler);

        new PieChartSetup(this).configure();

        setBasics();//基础设置 : 禁用触摸及点击高亮
    }

    private void setBasics(){
        setTouchEnabled(false);
        setHighlightPerTapEnabled(false); // 高亮显示
    }


    /**
     * Slice i takes its value from valueDatas and its label from keyDatas as text, so valueDatas
     * needs at least as many items as keyDatas.
     */
    public void setChartData(List<Integer> keyDatas, List<Integer> valueDatas, List<Integer> colors){
        List<PieEntry> pieEntries = new ArrayList<>();

        for (int i = 0, j = keyDatas.size(); i < j; i++){
            pieEntries.add(new PieEntry(valueDatas.get(i), "" + keyDatas.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setColors(colors == null ? Arrays.asList(defaultLightColors) : colors);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setSelectionShift(100);
        dataSet.setSliceSpace(1f);


        PieData pieData = new PieData();
        pieData.setDataSet(dataSet);
        pieData.setValueFormatter(formatter);
        // The center-text size and color also style the slice values, so setCenterTextStyle
        // changes both.
        pieData.setValueTextSize((float) centerTextSize);
        pieData.setValueTextColor(centerFontColor);
        pieData.setValueTextColors(Arrays.asList(centerFontColor));

        setCenterTextColor(centerFontColor);
        setCenterTextSize(centerTextSize);

        setDrawHoleEnabled(true); //中间空是否画圆
        setTransparentCircleRadius(60f); //透明圆半径
        setHoleRadius(60f);
        // With entry labels off, slices show only the formatted values placed outside each slice.
        setDrawEntryLabels(false);
        setCenterText(centerText);

        // setData runs after all the styling, and invalidate then redraws with it.
        setData(pieData);

        invalidate();
    }


    class PieChartSetup extends PieConfigurator {

        public PieChartSetup(Chart chart) {
            super(chart);
        }

        @Override
        public void configure() {
            // The base configuration runs first, then the label step.
            super.configure();
            initLabels();
        }

        @Override
        public void configureMarkers() {
            DRPieChart.this.setDrawMarkers(false);
        }

        @Override
        public void configureLegend() {
            DRPieChart.this.getLegend().setEnabled(false);
        }

        private void initLabels(){
        }
    }

}
