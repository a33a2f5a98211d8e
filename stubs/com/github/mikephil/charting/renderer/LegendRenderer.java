/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.LegendRenderer), written from
 * this project's calls: the chart's legend renderer. The plain charts draw no legend. Drawing is
 * plain. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LegendRenderer extends Renderer {

    protected Legend mLegend;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        this.mLegend = legend;
    }

    /**
     * Draws nothing; MPAndroidChart draws the legend here.
     */
    public void renderLegend(Canvas c) {
    }
}
