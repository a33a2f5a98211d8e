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

        // Nothing is drawn until both data and a renderer exist.
        if (mData == null || mRenderer == null) return;

        // Offsets must be computed before any axis or data drawing, because they set the content
        // rect used below.
        calculateOffsets();

        drawGridBackground(canvas);

        if (mAxisLeft.z()) {
            mAxisRendererLeft.a(mAxisLeft.t, mAxisLeft.s, mAxisLeft.F());
        }

        if (mAxisRight.z()) {
            mAxisRendererRight.a(mAxisRight.t, mAxisRight.s, mAxisRight.F());
        }

        if (mXAxis.z()) {
            mXAxisRenderer.a(mXAxis.t, mXAxis.s, false);
        }

        mXAxisRenderer.b(canvas);
        mAxisRendererLeft.b(canvas);
        mAxisRendererRight.b(canvas);

        if (mAutoScaleMinMaxEnabled) {
            autoScale();
        }

        mXAxisRenderer.c(canvas);
        mAxisRendererLeft.c(canvas);
        mAxisRendererRight.c(canvas);

        if (mXAxis.o())
            mXAxisRenderer.d(canvas);

        if (mAxisLeft.o())
            mAxisRendererLeft.e(canvas);

        if (mAxisRight.o())
            mAxisRendererRight.e(canvas);

        mRenderer.a(canvas);

        mRenderer.c(canvas);

        // highlights are clipped to the content rect
        int clipRestoreCount1 = canvas.save();
        canvas.clipRect(this.mViewPortHandler.l());
        if (valuesToHighlight()){
            mRenderer.a(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(clipRestoreCount1);

        // if not set above
        if (!mXAxis.o()) {
            mXAxisRenderer.d(canvas);
        }
        if (!mAxisLeft.o()) {
            mAxisRendererLeft.e(canvas);
        }
        if (!mAxisRight.o()) {
            mAxisRendererRight.e(canvas);
        }

        mXAxisRenderer.a(canvas);
        mAxisRendererLeft.a(canvas);
        mAxisRendererRight.a(canvas);
        // The highlighted x value is read from the first highlight only. The label is drawn after
        // the axis labels so it sits on top.
        if (valuesToHighlight() && mXAxisRenderer instanceof PlateXAxisRenderer) {
            ((PlateXAxisRenderer) mXAxisRenderer).drawHighlightLabel(canvas, mIndicesToHighlight[0].e());
        }

        // When clipping is off, values may be drawn outside the content rect.
        if (isClipValuesToContentEnabled()) {
            int clipRestoreCount = canvas.save();
            canvas.clipRect(this.mViewPortHandler.l());
            mRenderer.b(canvas);
            canvas.restoreToCount(clipRestoreCount);
        } else {
            mRenderer.b(canvas);
        }

        mLegendRenderer.a(canvas);

        drawDescription(canvas);

        // Markers come last so they cover everything else.
        drawMarkers(canvas);

    }

}
