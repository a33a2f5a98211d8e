/*
 * Passes the bar data provider, animator and view port handler to the MPAndroidChart bar renderer
 * and adds nothing, so bars are drawn exactly as the library draws them.
 */
package com.dalretec.doctor.widget.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 成交、挂牌数量柱状图的绘制
 */
public class VerticalBarRenderer extends BarChartRenderer {

    public VerticalBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
