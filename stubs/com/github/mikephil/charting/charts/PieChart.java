/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.PieChart), written from this
 * project's calls: a chart that shows pie data as slices around a hole with a centre text. Drawing
 * is plain. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.renderer.PieChartRenderer;

/**
 * Draws pie data through its renderer and keeps the hole, centre text and label settings; a tap
 * finds no value to highlight here, since the base class returns none, unlike MPAndroidChart,
 * where a tap selects the slice under it.
 */
public class PieChart extends Chart<PieData> {

    private boolean mDrawEntryLabels = true;

    private boolean mDrawHole = true;

    private CharSequence mCenterText = "";

    /**
     * the hole's radius in percent of the pie's radius
     */
    protected float mHoleRadiusPercent = 50f;

    protected float mTransparentCircleRadiusPercent = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mData == null || mRenderer == null) {
            return;
        }

        mRenderer.drawData(canvas);

        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }

        mRenderer.drawExtras(canvas);

        mRenderer.drawValues(canvas);

        mLegendRenderer.renderLegend(canvas);

        drawDescription(canvas);

        drawMarkers(canvas);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calculateOffsets();
    }

    /**
     * The pie lies inside the extra offsets.
     */
    @Override
    public void calculateOffsets() {
        mViewPortHandler.restrainViewPort(getExtraLeftOffset(), getExtraTopOffset(), getExtraRightOffset(), getExtraBottomOffset());
    }

    public void setCenterText(CharSequence text) {
        if (text == null) {
            mCenterText = "";
        } else {
            mCenterText = text;
        }
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextColor(int color) {
        ((PieChartRenderer) mRenderer).getPaintCenterText().setColor(color);
    }

    public void setCenterTextSize(float size) {
        ((PieChartRenderer) mRenderer).getPaintCenterText().setTextSize(size);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleRadius(final float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(final float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }
}
