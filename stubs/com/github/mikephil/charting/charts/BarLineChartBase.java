/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.BarLineChartBase), written
 * from this project's calls: a chart with an x axis and left and right y axes, their renderers and
 * value-to-pixel transformers, and the gesture switches. Drawing is plain. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Holds the two y axes with their renderers and transformers, recomputes axis ranges and offsets
 * from the data on each data change, and draws axes, grid, clipped data, labels, legend and
 * markers in a fixed order each frame.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {

    protected boolean mAutoScaleMinMaxEnabled = false;

    protected boolean mPinchZoomEnabled = false;

    protected boolean mDoubleTapToZoomEnabled = true;

    /**
     * The drag and scale switches are only stored and nothing here reads them, so the chart
     * neither pans nor zooms, unlike MPAndroidChart, whose touch listener does both when they are
     * on.
     */
    private boolean mDragEnabled = true;

    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;

    protected Paint mGridBackgroundPaint;

    protected boolean mDrawGridBackground = false;

    protected boolean mClipValuesToContent = false;

    protected YAxis mAxisLeft;

    protected YAxis mAxisRight;

    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;

    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;

    protected XAxisRenderer mXAxisRenderer;

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();

        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);

        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);

        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);

        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);

        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mData == null) {
            return;
        }

        calculateOffsets();

        drawGridBackground(canvas);

        if (mAutoScaleMinMaxEnabled) {
            autoScale();
        }

        if (mAxisLeft.isEnabled()) {
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        }
        if (mAxisRight.isEnabled()) {
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        }
        if (mXAxis.isEnabled()) {
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        }

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);

        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        if (mRenderer != null) {
            int clipRestoreCount = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
            canvas.restoreToCount(clipRestoreCount);
            mRenderer.drawExtras(canvas);
        }

        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);

        if (mRenderer != null) {
            mRenderer.drawValues(canvas);
        }

        mLegendRenderer.renderLegend(canvas);

        drawDescription(canvas);

        drawMarkers(canvas);
    }

    /**
     * Hands the axis ranges to the transformers.
     */
    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }

        calcMinMax();

        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);

        calculateOffsets();
    }

    /**
     * Takes the axis ranges from the data; ranges set on an axis are kept.
     */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes take the range of all data sets together, unlike MPAndroidChart, which gives
        // each axis only the range of the data sets bound to it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /**
     * Works the axis ranges out again from the data.
     */
    protected void autoScale() {
        calcMinMax();
        calculateOffsets();
    }

    /**
     * The content lies inside the extra offsets plus the room the enabled axes' labels take: the
     * y labels' width beside it, the x labels' height below or above it.
     */
    @Override
    public void calculateOffsets() {
        float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;

        if (mAxisLeft.isEnabled()) {
            offsetLeft += labelWidth(mAxisLeft, mAxisRendererLeft.getPaintAxisLabels()) + mAxisLeft.getXOffset();
        }
        if (mAxisRight.isEnabled()) {
            offsetRight += labelWidth(mAxisRight, mAxisRendererRight.getPaintAxisLabels()) + mAxisRight.getXOffset();
        }
        if (mXAxis.isEnabled()) {
            float xLabelHeight = mXAxis.getTextSize() + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxisPosition.BOTH_SIDED) {
                offsetBottom += xLabelHeight;
            }
            if (mXAxis.getPosition() == XAxisPosition.TOP || mXAxis.getPosition() == XAxisPosition.BOTH_SIDED) {
                offsetTop += xLabelHeight;
            }
        }

        // No minimum offset and no room for the legend is added here, unlike MPAndroidChart, which
        // also reserves legend space and keeps the content at least its minimum offset from each
        // edge.
        mViewPortHandler.restrainViewPort(
                offsetLeft + getExtraLeftOffset(),
                offsetTop + getExtraTopOffset(),
                offsetRight + getExtraRightOffset(),
                offsetBottom + getExtraBottomOffset());

        prepareValuePxMatrix();
    }

    /**
     * The width of the widest label of the axis, in the given paint.
     */
    protected float labelWidth(com.github.mikephil.charting.components.AxisBase axis, Paint paint) {
        paint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(i)));
        }
        return width;
    }

    protected void drawGridBackground(Canvas c) {
        if (mDrawGridBackground) {
            c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
    }

    @Override
    public Transformer getTransformer(AxisDependency which) {
        if (which == AxisDependency.LEFT) {
            return mLeftAxisTransformer;
        } else {
            return mRightAxisTransformer;
        }
    }

    /**
     * The entry nearest to the touch point over all data sets: nearest in x first, then in y.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float[] pts = new float[]{x, y};
        // Every touch is converted with the left axis transformer, whatever axis a data set uses,
        // and no distance limit applies, so a tap anywhere highlights some value; MPAndroidChart
        // uses each set's own axis and ignores taps beyond its maximum highlight distance.
        mLeftAxisTransformer.pixelsToValue(pts);
        Highlight nearest = null;
        float nearestDx = Float.MAX_VALUE;
        float nearestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(pts[0], pts[1]);
            if (e == null) {
                continue;
            }
            float dx = Math.abs(e.getX() - pts[0]);
            float dy = Math.abs(e.getY() - pts[1]);
            if (dx < nearestDx || (dx == nearestDx && dy < nearestDy)) {
                nearest = new Highlight(e.getX(), e.getY(), i);
                nearestDx = dx;
                nearestDy = dy;
            }
        }
        return nearest;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
        this.mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isClipValuesToContentEnabled() {
        return mClipValuesToContent;
    }
}
