/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.RadarChart), written from this
 * project's calls: a chart with a radar x axis renderer. Nothing in the project gives it data; the
 * plain radar chart draws no web. Drawing is plain. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;

public class RadarChart extends Chart<ChartData<IDataSet<Entry>>> {

    protected XAxisRendererRadarChart mXAxisRenderer;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        // Only an x axis renderer is made; MPAndroidChart also creates a y axis and a radar
        // renderer.
        mXAxisRenderer = new XAxisRendererRadarChart(mViewPortHandler, mXAxis, this);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calculateOffsets();
    }

    @Override
    public void calculateOffsets() {
        mViewPortHandler.restrainViewPort(getExtraLeftOffset(), getExtraTopOffset(), getExtraRightOffset(), getExtraBottomOffset());
    }
}
