/*
 * Draws horizontal bar charts using MPAndroidChart's HorizontalBarChartRenderer as it is, adding
 * only this constructor.
 */
package com.dalretec.doctor.widget.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 横向柱状图的绘制
 */
public class DRHorizontalBarChartRenderer extends HorizontalBarChartRenderer {

    public DRHorizontalBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
