/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.Chart), written from this
 * project's calls: a view that holds its data, x axis, legend, description, renderer, marker and
 * highlighted values; a tap highlights the nearest value and the marker is drawn there. Drawing is
 * plain. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData = null;

    protected boolean mHighLightPerTapEnabled = true;

    protected XAxis mXAxis;

    protected boolean mTouchEnabled = true;

    protected Description mDescription;

    protected Legend mLegend;

    protected LegendRenderer mLegendRenderer;

    protected DataRenderer mRenderer;

    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();

    protected ChartAnimator mAnimator;

    private float mExtraTopOffset = 0.f,
            mExtraRightOffset = 0.f,
            mExtraBottomOffset = 0.f,
            mExtraLeftOffset = 0.f;

    /**
     * the values that are highlighted, null or empty when none is
     */
    protected Highlight[] mIndicesToHighlight;

    protected boolean mDrawMarkers = true;

    protected IMarker mMarker;

    private boolean mUnbind = false;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);

        mAnimator = new ChartAnimator();

        mDescription = new Description();
        mLegend = new Legend();

        mLegendRenderer = new LegendRenderer(mViewPortHandler, mLegend);

        mXAxis = new XAxis();
    }

    /**
     * Sets the data and works out the axes and offsets for it.
     */
    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Removes the data and the highlights.
     */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public abstract void notifyDataSetChanged();

    protected abstract void calculateOffsets();

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        this.mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighLightPerTapEnabled;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    /**
     * Only stored: MPAndroidChart unbinds drawables on detach when this is on, but this stub does
     * not.
     */
    public void setUnbindEnabled(boolean enabled) {
        this.mUnbind = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /**
     * Highlights the value at x (nearest to y) in the data set of the given index.
     */
    public void highlightValue(float x, float y, int dataSetIndex) {
        highlightValue(new Highlight(x, y, dataSetIndex));
    }

    /**
     * Highlights the given value; null removes the highlight.
     */
    public void highlightValue(Highlight high) {
        // The highlight is kept even when it matches no entry, and no value-selected listener is
        // told; MPAndroidChart drops such a highlight.
        if (high == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        invalidate();
    }

    /**
     * The value nearest to the touch point; charts without axes have none.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // PieChart keeps this, so a tap on a pie clears its highlight; MPAndroidChart finds the
        // slice under the tap.
        return null;
    }

    /**
     * A tap highlights the value nearest to it when touch and tap highlighting are on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!mTouchEnabled || mData == null) {
            return handled;
        }
        // Every lift of a finger, even after a drag, highlights, and a second tap keeps the
        // highlight; MPAndroidChart takes single taps only and clears it on a repeat tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
        }
        return true;
    }

    /**
     * The description holds no text in the stand-in, so nothing is drawn.
     */
    protected void drawDescription(Canvas c) {
    }

    /**
     * Draws the marker at every highlighted value, with the entry it stands for.
     */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            if (set == null) {
                continue;
            }
            Entry e = set.getEntryForXValue(highlight.getX(), highlight.getY());
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(highlight);
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    /**
     * Where the renderer drew the highlighted value.
     */
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{high.getDrawX(), high.getDrawY()};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
        }
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(left, top, right, bottom);
        }
    }
}
