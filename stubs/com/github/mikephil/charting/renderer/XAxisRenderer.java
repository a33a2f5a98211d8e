/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.XAxisRenderer), written from
 * this project's calls: draws the x axis labels (as the axis' formatter gives them), vertical grid
 * lines and the axis line at the bottom or top of the content. Drawing is plain. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        this.mXAxis = xAxis;
    }

    /**
     * The pixel x of the x value.
     */
    protected float pixelX(float value) {
        float[] pts = new float[]{value, 0f};
        mTrans.pointValuesToPixel(pts);
        return pts[0];
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        // Ignores whether labels are turned off; MPAndroidChart also checks isDrawLabelsEnabled.
        if (!mXAxis.isEnabled()) {
            return;
        }
        // TOP_INSIDE and BOTTOM_INSIDE draw no labels here; MPAndroidChart draws them inside the
        // content.
        XAxisPosition position = mXAxis.getPosition();
        if (position == XAxisPosition.TOP || position == XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset(), new MPPointF(0.5f, 1.0f));
        }
        if (position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(), new MPPointF(0.5f, 0.0f));
        }
    }

    /**
     * Draws the label of every label value on the line at pixel y pos.
     */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            drawLabel(c, mXAxis.getFormattedLabel(i), pixelX(mXAxis.mEntries[i]), pos, anchor, 0f);
        }
    }

    /**
     * Draws one label at (x, y); the anchor tells which point of the text stands there (0 left or
     * top, 0.5 centre, 1 right or bottom). The plain drawing does not rotate labels.
     */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        if (anchor.x == 0f) {
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        } else if (anchor.x == 1f) {
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        }
        float baseline = y + mXAxis.getTextSize() * (1f - anchor.y);
        c.drawText(formattedLabel, x, baseline, mAxisLabelPaint);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        setupGridPaint();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = pixelX(mXAxis.mEntries[i]);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        // The inside positions draw no axis line here, unlike MPAndroidChart.
        XAxisPosition position = mXAxis.getPosition();
        if (position == XAxisPosition.TOP || position == XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }
        if (position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    /**
     * The stand-in axes hold no limit lines, so there is nothing to draw.
     */
    @Override
    public void renderLimitLines(Canvas c) {
    }
}
