/*
 * X-axis renderer that can also draw one extra label for a highlighted point, centred under that
 * point just below the chart's content area.
 */
package com.dalretec.doctor.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 板块价格走势图的X轴：在X轴下方画出高亮点所在月份的标签。
 */
public class PlateXAxisRenderer extends XAxisRenderer {

    public PlateXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * @param x 高亮点的x值，标签文字由X轴的formatter给出
     */
    public void drawHighlightLabel(Canvas c, float x) {
        float[] pts = new float[]{x, 0f};
        // Only the converted horizontal pixel, pts[0], is used, and the Y value 0 is just a
        // placeholder for the transform.
        mTrans.pointValuesToPixel(pts);

        // The shared label paint is set up again here because the regular axis-label drawing also
        // changes its colour, size and alignment.
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Adding the text size to the bottom edge and Y offset places the baseline one text height
        // below, so the text hangs under the axis.
        c.drawText(mXAxis.getValueFormatter().getFormattedValue(x, mXAxis), pts[0],
                mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mXAxis.getTextSize(), mAxisLabelPaint);
    }
}
