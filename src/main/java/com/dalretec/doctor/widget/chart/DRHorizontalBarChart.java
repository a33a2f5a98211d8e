/*
 * A horizontal bar chart showing one series of integer counts with category labels, using custom
 * renderers and a fixed style. init swaps in the bar and x-axis renderers, then applies the axis,
 * legend and marker style through the inner setup class. setChartData stores the labels and the
 * first series, sets both axis ranges and builds the single bar data set. XValueFormatter maps
 * axis positions back to those stored labels and counts.
 */
package com.dalretec.doctor.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.Range;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DRHorizontalBarChart extends HorizontalBarChart{

    private static final float top_offset_chart = 20f;
    private static final float bottom_offset_chart = 20f;
    private static final float yOffset = 15f;

    private static final float xOffset = 10f;
    /**
     * Serves both as the padding added around the x range and as the bar width, in x-axis units.
     */
    private static final float X_DEFAULT_OFFSET = 0.4f;
    private static int LABEL_TEXT_COLOR = 0xff8e8e8e;
    private static int LABEL_TEXT_SIZE = 12;
    private static int X_LABEL_COUNT = 5;
    private static int SHADOW_COLOR = 0xfff0f0f0;
    /**
     * Category labels indexed by x position; replaced on each setChartData call.
     */
    private List<String> xValues = new ArrayList<>();

    /**
     * Counts of the first series, read by formatRightValue by x position.
     */
    private List<Integer> rightXValues = new ArrayList<>();

    public DRHorizontalBarChart(Context context) {
        this(context, null);
    }

    public DRHorizontalBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DRHorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // The renderers are replaced after super.init so the chart draws with the custom ones; the
        // setup runs last to style the axes.
        mRenderer = new DRHorizontalBarChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxisRenderer = new DRHorizontalXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
        new HorizontalBarChartSetup(this).configure();
    }

    private void setXAxis(float min, float max){
        XAxis mXAxis = getXAxis();

        mXAxis.setAxisMinimum(min);
        mXAxis.setAxisMaximum(max);

        mXAxis.setValueFormatter(new XValueFormatter());
    }

    private void setYAxis(float min, float max){
        setYAxis(getAxisLeft(),min, max);
        setYAxis(getAxisRight(),min, max);
    }

    private void setYAxis(YAxis yAxis ,float min, float max){
        yAxis.setAxisMinimum(min);
        yAxis.setAxisMaximum(max);
    }

    public void setChartData(List<Integer> xData, List<List<Integer>> yAllData, List<String> xValues , int[] colors){
        this.xValues = xValues;
        // Only the first series feeds the bars and the right-side labels, while the y range below
        // covers all series, so the axis can reach past the largest bar.
        rightXValues = yAllData.get(0);
        // xData is wrapped in a one-element list because calculateMinMax takes a list of lists.
        Range<Integer> xRange = MathUtil.calculateMinMax(Arrays.asList(xData));
        Range<Integer> yRange = MathUtil.calculateMinMax(yAllData);


        // Example: x values 0 to 4 give an axis from -0.4 to 4.4, leaving room around the outer
        // bars.
        setXAxis(xRange.getMin() - X_DEFAULT_OFFSET, xRange.getMax() + X_DEFAULT_OFFSET);
        setYAxis(0, getOddUpper(yRange.getMax(), 10));
        List<BarEntry> yEntries = new ArrayList<>();
        // Entries pair xData with the first series by position, so that series must be at least as
        // long as xData.
        for (int i = 0, j = xData.size(); i < j; i++){
            Integer xValue = xData.get(i);
            yEntries.add(new BarEntry(xValue, yAllData.get(0).get(i)));
        }

        BarDataSet dataSet0 = new BarDataSet(yEntries, "");
        dataSet0.setColors(colors);
        dataSet0.setBarShadowColor(SHADOW_COLOR);
        dataSet0.setDrawValues(false);


        BarData barData = new BarData(Arrays.<IBarDataSet>asList(dataSet0));
        setData(barData);
        // The bar width, in x units, equals the padding added around the x range.
        barData.setBarWidth(X_DEFAULT_OFFSET);

        // Replaces the padded maximum set above: with 5 values the axis ends at 5 instead of 4.4,
        // while the minimum keeps its padding.
        getXAxis().setAxisMaximum(xData.size());
        invalidate();
    }

    /**
     * 取得比value大的、partCount偶数倍的最小值
     */
    private int getOddUpper(int value, int partCount) {
        // Rounds up to the next even multiple of partCount strictly above value. Example with
        // partCount 10: 37 gives avg 3, which is odd, so 40; 40 gives avg 4, which is even, so 60;
        // 5 gives 20.
        int avg = value / partCount;
        if (avg % 2 == 0){
            return (avg + 2) * partCount;
        } else {
            return (avg + 1) * partCount;
        }
    }

    class XValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float is truncated to an int index, so 2.7 reads label 2; a position outside the
            // label list throws.
            return xValues.get((int) value);
        }

        public String formatRightValue(float value){
            // Uses the same truncation, reading the stored count and appending a unit suffix.
            return String.valueOf(rightXValues.get((int) value)) + "套";
        }
    }


    class HorizontalBarChartSetup extends AxisConfigurator {

        public HorizontalBarChartSetup(Chart chart) {
            super(chart);
        }

        @Override
        public void configureLegend() {
            DRHorizontalBarChart.this.getLegend().setEnabled(false);
        }

        @Override
        public void configureXAxis() {
            XAxis xAxis = DRHorizontalBarChart.this.getXAxis();
            xAxis.setDrawAxisLine(false);
            xAxis.setTextColor(LABEL_TEXT_COLOR);
            xAxis.setTextSize(LABEL_TEXT_SIZE);
            // BOTH_SIDED draws x labels on both sides of the content.
            xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            xAxis.setDrawGridLines(false);

            xAxis.setYOffset(yOffset);


            DRHorizontalBarChart.this.setExtraBottomOffset(bottom_offset_chart);
            DRHorizontalBarChart.this.setExtraTopOffset(top_offset_chart);


        }

        @Override
        public void configureYAxis() {
            styleYAxis(DRHorizontalBarChart.this.getAxisLeft());
            styleYAxis(DRHorizontalBarChart.this.getAxisRight());

        }

        private void styleYAxis(YAxis yAxis) {
            // Both y axes are hidden, but setChartData still sets their ranges, and those ranges
            // still scale the bars.
            yAxis.setEnabled(false);
            yAxis.removeAllLimitLines();

            yAxis.setXOffset(xOffset);
            // A negative extra offset reduces the right margin; it is called once per axis with
            // the same value.
            DRHorizontalBarChart.this.setExtraRightOffset(-20f);
        }

        @Override
        public void configureMarkers() {
            DRHorizontalBarChart.this.setDrawMarkers(false);
        }

    }

}
