/*
 * Draws the interaction-count line chart by passing the chart, animator and viewport straight to
 * MPAndroidChart's LineChartRenderer, adding no drawing of its own.
 */
package com.dalretec.doctor.widget.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 医患互动数量折线图的绘制
 */
public class AbroadLineChartRenderer extends LineChartRenderer {

    public AbroadLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
