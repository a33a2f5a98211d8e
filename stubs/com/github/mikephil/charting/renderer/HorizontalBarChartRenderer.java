/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.HorizontalBarChartRenderer),
 * written from this project's calls: the bar renderer of the horizontal bar chart, whose transformer
 * lays the bars sideways. Drawing is plain. */
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalBarChartRenderer extends BarChartRenderer {

    public HorizontalBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
