/*
 * Radar chart that keeps a list of label drawable ids and, after the library's init, swaps in a
 * RadarXAxisRenderer that is given a reference to this chart.
 */
package com.dalretec.doctor.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

public class DRRadarChart extends RadarChart{

    private List<Integer> labelDrawables;

    public DRRadarChart(Context context) {
        this(context, null);
    }

    public DRRadarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRRadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // MPAndroidChart calls init() from the Chart constructor, so this override runs before
        // this class's own constructor body.
        super.init();

        // Set after super.init() so the library's default x-axis renderer is replaced rather than
        // reassigned afterwards.
        mXAxisRenderer = new RadarXAxisRenderer(mViewPortHandler, mXAxis, this);

    }

    public List<Integer> getLabelDrawables() {
        return labelDrawables;
    }

    public void setLabelDrawables(List<Integer> labelDrawables) {
        this.labelDrawables = labelDrawables;
    }
}
