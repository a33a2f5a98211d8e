/*
 * Hands the view port, axis and radar chart straight to the MPAndroidChart radar X-axis renderer,
 * so all label drawing is inherited unchanged.
 */
package com.dalretec.doctor.widget.chart;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 雷达图X轴标签的绘制
 */
public class RadarXAxisRenderer extends XAxisRendererRadarChart {

    public RadarXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, DRRadarChart chart) {
        super(viewPortHandler, xAxis, chart);
    }
}
