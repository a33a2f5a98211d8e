/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.Renderer), written from this
 * project's calls: the base of all renderers, holding the chart's view port. Drawing is plain. */
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Renderer {

    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }
}
