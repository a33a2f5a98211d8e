/*
 * Draws price trend lines for one or more series, with month numbers on the x-axis. Construction
 * installs the custom PriceLineRenderer and PriceTextMarker, runs the PriceLineStyler axis and
 * legend styling, then turns off zoom, drag and the description. setChartData builds one Entry
 * list per y-series and sets both axis ranges from the data. It then wraps each list in a styled
 * LineDataSet and gives the marker its text map. Y labels show values in units of 10,000 with a
 * "w" suffix, and x labels show month numbers wrapped into 1–12.
 */
package com.dalretec.doctor.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.Range;
import com.dalretec.doctor.widget.chart.util.ChartUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DRPriceLineChart extends DRBaseLineChart {
    private static float yLegendOffset = 10;    //图例 -- 纵向偏移
    private static float dashedWidth = 4;       //Y轴虚线设置（实线宽，虚线宽，线位置）
    private static float xOffset = 10;          // X轴距离
    private static float yOffset = 5;           // Y轴距离
    /**
     * Padding added to both ends of the x range so the first and last points are not drawn on the
     * chart edge; months 1..12 give an axis from 0.7 to 12.3.
     */
    private static float xAxisOffset = 0.3f;    //X轴偏移距离

    private static int xLabelCount = 5;         // X轴参照点个数

    private static int yLabelCount = 6;         // Y轴参照个数

    private static int gridLineColor = 0xFFDADADA;  // 网格颜色  #DADADA    (-2434342)

    private static int axisColor = 0xFF8E8E8E;      // x,y轴   颜色  #8E8E8E    (-7434610)

    /**
     * These are color resource ids, not ARGB values, because setChartData resolves them with
     * ContextCompat.getColor; with two entries here and in defaultTags, the defaults cover only
     * two series.
     */
    private static final int[] defaultLineColors = new int[]{R.color.color_FD5056, R.color.color_00AEA8};    //默认线颜色

    private static final String[] defaultTags = new String[]{"成交均价", "挂牌均价"};

    private static float defaultLineWidth = 2f;         //  多线-  默认宽度

    private static float outCircleRadius = 6f;

    private static float innnerCircleRadius = 4f;

    private static float highLightLineWidth = 1f;         //  点击  高亮  线宽度

    /**
     * Every series uses this highlight color, because setLineAttributes sets it after the per-line
     * color.
     */
    private static int highLightColor = 0xFFFD5056;         // 点击  高亮  线颜色


    public DRPriceLineChart(Context context) {
        this(context, null);
    }

    public DRPriceLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRPriceLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the super constructor, so the library's own renderer and marker already exist
        // and are replaced here.
        initBasics();
    }

    /**
     * initiator for all super fields
     */
    protected void initBasics() {
        setUnbindEnabled(true);
        // Replaces the library renderer and marker before any data is set, so the first draw
        // already uses the custom classes.
        mRenderer = new PriceLineRenderer(this, mAnimator, mViewPortHandler);
        mMarker = new PriceTextMarker(getContext(), this);
        new PriceLineStyler(this).apply();
        setBasics();
    }

    public void setBasics() {
        setDrawGridBackground(false);
        setTouchEnabled(true);
        getDescription().setEnabled(false);
        setDrawMarkers(true);
        setDoubleTapToZoomEnabled(false);
        setScaleEnabled(false);
        setDragEnabled(false);
    }

    public void setChartData(List<Integer> xList, List<List<Integer>> yListList,
                             Map<Integer, String> markerText, int[] lineColors, String[] lineTabs) {
        setChartData(xList, yListList, markerText, lineColors, lineTabs, null);
    }

    //设置走势图数据
    public void setChartData(List<Integer> xList, List<List<Integer>> yListList, Map<Integer, String> markerText, int[] lineColors, String[] lineTabs, List<List<Integer>> dashPaths) {
        // The x list is wrapped in a one-element list so the same min/max helper that takes a list
        // of series can be reused.
        Range<Integer> xRange = MathUtil.calculateMinMax(Arrays.asList(xList));
        Range<Integer> yRange = MathUtil.calculateMinMaxSkipZero(yListList);
        setXAxisMinAndMax(xRange.getLower() - xAxisOffset, xRange.getUpper() + xAxisOffset);
        // The y bounds pass through ChartUtils helpers rather than being used raw, and both y-axes
        // get the same bounds.
        setYAxisMinAndMax(ChartUtils.getLineUnderPrice(yRange.getLower()), ChartUtils.getLineUpperPrice(yRange.getUpper()));
        // Overrides the xLabelCount set by the styler: 12 months give 11 labels.
        getXAxis().setLabelCount(xList.size() - 1);


        // One empty Entry list per y-series, filled column by column below so index j always maps
        // to series j.
        List<List<Entry>> lineList = new ArrayList<>();
        for (List<Integer> ignored : yListList) {
            lineList.add(new ArrayList<Entry>());
        }

        for (int i = 0; i < xList.size(); i++) {
            for (int j = 0; j < yListList.size(); j++) {
                // Every y-series must hold at least xList.size() values; a shorter list throws
                // IndexOutOfBoundsException, and a null value fails on unboxing.
                Entry entry = new Entry(xList.get(i), yListList.get(j).get(i));
                // The dashPaths value is attached as the entry's data only when that series has a
                // list long enough for index i; otherwise the entry's data stays unset.
                if (dashPaths != null && j < dashPaths.size() && dashPaths.get(j) != null && i < dashPaths.get(j).size()) {
                    entry.setData(dashPaths.get(j).get(i));
                }
                lineList.get(j).add(entry);
            }
        }

        // A null argument falls back to the two defaults, so more than two series also need
        // explicit tabs and colors.
        if (lineTabs == null) {
            lineTabs = defaultTags;
        }
        if (lineColors == null) {
            lineColors = defaultLineColors;
        }

        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < lineList.size(); i++) {
            // lineTabs[i] and lineColors[i] must exist for every series, or this throws
            // ArrayIndexOutOfBoundsException.
            LineDataSet dataSet = new LineDataSet(lineList.get(i), lineTabs[i]);
            setLineAttributes(dataSet, ContextCompat.getColor(getContext(), lineColors[i]));
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        setData(lineData);

        /**设置标注**/
        if (markerText != null) {
            ((PriceTextMarker) mMarker).setMarkerMap(markerText);
        }
        // A null markerText keeps whatever marker map an earlier call set.
        invalidate();
    }

    //x轴最大最小
    private void setXAxisMinAndMax(float minVal, float maxVal) {
        getXAxis().setAxisMinimum(minVal);
        getXAxis().setAxisMaximum(maxVal);
    }

    //y轴最大最小
    private void setYAxisMinAndMax(float minVal, float maxVal) {
        // Both y-axes get the same bounds, so their labels and grid lines line up.
        getAxisLeft().setAxisMinimum(minVal);
        getAxisLeft().setAxisMaximum(maxVal);
        getAxisRight().setAxisMinimum(minVal);
        getAxisRight().setAxisMaximum(maxVal);
    }

    public void setLineAttributes(LineDataSet dataSet, int lineColor) {
        dataSet.setColor(lineColor);
        dataSet.setLineWidth(defaultLineWidth);
        dataSet.setDrawFilled(false);
        dataSet.setHighLightColor(lineColor);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setCircleRadius(outCircleRadius);
        dataSet.setDrawCircles(true);    //是否显示 --> true 显示折点
        dataSet.setCircleColor(lineColor);
        // The outer radius is 6 and the white hole is 4, so each point is drawn as a colored ring
        // 2 units thick.
        dataSet.setCircleHoleRadius(innnerCircleRadius);
        dataSet.setCircleColorHole(Color.WHITE);
        dataSet.setDrawValues(false);
        dataSet.setForm(Legend.LegendForm.CIRCLE);


        // Replaces the lineColor highlight set above, so the last call decides the highlight
        // color.
        dataSet.setHighLightColor(highLightColor);
        dataSet.setHighlightLineWidth(highLightLineWidth);
    }

    /**
     * Y 轴上 数值  -->  转为 xx w
     */
    public class WanValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The value is cut to an int before dividing: 25000.7 becomes 25000, then 2.5, then
            // "2.5w"; 30000 gives "3.0w".
            return ((int) value) / 10000.0f + "w";
        }
    }

    /**
     * x 轴上 提示词  -->  转为 xx 月
     */
    class MonthAxisFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast binds before %, so 13.0 gives 1 and 12 or 24 give 0, which becomes 12.
            int i = (int) value % 12;
            if (i == 0) {
                i += 12;
            }
            return i + " 月";
        }
    }

    class PriceLineStyler extends AxisConfigurator {

        public PriceLineStyler(Chart chart) {
            super(chart);
        }

        @Override
        protected void configureXAxis() {
            XAxis xAxis = DRPriceLineChart.this.getXAxis();
            xAxis.setTextColor(axisColor);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new MonthAxisFormatter());
            xAxis.setDrawAxisLine(false);
            // A non-forced count; setChartData later replaces it with the number of x values minus
            // one.
            xAxis.setLabelCount(xLabelCount, false);
            xAxis.setYOffset(yOffset);
            xAxis.setDrawGridLines(false);
        }

        @Override
        protected void configureYAxes() {
            YAxis mAxisLeft = DRPriceLineChart.this.getAxisLeft();
            mAxisLeft.setGridColor(gridLineColor);
            mAxisLeft.setTextColor(axisColor);
            mAxisLeft.setEnabled(true);
            mAxisLeft.removeAllLimitLines();
            // Forcing the count makes exactly six labels spread evenly from the axis minimum to
            // the axis maximum.
            mAxisLeft.setLabelCount(yLabelCount, true);
            mAxisLeft.setValueFormatter(new WanValueFormatter());
            // Dash length and gap are both dashedWidth passed through DisplayUtils.dip2px, with
            // phase 0.
            mAxisLeft.enableGridDashedLine(DisplayUtils.dip2px(DRPriceLineChart.this.getContext(), dashedWidth), DisplayUtils.dip2px(DRPriceLineChart.this.getContext(), dashedWidth), 0f);
            mAxisLeft.setDrawAxisLine(false);
            mAxisLeft.setXOffset(xOffset);

            YAxis mAxisRight = DRPriceLineChart.this.getAxisRight();
            mAxisRight.setGridColor(gridLineColor);
            mAxisRight.setTextColor(axisColor);
            mAxisRight.setEnabled(true);
            mAxisRight.removeAllLimitLines();
            mAxisRight.setLabelCount(yLabelCount, true);
            mAxisRight.setValueFormatter(new WanValueFormatter());
            mAxisRight.enableGridDashedLine(DisplayUtils.dip2px(DRPriceLineChart.this.getContext(), dashedWidth), DisplayUtils.dip2px(DRPriceLineChart.this.getContext(), dashedWidth), 0f);
            mAxisRight.setDrawAxisLine(false);
            mAxisRight.setXOffset(xOffset);

        }

        @Override
        public void configureLegend() {
            Legend legend = DRPriceLineChart.this.getLegend();
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setYOffset(yLegendOffset);
        }

        @Override
        public void configureExtras() {

        }
    }
}
