/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.PieChartRenderer), written
 * from this project's calls: draws the slices as plain arcs, each slice's value text as its data
 * set's value formatter gives it, the hole and the centre text. Drawing is plain. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;

    protected Paint mHolePaint;

    private Paint mCenterTextPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;

        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);

        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getPaintCenterText() {
        return mCenterTextPaint;
    }

    private float radius() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
    }

    private float sum(IPieDataSet set) {
        float total = 0f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            total += Math.abs(set.getEntryForIndex(j).getValue());
        }
        return total;
    }

    @Override
    public void drawData(Canvas c) {
        PieData pieData = mChart.getData();
        if (pieData == null || pieData.getDataSet() == null) {
            return;
        }
        IPieDataSet set = pieData.getDataSet();
        float total = sum(set);
        if (total == 0f) {
            return;
        }
        float centerX = mViewPortHandler.getContentRect().centerX();
        float centerY = mViewPortHandler.getContentRect().centerY();
        float radius = radius();
        RectF circleBox = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Slices always start at 270 degrees (the top), unlike the library, which starts at the
        // chart's rotation angle (270 by default) and applies slice spacing and the animator's
        // phase.
        float angle = 270f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < set.getEntryCount(); j++) {
            float sweep = Math.abs(set.getEntryForIndex(j).getValue()) / total * 360f;
            mRenderPaint.setColor(set.getColor(j));
            c.drawArc(circleBox, angle, sweep, true, mRenderPaint);
            angle += sweep;
        }
    }

    /**
     * Each slice's text stands at the middle angle of the slice, inside it or just outside the
     * circle as the data set's value position says.
     */
    @Override
    public void drawValues(Canvas c) {
        PieData pieData = mChart.getData();
        if (pieData == null || pieData.getDataSet() == null) {
            return;
        }
        IPieDataSet set = pieData.getDataSet();
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        float total = sum(set);
        if (total == 0f) {
            return;
        }
        float centerX = mViewPortHandler.getContentRect().centerX();
        float centerY = mViewPortHandler.getContentRect().centerY();
        float radius = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? radius() * 1.15f : radius() * 0.75f;
        IValueFormatter formatter = set.getValueFormatter();
        float angle = 270f;
        mValuePaint.setTextSize(set.getValueTextSize());
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry entry = set.getEntryForIndex(j);
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            // Draws no entry labels, unlike the library, which can draw them beside the values.
            String text = formatter == null ? String.valueOf(entry.getValue())
                    : formatter.getFormattedValue(entry.getValue(), entry, 0, mViewPortHandler);
            mValuePaint.setColor(set.getValueTextColor(j));
            c.drawText(text, centerX + (float) (radius * Math.cos(middle)), centerY + (float) (radius * Math.sin(middle)), mValuePaint);
            angle += sweep;
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        float centerX = mViewPortHandler.getContentRect().centerX();
        float centerY = mViewPortHandler.getContentRect().centerY();
        if (mChart.isDrawHoleEnabled()) {
            // Draws only the hole, unlike the library, which can also draw a transparent circle
            // around it.
            c.drawCircle(centerX, centerY, radius() * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        CharSequence centerText = mChart.getCenterText();
        if (centerText != null && centerText.length() > 0) {
            String[] lines = centerText.toString().split("\n");
            float lineHeight = mCenterTextPaint.getTextSize();
            float y = centerY - lineHeight * (lines.length - 1) / 2f;
            for (String line : lines) {
                c.drawText(line, centerX, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    /**
     * Leaves highlighted slices as they are, unlike the library, which draws them larger by the
     * selection shift.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
