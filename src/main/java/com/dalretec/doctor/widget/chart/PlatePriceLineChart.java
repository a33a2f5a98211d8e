/*
 * Line chart with no visible axes or legend, using PlatePriceRenderer, PlateXAxisRenderer and a
 * plate-style PriceTextMarker. setChartData sets the axis ranges, builds one dashed-highlight line
 * per y-series and replaces the marker text. setInitialHighlightItem selects a point by sending a
 * fake tap at the centre of that item's slot. If the view has no height yet, the tap is retried in
 * onLayout.
 */
package com.dalretec.doctor.widget.chart;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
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

public class PlatePriceLineChart extends DRBaseLineChart {

    private static final float dashedWidth = 4;
    private static final float yOffset = 10;
    private static final float xOffset = 10;
    private static final float defaultXOffest = 0.3f;

    /**
     * Field initializers run after the super constructor returns, so getContext() is valid here
     * and this color is ready before initBasic uses it in setBasicXAxis.
     */
    private int color00Ada9 = ContextCompat.getColor(getContext(), R.color.color_00ADA9);

    public PlatePriceLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBasic();
    }

    public PlatePriceLineChart(Context context) {
        this(context, null);
    }

    public PlatePriceLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void initBasic() {
        setUnbindEnabled(true);
        setBasicAttributes();
        // The renderers and marker are swapped only after setBasicAttributes, replacing the
        // library defaults.
        mRenderer = new PlatePriceRenderer(this, mAnimator, mViewPortHandler);
        mXAxisRenderer = new PlateXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mMarker = new PriceTextMarker(getContext(), this);
        ((PriceTextMarker) mMarker).setStyle(PriceTextMarker.PriceTextMarkerStyle.plate);
        ((PriceTextMarker) mMarker).setOffset(DisplayUtils.dip2px(getContext(), 14), 0);
    }

    private void setBasicAttributes() {
        // Adds 40 dp of extra space below the plot area.
        setExtraBottomOffset(40);
        setDrawGridBackground(false);
        setTouchEnabled(true);
        getDescription().setEnabled(false);
        setDrawMarkers(true);
        setDoubleTapToZoomEnabled(false);
        setScaleEnabled(false);

        getLegend().setEnabled(false);
        getXAxis().setEnabled(false);
        getAxisLeft().setEnabled(false);
        getAxisRight().setEnabled(false);
        getXAxis().disableGridDashedLine();
        getAxisLeft().disableGridDashedLine();
        getAxisRight().disableGridDashedLine();
        // Sets the formatter, label count and colors on the x-axis, even though it was disabled
        // above.
        setBasicXAxis(getXAxis(), 5);
    }

    public void setChartData(List<Integer> xList, int[] colors, Map<Integer, String> markerText, List<List<Integer>> yListList) {

        Range<Integer> xRange = MathUtil.calculateMinMax(Arrays.asList(xList));
        // Unlike the price chart, the y range here comes from calculateMinMax over all series.
        Range<Integer> yRange = MathUtil.calculateMinMax(yListList);
        setXAxisMinAndMax(xRange.getLower() - defaultXOffest, xRange.getUpper() + defaultXOffest);
        setYAxisMinAndMax(ChartUtils.getLineUnderPrice(yRange.getLower()), ChartUtils.getLineUpperPrice(yRange.getUpper()));

        List<List<Entry>> lineList = new ArrayList<>();
        for (List<Integer> ignored : yListList) {
            lineList.add(new ArrayList<Entry>());
        }

        for (int i = 0; i < xList.size(); i++) {
            for (int j = 0; j < yListList.size(); j++) {
                // Each y-series must have at least xList.size() values, and colors must have an
                // entry for each series.
                Entry entry = new Entry(xList.get(i), yListList.get(j).get(i));
                lineList.get(j).add(entry);
            }
        }

        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < lineList.size(); i++) {
            // An empty label is used because the legend is disabled.
            LineDataSet dataSet = new LineDataSet(lineList.get(i), "");
            setLineAttributes(dataSet, ContextCompat.getColor(getContext(), colors[i]));
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        setData(lineData);

        ((PriceTextMarker) mMarker).setMarkerMap(markerText);
        invalidate();
    }

    private void setXAxisMinAndMax(float min, float max) {
        getXAxis().setAxisMinimum(min);
        getXAxis().setAxisMaximum(max);
    }

    private void setYAxisMinAndMax(float min, float max) {
        getAxisLeft().setAxisMinimum(min);
        getAxisLeft().setAxisMaximum(max);
        getAxisRight().setAxisMinimum(min);
        getAxisRight().setAxisMaximum(max);
    }

    private void setLineAttributes(LineDataSet dataSet, int lineColor) {
        dataSet.setColor(lineColor);
        dataSet.setLineWidth(2.5f);
        dataSet.setDrawFilled(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleRadius(8f);
        dataSet.setCircleHoleRadius(6f);
        dataSet.setCircleColorHole(color00Ada9);
        dataSet.setCircleColor(lineColor);

        dataSet.setDrawValues(false);

        dataSet.setHighLightColor(-1);

        dataSet.setHighlightLineWidth(1f);
        // Dash and gap are both 4, with phase 0.
        dataSet.enableDashedHighlightLine(4f, 4f, 0f);
    }

    private void setBasicXAxis(XAxis xAxis, int xCount) {
        xAxis.setValueFormatter(new PlateMonthAxisFormatter());
        xAxis.setLabelCount(xCount, false);
        xAxis.setYOffset(20f);
        xAxis.setAxisLineColor(color00Ada9);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F0F0F0));
        xAxis.setTextSize(10f);
    }

    class PlateMonthAxisFormatter implements IAxisValueFormatter {
        public PlateMonthAxisFormatter() {
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast binds before %: 13.0 gives 1, and 12 or 24 give 0, which becomes 12.
            int i = (int) value % 12;
            if (i == 0) {
                i += 12;
            }
            return i + " 月";
        }

    }

    /**
     * -1 means no item is waiting to be highlighted.
     */
    private int initialSelectedItem = -1;
    public void setInitialHighlightItem(int index) {
        this.initialSelectedItem = index;
        // Tries right away; if the view has no height yet, it returns and onLayout retries with
        // the stored index.
        highlightSelectedItem();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-clicks the stored item after layout and then clears it, so the highlight is not
        // repeated on later layouts.
        if (initialSelectedItem >= 0) {
            highlightSelectedItem();
            initialSelectedItem = -1;
        }
    }

    private void highlightSelectedItem() {
        // A zero height means the view has not been laid out yet, so no useful tap position
        // exists.
        if (getHeight() == 0) {
            return;
        }

        // Splits the padded width evenly across the x-axis label entries. With width 1080, no
        // padding and 5 entries, each slot is 216 px wide.
        float xWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / getXAxis().mEntries.length;

        // Taps the middle of the slot: index 2 gives 216 × 2.5 = 540 px.
        float x = getPaddingLeft() + xWidth * (initialSelectedItem + 0.5f);

        fabricateClickOnView(x, getHeight() / 2);

    }

    public void fabricateClickOnView(float x, float y){
        long downTime = SystemClock.uptimeMillis();
        long eventTime = downTime + 10;
        int metaState = 0;
        // A DOWN and an UP 10 ms apart at the same point are fed to onTouchEvent, so the chart's
        // own touch handling treats them as a tap; this needs touch to be enabled, as set in
        // setBasicAttributes.
        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                downTime,
                MotionEvent.ACTION_DOWN,
                x,
                y,
                metaState
        );

        MotionEvent motionEventUp = MotionEvent.obtain(
                eventTime,
                eventTime,
                MotionEvent.ACTION_UP,
                x,
                y,
                metaState
        );

        onTouchEvent(motionEvent);
        onTouchEvent(motionEventUp);

        // Obtained events are recycled after being handled, returning them to MotionEvent's pool.
        motionEvent.recycle();
        motionEventUp.recycle();
    }
}
