/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.BarChartRenderer), written
 * from this project's calls: draws each bar entry as a plain rect from zero to its value, in its
 * data set's colour. Drawing is plain. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
    }

    /**
     * The corners of a bar in pixels: [left, top, right, bottom] in values (x - width / 2, y,
     * x + width / 2, 0) turned into pixels.
     */
    protected float[] barPixels(BarEntry e, float barWidth) {
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float[] pts = new float[]{e.getX() - barWidth / 2f, e.getY(), e.getX() + barWidth / 2f, 0f};
        trans.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : barData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                float[] pts = barPixels(set.getEntryForIndex(j), barData.getBarWidth());
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]),
                        Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]), mRenderPaint);
            }
        }
    }

    /**
     * Draws no value text, unlike MPAndroidChart, which writes each bar's value when the set
     * enables it.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /**
     * Marks where a highlighted bar is drawn (the middle of its value end) for the marker.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) {
                continue;
            }
            // Only the marker position is set; MPAndroidChart also paints a highlight over the
            // bar.
            Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
            float[] pts = new float[]{e.getX(), e.getY()};
            trans.pointValuesToPixel(pts);
            high.setDraw(pts[0], pts[1]);
        }
    }
}
