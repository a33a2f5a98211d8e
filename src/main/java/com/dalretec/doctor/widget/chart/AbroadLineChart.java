/*
 * Line chart built on DRBaseLineChart that plots one or more integer series against month-like x
 * values. Construction swaps in a custom renderer and a marker bound to mMarkerMap, configures the
 * axes through AbroadAxisConfigurator and turns off zoom and drag. setChartData then takes a
 * ChartData and sets both axis ranges and the x label count. It builds one styled LineDataSet per
 * series, refills the marker labels in place, sets the data, and posts a highlight of the last
 * non-zero point of the first series. X labels read as months 1 to 12, and left-axis labels are in
 * units of 万.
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
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.Range;
import com.dalretec.doctor.widget.chart.marker.AbroadChartMarker;
import com.dalretec.doctor.widget.chart.util.ChartUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医患互动数量折线图
 */
public class AbroadLineChart extends DRBaseLineChart {
    private static float xOffset = 10f;// 左侧的label向右偏移多少
    private static float yOffset = 5f;// 底部的label向下偏移多少
    /**
     * Example: an x range of 1..6 becomes an axis from 0.7 to 6.3, so the end points do not sit on
     * the chart's edge.
     */
    private static float xAxisOffset = 0.3f; // x轴最小值、最大值两侧留出的偏移
    /**
     * Applied at configuration time only; setChartData later replaces it with the number of x
     * values minus one.
     */
    private static int xLabelCount = 5;
    private static int yLabelCount = 6;
    private static int axisColor = 0xFFDBDBDB;// 坐标轴的颜色

    private static int textColor = 0xFF474747; // 坐标轴字体的颜色

    private static float defaultLineWidth = 2f;  // 默认的线的宽度

    private static float outCircleRadius = 4f;
    private static float inCircleRadius = 2f;

    private static float highLightLineWidth = 1f;

    /**
     * This same map instance is handed to AbroadChartMarker in initBasics. setChartData must
     * therefore refill it in place with clear and putAll, not reassign it, for the marker to see
     * new labels.
     */
    public Map<Integer, String> mMarkerMap = new HashMap<>();

