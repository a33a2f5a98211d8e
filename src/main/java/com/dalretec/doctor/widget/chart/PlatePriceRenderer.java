/*
 * Draws the plate price trend chart using MPAndroidChart's LineChartRenderer unchanged, adding
 * only this constructor.
 */
package com.dalretec.doctor.widget.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 板块价格走势图的绘制
 */
public class PlatePriceRenderer extends LineChartRenderer {

    public PlatePriceRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
