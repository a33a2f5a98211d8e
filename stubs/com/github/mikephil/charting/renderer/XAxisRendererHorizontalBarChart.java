/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart),
 * written from this project's calls: the x axis of the horizontal bar chart runs upwards; its labels
 * stand left of the content (BOTTOM), right of it (TOP) or on both sides. Drawing is plain. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererHorizontalBarChart extends XAxisRenderer {

    protected BarChart mChart;

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis,
                                           Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        this.mChart = chart;
    }

    /**
     * The pixel y of the x value.
     */
    protected float pixelY(float value) {
        float[] pts = new float[]{value, 0f};
        mTrans.pointValuesToPixel(pts);
        return pts[1];
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        // Only the enabled flag is checked, unlike the library, which also skips the labels when
        // label drawing is off. The inside positions draw no labels here, though the library draws
        // them inside the content.
        if (!mXAxis.isEnabled()) {
            return;
        }
        XAxisPosition position = mXAxis.getPosition();
        if (position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentLeft() - mXAxis.getXOffset(), new MPPointF(1.0f, 0.5f));
        }
        if (position == XAxisPosition.TOP || position == XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentRight() + mXAxis.getXOffset(), new MPPointF(0.0f, 0.5f));
        }
    }

    /**
     * Draws the label of every label value on the line at pixel x pos.
     */
    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            // Labels are never rotated, unlike the library, which uses the axis' label rotation
            // angle.
            drawLabel(c, mXAxis.getFormattedLabel(i), pos, pixelY(mXAxis.mEntries[i]), anchor, 0f);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        setupGridPaint();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float y = pixelY(mXAxis.mEntries[i]);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        XAxisPosition position = mXAxis.getPosition();
        if (position == XAxisPosition.TOP || position == XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
        if (position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }
}