    public AbroadLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBasics();
    }

    public AbroadLineChart(Context context) {
        this(context, null);
    }

    public AbroadLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The renderer and marker are replaced before the axes are configured and the interaction
     * flags set. The other two constructors reach this through the three-argument one.
     */
    protected void initBasics() {
        setUnbindEnabled(true);
        mRenderer = new AbroadLineChartRenderer(this, mAnimator, mViewPortHandler);
        mMarker = new AbroadChartMarker(getContext(), this, mMarkerMap);
        //xy坐标轴的配置
        new AbroadAxisConfigurator(this).config();
        setBasics();
    }

    /**
     * Touch stays on while double-tap zoom, scaling and dragging are off, so touch is left for
     * selecting points with the marker.
     */
    public void setBasics() {
        setDrawGridBackground(false);
        setTouchEnabled(true); // 设置手势
        getDescription().setEnabled(false);// 去掉description
        setDrawMarkers(true);

        setDoubleTapToZoomEnabled(false);
        setScaleEnabled(false);
        setDragEnabled(false);
    }

    /**
     * Scans yValues from the end for the last non-zero value and highlights the point at the same
     * index in dataset 0. Example: yValues [3, 0, 5, 0] gives index 2, so xValues.get(2) with
     * value 5 is highlighted. An empty or all-zero list highlights nothing. xValues must have an
     * entry at the index that is found.
     */
    public void highlightValueLastMonth(List<Integer> xValues, List<Integer> yValues) {
        //默认高亮最后一个非零值的月份
        int targetIndex = -1;
        for (int i = yValues.size() - 1; i >= 0; i--) {
            if (yValues.get(i) != 0) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1) {
            highlightValue(xValues.get(targetIndex), yValues.get(targetIndex), 0);
        }
    }

    /**
     * 设置图表数据以及Marker的内容
     */
    public void setChartData(ChartData chartData) {
        // Axis ranges are set from the raw values before setData, so the new data is laid out
        // within them.
        Range<Integer> xRange = chartData.getXRange();
        Range<Integer> yRange = chartData.getYRange();
        setXAxisMinMax(xRange);
        setYAxisMinMax(yRange);
        setXLabelCount(chartData.xValues);

        LineData lineData = chartData.buildLineData();
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            LineDataSet set = (LineDataSet)dataSet;
            setLineAttributes(set);
        }

        // When markerLabels is null, the previous labels stay in the map.
        if (chartData.markerLabels != null) {
            mMarkerMap.clear();
            mMarkerMap.putAll(chartData.markerLabels);
        }

        setData(lineData);
        invalidate();
        try {
            // The highlight runs later on the UI thread, after setChartData returns. It always
            // reads the first series, so yValueSets must not be empty. The catch only covers the
            // post call itself, not the lambda when it runs.
            post(() -> {
                highlightValueLastMonth(chartData.xValues, chartData.yValueSets.get(0));
            });
        } catch (Exception ignored) {

        }
    }

    private void setXLabelCount(List<Integer> xValues) {
        // One label per gap between x values: six months give a count of 5.
        getXAxis().setLabelCount(xValues.size() - 1);
    }

    private void setXAxisMinMax(Range<Integer> xRange) {
        float min = xRange.getMin() - xAxisOffset;
        float max = xRange.getMax() + xAxisOffset;
        getXAxis().setAxisMinimum(min);
        getXAxis().setAxisMaximum(max);
    }

    private void setYAxisMinMax(Range<Integer> yRange) {
        // Both y axes get the same bounds, derived through ChartUtils from the smallest and
        // largest values, although configYAxis disables the right axis.
        float yMin = ChartUtils.getLineUnderPrice(yRange.getMin());
        float yMax = ChartUtils.getLineUpperPrice(yRange.getMax());
        getAxisLeft().setAxisMinimum(yMin);
        getAxisLeft().setAxisMaximum(yMax);
        getAxisRight().setAxisMinimum(yMin);
        getAxisRight().setAxisMaximum(yMax);
    }

    /**
     * setChartData calls this after buildLineData. Setting the circle colour to white here
     * replaces the per-series third colour set there, while the line, hole and highlight colours
     * stay.
     */
    public void setLineAttributes(LineDataSet lineDataSet) {
        lineDataSet.setLineWidth(defaultLineWidth);
        // 圆点设置
        lineDataSet.setDrawFilled(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCircleRadius(outCircleRadius);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(Color.WHITE);
        lineDataSet.setCircleHoleRadius(inCircleRadius);
        lineDataSet.setDrawValues(false);
        lineDataSet.setForm(Legend.LegendForm.CIRCLE);
        lineDataSet.setHighlightLineWidth(highLightLineWidth);
    }

    /**
     * x轴的值按月份显示
     */
    class MonthFormatter implements IAxisValueFormatter {

        /**
         * @param value x轴显示的值
         * @param axis  对应的轴
         * @return 值为value格式化之后应该显示的字符串
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Maps any integer x to 1 to 12, with multiples of 12 shown as 12. Example: 13 gives
            // "1 月" and 24 gives "12 月". The fraction is dropped first, so 6.3 reads as 6.
            int v = (int)value;
            int left = v % 12;
            left = left == 0 ? left + 12 : left;
            return left + " 月";
        }
    }

    public class MillionFormatter implements IAxisValueFormatter {

        /**
         * @param value the value to be formatted
         * @param axis  the axis the value belongs to
         * @return formatted string label
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The value is cut to an int before being divided by 10000 as a float. Example:
            // 25000.7 becomes 25000 and shows as "2.5万"; 0 shows as "0.0万".
            return (int)value / 10000f + "万";
        }
    }
    
    class AbroadAxisConfigurator extends AxisConfigurator {

        public AbroadAxisConfigurator(Chart chart) {
            super(chart);
        }

        @Override
        protected void configXAxis() {
            XAxis xAxis = AbroadLineChart.this.getXAxis();
            xAxis.setTextColor(textColor);// 文字的颜色
            // 设置x轴在底部
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new MonthFormatter());
            xAxis.setDrawAxisLine(false);
            // The count is not forced, and setXLabelCount replaces it once data is set.
            xAxis.setLabelCount(xLabelCount, false); // 底部label的数量
            xAxis.setYOffset(yOffset); // 底部的label向下偏移多少
            xAxis.setDrawGridLines(false);
        }

        @Override
        protected void configYAxis() {
            YAxis leftAxis = AbroadLineChart.this.getAxisLeft();
            leftAxis.setGridColor(axisColor);
            leftAxis.setTextColor(textColor);
            leftAxis.setEnabled(true);
            leftAxis.removeAllLimitLines();
            // The forced count places six labels evenly from the axis minimum to its maximum,
            // which setYAxisMinMax supplies.
            leftAxis.setLabelCount(yLabelCount, true);
            leftAxis.setValueFormatter(new MillionFormatter());
            leftAxis.setGridLineWidth(0.5f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setXOffset(xOffset); // 左侧的label向右偏移多少

            YAxis rightAxis = AbroadLineChart.this.getAxisRight();
            rightAxis.setEnabled(false);
        }

        @Override
        public void configLegend() {
            //默认无操作
        }

        @Override
        public void configDescription() {
            //默认无操作
        }
    }

    /**
     * Holds four colour resource ids. buildLineData uses them, in order, for the line, the circle
     * hole, the circle and the highlight line. Each is resolved through the application instance's
     * context.
     */
    public static class ColorModel {
        public int firstColorRes;
        public int secondColorRes;
        public int thirdColorRes;
        public int fourthColorRes;

        public ColorModel(int firstColorRes, int secondColorRes, int thirdColorRes, int fourthColorRes) {
            this.firstColorRes = firstColorRes;
            this.secondColorRes = secondColorRes;
            this.thirdColorRes = thirdColorRes;
            this.fourthColorRes = fourthColorRes;
        }

        public static int toActualColor(int colorRes) {
            return ContextCompat.getColor(DocRabApp.getInstance(), colorRes);
        }

        public int firstColor() {
            return toActualColor(firstColorRes);
        }

        public int secondColor() {
            return toActualColor(secondColorRes);
        }

        public int thirdColor() {
            return toActualColor(thirdColorRes);
        }

        public int fourthColor() {
            return toActualColor(fourthColorRes);
        }
    }

    public static class ChartData {
        public List<Integer> xValues;
        public List<List<Integer>> yValueSets;
        public List<ColorModel> colors;
        public Map<Integer, String> markerLabels;

        /**
         * xValues is passed through ChartUtils.handleNewYearMonths; the other arguments are stored
         * as given.
         */
        public ChartData(List<Integer> xValues, List<List<Integer>> yValueSets, List<ColorModel> colors, Map<Integer, String> markerLabels) {
            this.yValueSets = yValueSets;
            this.markerLabels = markerLabels;
            this.colors = colors;
            this.xValues = ChartUtils.handleNewYearMonths(xValues);
        }

        public Range<Integer> getXRange() {
            // Wraps the x list in a one-element list, so MathUtil receives the same list-of-lists
            // shape as the y series.
            return MathUtil.calculateMinMax(Arrays.asList(xValues));
        }

        public Range<Integer> getYRange() {
            // The range is taken over every series together, through
            // MathUtil.calculateMinMaxSkipZero.
            return MathUtil.calculateMinMaxSkipZero(yValueSets);
        }

        /**
         * Builds one entry list per y series, pairing each x with the value at the same index.
         * Example: xValues [10, 11, 12] and yValueSets [[1, 2, 3], [4, 5, 6]] give series 0 the
         * points (10,1), (11,2), (12,3) and series 1 the points (10,4), (11,5), (12,6). Each
         * series needs at least as many values as xValues, and colors needs one entry per series,
         * or a get call throws.
         */
        public LineData buildLineData() {
            List<List<Entry>> valuesList = new ArrayList<>();
            for (int i = 0; i < yValueSets.size(); i++) {
                valuesList.add(new ArrayList<>());
            }

            for (int i = 0; i< xValues.size(); i++) {
                for (int valuesIndex = 0; valuesIndex < yValueSets.size(); valuesIndex++) {
                    //取出对应的x和y值，转换为entry
                    Entry entry = new Entry(xValues.get(i), yValueSets.get(valuesIndex).get(i));
                    //添加到valuesList中
                    valuesList.get(valuesIndex).add(entry);
                }
            }
            // create a dataset and give it a type
            List<ILineDataSet> dataSets = new ArrayList<>();
            for (int valuesIndex = 0; valuesIndex < valuesList.size(); valuesIndex++) {
                LineDataSet lineDataSet = new LineDataSet(valuesList.get(valuesIndex), "");
                ColorModel colorModel = colors.get(valuesIndex);
                lineDataSet.setColor(colorModel.firstColor());
                lineDataSet.setCircleColorHole(colorModel.secondColor());
                lineDataSet.setCircleColor(colorModel.thirdColor());
                lineDataSet.setHighLightColor(colorModel.fourthColor());
                dataSets.add(lineDataSet);
            }
            LineData data = new LineData(dataSets);
            return data;
        }

    }
}
