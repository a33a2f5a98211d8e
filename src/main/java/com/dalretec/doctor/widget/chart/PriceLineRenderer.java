/*
 * Draws line datasets as straight segments between neighbouring entries, replacing the library's
 * own line drawing. A segment is dashed when the entry it ends at has data equal to the Integer 1,
 * which marks a forecast point, and solid otherwise.
 */
package com.dalretec.doctor.widget.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 价格走势折线图的绘制：点的 data 为 1 表示预测值，连到预测点的线段画成虚线。
 */
public class PriceLineRenderer extends LineChartRenderer {

    /**
     * The dash is 10 pixels drawn, 10 pixels gap, starting with no phase shift.
     */
    private DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10f, 10f}, 0f);

    public PriceLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        // Every dataset is mapped through the left axis transformer, whichever axis it depends on.
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        // Starting at index 1 draws one segment per pair of neighbours, so a dataset with fewer
        // than two entries draws nothing.
        for (int i = 1; i < dataSet.getEntryCount(); i++) {
            Entry from = dataSet.getEntryForIndex(i - 1);
            Entry to = dataSet.getEntryForIndex(i);
            float[] pts = new float[]{from.getX(), from.getY(), to.getX(), to.getY()};
            trans.pointValuesToPixel(pts);
            // Only an Integer equal to 1 counts, so null data or a Long 1 draws solid; with data
            // [null, null, 1, 1], segment 1 to 2 is solid and 2 to 3 and 3 to 4 are dashed.
            mRenderPaint.setPathEffect(Integer.valueOf(1).equals(to.getData()) ? dashPathEffect : null);
            c.drawLine(pts[0], pts[1], pts[2], pts[3], mRenderPaint);
        }
        // The effect is cleared because mRenderPaint is shared with the base renderer's other
        // drawing, which would otherwise come out dashed.
        mRenderPaint.setPathEffect(null);
    }
}
