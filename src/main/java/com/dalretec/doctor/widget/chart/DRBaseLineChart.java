/*
 * A line chart view that draws line data through the bar/line base chart, using its own draw pass.
 * onDraw paints layers in a fixed order, so later layers cover earlier ones. When a
 * PlateXAxisRenderer is installed, it is also asked to label the first highlighted x value.
 * getLineData exposes the data to line renderers, and detaching from the window releases the line
 * renderer's bitmap.
 */
package com.dalretec.doctor.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class DRBaseLineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public DRBaseLineChart(Context context) {
        this(context, null);
    }

    public DRBaseLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRBaseLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    public LineData getLineData() {
        // Line renderers read the data through this provider method, so it hands back the same
        // object setData stored.
        return mData;
    }

    @Override
    protected void onDetachedFromWindow() {
        // releases the bitmap in the renderer
        if (mRenderer != null && mRenderer instanceof LineChartRenderer) {
            ((LineChartRenderer) mRenderer).releaseBitmap();
        }
        super.onDetachedFromWindow();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // With no data or no renderer nothing is drawn at all, because the base chart's own onDraw
        // is not called here.
        if (mData == null || mRenderer == null) return;

        // Offsets and axis ranges are computed before any rendering, because the renderers below
        // map values to pixels through them.
        calculateOffsets();

        drawGridBackground(canvas);

        if (mAxisLeft.isEnabled()) {
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        }

        if (mAxisRight.isEnabled()) {
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        }

        if (mXAxis.isEnabled()) {
            // The x axis is always computed as not inverted, whatever its settings.
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        }

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);

        // Auto-scaling runs after the axis lines but before grid lines, data and labels are drawn.
        if (mAutoScaleMinMaxEnabled) {
            autoScale();
        }

        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        if (mXAxis.isDrawLimitLinesBehindDataEnabled())
            mXAxisRenderer.renderLimitLines(canvas);

        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererLeft.renderLimitLines(canvas);

        if (mAxisRight.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererRight.renderLimitLines(canvas);

        mRenderer.drawData(canvas);

        mRenderer.drawExtras(canvas);

        // highlights are clipped to the content rect
        int clipRestoreCount1 = canvas.save();
        canvas.clipRect(this.mViewPortHandler.getContentRect());
        // Highlights are drawn after the data and extras so they sit on top of the lines.
        if (valuesToHighlight()){
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(clipRestoreCount1);

        // if not set above
        if (!mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }

        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        // Only the first highlight's x value gets the extra label, even when several entries are
        // highlighted; the valuesToHighlight check guards the read of index 0.
        if (valuesToHighlight() && mXAxisRenderer instanceof PlateXAxisRenderer) {
            ((PlateXAxisRenderer) mXAxisRenderer).drawHighlightLabel(canvas, mIndicesToHighlight[0].getX());
        }

        // Value labels come after the axis labels; when clipping is enabled they are cut at the
        // content rect so they do not spill over the axes.
        if (isClipValuesToContentEnabled()) {
            int clipRestoreCount = canvas.save();
            canvas.clipRect(this.mViewPortHandler.getContentRect());
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(clipRestoreCount);
        } else {
            mRenderer.drawValues(canvas);
        }

        // Legend, description and markers come last, so a marker is painted above everything else.
        mLegendRenderer.renderLegend(canvas);

        drawDescription(canvas);

        drawMarkers(canvas);

    }

}
