package com.dalretec.doctor.widget.chart.marker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Chart marker built from a data-bound layout; subclasses fill the binding in onConfigView before
 * it is measured.
 */
public abstract class AbstractChartMarker extends LinearLayout implements IMarker {

    protected Map<Integer, String> markerMap;
    protected Chart mChart;
    /**
     * View to be drawn as MarkerView
     */
    protected View mInflatedView;
    /**
     * Data binding of the inflated layout
     */
    protected ViewDataBinding binding;
    /**
     * offset for drawing-position on screen
     */
    protected MPPointF mOffset = new MPPointF();
    /**
     * temporary offset (used for drawing)
     */
    protected MPPointF mOffset2 = new MPPointF();
    protected WeakReference<Chart> mWeakChart;

    public AbstractChartMarker(Context context, Chart mChart, int layoutResource, Map<Integer, String> markerMap) {
        super(context);
        // Inflates straight into this layout, so the marker's size comes from the bound layout's
        // content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResource, this, true);
        mInflatedView = binding.getRoot();
        this.mChart = mChart;
        this.markerMap = markerMap;
    }

    // 形成配置视图
    protected abstract void onConfigView(Entry entry);

    /**
     * Sets the offset for drawing the MarkerView.
     *
     * @param mOffset
     */
    public void setOffset(MPPointF mOffset) {

        // A null offset is replaced with a zero point so later reads of x and y never fail.
        this.mOffset = mOffset;

        if (this.mOffset == null) {
            this.mOffset = new MPPointF();
        }
    }

    /**
     * Sets the offset for drawing the MarkerView.
     *
     * @param offsetX
     * @param offsetY
     */
    public void setOffset(float offsetX, float offsetY) {
        // Writes into the current offset object, so a point passed to setOffset(MPPointF) is
        // changed too.
        this.mOffset.x = offsetX;
        this.mOffset.y = offsetY;
    }

    /**
     * @return the offset necessary for the MarkerView.
     */
    public MPPointF getOffset() {
        return mOffset;
    }

    public Chart getChartView() {
        // mWeakChart is never assigned here, so this returns null unless a subclass sets it.
        return mWeakChart == null ? null : mWeakChart.get();
    }

    /**
     * Returns the shared mOffset2, clamped so the marker stays inside the chart; callers must not
     * keep the result across calls.
     */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();

        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // Left and top edges are clamped first; the right and bottom clamps only run when a chart
        // is available.
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;
        } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            // Example: chart width 500, posX 450, width 100 gives x offset 500 - 450 - 100 = -50.
            mOffset2.x = chart.getWidth() - posX - width;
        }

        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY;
        } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;
        }

        return mOffset2;
    }

    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
        //configure the MarkerView, with the entry it represents
        onConfigView(e);
        //measure with an unspecified size so the view takes its content size
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Arrange the layout with element width & height
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        // translate to the correct position and draw
        int height = mChart.getHeight();
        // Entries in the left half draw to the right of the point and entries in the right half
        // draw to its left, so the marker stays on screen. The vertical position is always the
        // chart's mid-height, whatever posY is.
        if (posX <= mChart.getWidth() * 1 / 2) {
            canvas.translate(posX + offset.x, height * 4 / 8);
        } else {
            // Uses the inflated view's width, so refreshContent must have run first.
            canvas.translate(posX - mInflatedView.getWidth() - offset.x, height * 4 / 8);
        }
        this.draw(canvas);
        canvas.restoreToCount(saveId);
    }

}
