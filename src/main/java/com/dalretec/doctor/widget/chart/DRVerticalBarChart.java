/*
 * Draws a grouped bar chart with two bars per month, from MainChartData's bargain counts and
 * listed counts. Styling comes from BarChartStyler and the custom VerticalBarRenderer and
 * BarMarker, all installed in init(). setChartData fills the marker map and sets both axis ranges
 * from the data. It then builds one BarDataSet per series and groups them so each month gets one
 * 1.0-wide slot.
 */
package com.dalretec.doctor.widget.chart;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.dalretec.doctor.module.main.MainChartConfig;
import com.dalretec.doctor.module.main.MainChartData;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.Range;
import com.dalretec.doctor.widget.chart.util.ChartUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DRVerticalBarChart extends BarChart implements MainChartConfig {

    /**
     * All these settings are static because init() runs from the library's constructor, before any
     * instance field initializer of this class would run.
     */
    private static final float dashedWidth = 4f; /* Y轴虚线设置（实线宽，虚线宽，线位置） */
    private static final float yOffset = 5f;
    private static final float xOffset = 10f;
    private static final float X_DEFAULT_OFFSET = 0.4f;
    private static final float top_offset_chart = 6f;
    private static final float bottom_offset_chart = 6f;

    private static float yLegendOffset = 10f;    //图例 -- 纵向偏移

    private static int GRID_LINE_COLOR = 0xFFDADADA;

    private static int SHADOW_COLOR = 0xFFF0F0F0;

    private static int LABEL_TEXT_COLOR = 0xFF8E8E8E;

    private static int LABEL_TEXT_SIZE = 12;

    private static int X_LABEL_COUNT = 6;

    private static int Y_LABEL_COUNT = 5;


    public DRVerticalBarChart(Context context) {
        this(context, null);
    }

    public DRVerticalBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRVerticalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        setUnbindEnabled(true);
        mRenderer = new VerticalBarRenderer(this, mAnimator, mViewPortHandler);
        // Starts with an empty marker map; setChartData replaces it with the data's markers.
        mMarker = new BarMarker(getContext(), this, new HashMap<Integer, BarMarker.BarMarkerModelDB>());
        new BarChartStyler(this).apply();

    }

    public void setChartData(MainChartData mainChartData) {
        // Passes exactly two series in a fixed order, bargain counts first and listed counts
        // second, with the colors and labels from MainChartData.
        setChartData(mainChartData.getMonths(), Arrays.asList(mainChartData.getBargainCounts(), mainChartData.getListedCounts()), MainChartData.colors, MainChartData.labels, mainChartData.getMarkers());
    }

    //设置图表 数据
    private void setChartData(List<Integer> xList, List<List<Integer>> yListList, int[] barColors, String[] barLabels, Map<Integer, BarMarker.BarMarkerModelDB> markerMap) {
        ((BarMarker) mMarker).setMarkerMap(markerMap);

        // Null colors or labels fall back to this.colors and this.labels; both must hold at least
        // two entries, and the colors are resource ids.
        if (barColors == null) {
            barColors = this.colors;
        }

        if (barLabels == null) {
            barLabels = this.labels;
        }

        Range<Integer> xRange = MathUtil.calculateMinMax(Arrays.asList(xList));
        // Pads the month range by 0.4 on each side so the outer bar groups are not clipped.
        setXAxisMinMax(xRange.getLower() - X_DEFAULT_OFFSET, xRange.getUpper() + X_DEFAULT_OFFSET);

        Range<Integer> yRange = MathUtil.calculateMinMax(yListList);

        // The raw y min/max is adjusted by ChartUtils.getLowerUpper before being applied to both
        // y-axes.
        Range<Integer> yNewRange = ChartUtils.getLowerUpper(yRange);
        setYAxisMinMax(yNewRange.getLower(), yNewRange.getUpper());

        List<BarEntry> firstBarList = new ArrayList<>();
        List<BarEntry> secondBarList = new ArrayList<>();

        // yListList must contain at least two lists, each with at least xList.size() values, or
        // the get calls throw.
        for (int i = 0; i < xList.size(); i++) {
            Integer x = xList.get(i);
            firstBarList.add(new BarEntry(x, yListList.get(0).get(i)));
            secondBarList.add(new BarEntry(x, yListList.get(1).get(i)));
        }
        BarDataSet firstDataSet = new BarDataSet(firstBarList, barLabels[0]);
        configBarDataSet(firstDataSet, barColors[0]);

        BarDataSet secondDataSet = new BarDataSet(secondBarList, barLabels[1]);
        configBarDataSet(secondDataSet, barColors[1]);

        BarData barData = new BarData(firstDataSet, secondDataSet);
        // xList.get(0) requires a non-empty x list; it becomes the month where grouping starts.
        configBarData(barData, xList.get(0));

        // Reapplies the interaction settings each time data is set.
        setChartAdvanced();
        invalidate();
    }

    private void setXAxisMinMax(float xMin, float xMax) {
        XAxis xAxis = getXAxis();
        xAxis.setAxisMinimum(xMin);
        xAxis.setAxisMaximum(xMax);
    }

    private void setYAxisMinMax(float yMin, float yMax) {
        getAxisLeft().setAxisMinimum(yMin);
        getAxisRight().setAxisMinimum(yMin);
        getAxisLeft().setAxisMaximum(yMax);
        getAxisRight().setAxisMaximum(yMax);
    }

    private void configBarData(BarData barData, int startMonth) {
        // The bar width must be set before groupBars, which uses it to lay out each group.
        barData.setBarWidth(0.18f);

        // Group width is (0.18 + 0.06) × 2 + 0.52 = 1.0, so each month takes one x unit starting
        // at startMonth − 0.52. groupBars places groups by entry index, not by the entries' x
        // values, so the months are assumed to go up by one.
        barData.groupBars(-0.52f + startMonth, 0.52f, 0.06f);

        setData(barData);
    }

    private void configBarDataSet(BarDataSet barDataSet, int color) {
        // color is a resource id, resolved to an ARGB value here.
        barDataSet.setColors(new int[]{ContextCompat.getColor(getContext(), color)});
        barDataSet.setForm(Legend.LegendForm.CIRCLE);
        barDataSet.setDrawValues(false);
    }

    public void setChartAdvanced() {
        setDrawGridBackground(false);
        setTouchEnabled(true);
        getDescription().setEnabled(false);
        setDrawMarkers(true);
        setDoubleTapToZoomEnabled(false);
        setScaleEnabled(false);
        setDragEnabled(false);
    }

    class BarChartStyler extends AxisConfigurator {

        public BarChartStyler(Chart chart) {
            super(chart);
        }

        @Override
        public void configureExtras() {
        }

        @Override
        public void configureLegend() {
            Legend legend = DRVerticalBarChart.this.getLegend();
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setYOffset(yLegendOffset);
        }

        @Override
        public void configureXAxis() {
            XAxis xAxis = DRVerticalBarChart.this.getXAxis();
            xAxis.setDrawAxisLine(false);
            xAxis.setTextColor(LABEL_TEXT_COLOR);
            xAxis.setTextSize(LABEL_TEXT_SIZE);

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setLabelCount(X_LABEL_COUNT);

            xAxis.setValueFormatter(new MainChartData.MonthAxisFormatter());
            xAxis.setDrawGridLines(false);
            xAxis.setCenterAxisLabels(false);

            xAxis.setYOffset(yOffset);

            // Extra top and bottom space around the plot is set together with the x-axis styling.
            DRVerticalBarChart.this.setExtraBottomOffset(bottom_offset_chart);
            DRVerticalBarChart.this.setExtraTopOffset(top_offset_chart);
        }

        @Override
        public void configureYAxes() {
            YAxis leftAxis = DRVerticalBarChart.this.getAxisLeft();
            configureYAxis(leftAxis);
            YAxis rightAxis = DRVerticalBarChart.this.getAxisRight();
            configureYAxis(rightAxis);
        }

        /**
         * Shared by both y-axes so their labels, grid and formatting stay identical.
         */
        private void configureYAxis(YAxis yAxis) {
            yAxis.setDrawAxisLine(false);
            yAxis.setTextColor(LABEL_TEXT_COLOR);
            yAxis.setTextSize(LABEL_TEXT_SIZE);
            // Non-forced count; the drawn label count may differ from 5.
            yAxis.setLabelCount(Y_LABEL_COUNT);
            yAxis.setGridColor(GRID_LINE_COLOR);
            yAxis.enableGridDashedLine(DisplayUtils.dip2px(DRVerticalBarChart.this.getContext(), dashedWidth),
                    DisplayUtils.dip2px(DRVerticalBarChart.this.getContext(), dashedWidth), 0f);
            yAxis.removeAllLimitLines();
            yAxis.setXOffset(xOffset);
            yAxis.setValueFormatter(new MainChartData.SetCountFormatter());
        }
    }
}
