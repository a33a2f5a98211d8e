/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.AxisRenderer), written from
 * this project's calls: works out an axis' label values from its range and label count and draws
 * its labels, grid and axis line. Drawing is plain. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {

    protected AxisBase mAxis;

    protected Transformer mTrans;

    protected Paint mGridPaint;

    protected Paint mAxisLabelPaint;

    protected Paint mAxisLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        this.mTrans = trans;
        this.mAxis = axis;

        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);

        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /**
     * Works out the label values of the axis for the range min..max.
     */
    public void computeAxis(float min, float max, boolean inverted) {
        // The inverted flag is ignored and min..max is used whole; MPAndroidChart narrows it to
        // the visible range when zoomed.
        computeAxisValues(Math.min(min, max), Math.max(min, max));
    }

    /**
     * With forced labels, the label count values are spread evenly from min to max. Otherwise the
     * step is the range over the label count rounded to one significant digit, and the labels are
     * the multiples of the step between min and max; e.g. 0.6..6.4 with 6 labels gives 1, 2 .. 6.
     */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);

        if (labelCount == 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }

        float[] entries;
        if (mAxis.isForceLabelsEnabled()) {
            float step = (float) range / (labelCount - 1);
            entries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                entries[i] = min + i * step;
            }
        } else {
            // Neither granularity nor centred labels apply here, unlike MPAndroidChart.
            double rawInterval = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(rawInterval)));
            double interval = Math.round(rawInterval / magnitude) * magnitude;
            if (interval == 0) {
                interval = magnitude;
            }
            double first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            int n = last >= first ? (int) Math.round((last - first) / interval) + 1 : 0;
            entries = new float[n];
            for (int i = 0; i < n; i++) {
                entries[i] = (float) (first + i * interval);
            }
        }
        mAxis.mEntries = entries;
        mAxis.mEntryCount = entries.length;
    }

    protected void setupGridPaint() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mAxis.getGridDashPathEffect());
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderLimitLines(Canvas c);
}
