/*
 * Draws pie charts using MPAndroidChart's PieChartRenderer as it is, with no extra drawing.
 */
package com.dalretec.doctor.widget.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 饼图的绘制
 */
public class DRPieChartRenderer extends PieChartRenderer {

    public DRPieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
