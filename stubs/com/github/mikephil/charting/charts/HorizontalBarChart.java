/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.HorizontalBarChart), written
 * from this project's calls: a bar chart laid sideways; x values run upwards with their labels
 * beside the content, y values run to the right. Drawing is plain. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.TransformerHorizontalBarChart;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        mLeftAxisTransformer = new TransformerHorizontalBarChart(mViewPortHandler);
        mRightAxisTransformer = new TransformerHorizontalBarChart(mViewPortHandler);

        mRenderer = new HorizontalBarChartRenderer(this, mAnimator, mViewPortHandler);

        mXAxisRenderer = new XAxisRendererHorizontalBarChart(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
    }

    /**
     * The x labels take room beside the content, the y labels below (left axis) or above (right
     * axis) it.
     */
    @Override
    public void calculateOffsets() {
        float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;

        if (mAxisLeft.isEnabled()) {
            offsetBottom += mAxisLeft.getTextSize() + mAxisLeft.getYOffset();
        }
        if (mAxisRight.isEnabled()) {
            offsetTop += mAxisRight.getTextSize() + mAxisRight.getYOffset();
        }
        if (mXAxis.isEnabled()) {
            float xLabelWidth = labelWidth(mXAxis, mXAxisRenderer.getPaintAxisLabels()) + mXAxis.getXOffset();
            if (mXAxis.getPosition() == XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxisPosition.BOTH_SIDED) {
                offsetLeft += xLabelWidth;
            }
            if (mXAxis.getPosition() == XAxisPosition.TOP || mXAxis.getPosition() == XAxisPosition.BOTH_SIDED) {
                offsetRight += xLabelWidth;
            }
        }

        mViewPortHandler.restrainViewPort(
                offsetLeft + getExtraLeftOffset(),
                offsetTop + getExtraTopOffset(),
                offsetRight + getExtraRightOffset(),
                offsetBottom + getExtraBottomOffset());

        // The inherited prepareValuePxMatrix passes the x range as x; MPAndroidChart's
        // HorizontalBarChart overrides it to pass the y axis range first.
        prepareValuePxMatrix();
    }
}
