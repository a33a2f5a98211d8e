/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.XAxisRendererRadarChart),
 * written from this project's calls: the x axis renderer of the radar chart, which keeps its chart.
 * The plain radar chart draws no web, so this renderer draws nothing. Drawing is plain. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererRadarChart extends XAxisRenderer {

    protected RadarChart mChart;

    public XAxisRendererRadarChart(ViewPortHandler viewPortHandler, XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis, null);
        mChart = chart;
    }

    /**
     * MPAndroidChart draws each label round the web; here none.
     */
    @Override
    public void renderAxisLabels(Canvas c) {
    }

    @Override
    public void renderGridLines(Canvas c) {
    }

    @Override
    public void renderAxisLine(Canvas c) {
    }
}
