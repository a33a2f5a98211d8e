/*
 * X-axis renderer for horizontal bar charts: labels on the left use the axis formatter as usual,
 * while labels on the right are taken from the formatter's formatRightValue, as long as the
 * formatter is a DRHorizontalBarChart.XValueFormatter.
 */
package com.dalretec.doctor.widget.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 横向柱状图的X轴：左侧标签为类别名，右侧标签为对应的套数（XValueFormatter.formatRightValue）。
 */
public class DRHorizontalXAxisRenderer extends XAxisRendererHorizontalBarChart {

    public DRHorizontalXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, DRHorizontalBarChart chart) {
        super(viewPortHandler, xAxis, trans, chart);
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        // anchor.x 为 0 时标签画在图表右侧
        if (anchor.x == 0f && formatter instanceof DRHorizontalBarChart.XValueFormatter) {
            DRHorizontalBarChart.XValueFormatter xValueFormatter = (DRHorizontalBarChart.XValueFormatter) formatter;
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                // In a horizontal bar chart the X values run vertically, so (value, 0) is mapped
                // to pixels and only pts[1], the vertical position, is used.
                float[] pts = new float[]{mXAxis.mEntries[i], 0f};
                mTrans.pointValuesToPixel(pts);
                // pos is the horizontal pixel the caller picked for this side, and 0f means the
                // text is not rotated.
                drawLabel(c, xValueFormatter.formatRightValue(mXAxis.mEntries[i]), pos, pts[1], anchor, 0f);
            }
        } else {
            super.drawLabels(c, pos, anchor);
        }
    }
}
