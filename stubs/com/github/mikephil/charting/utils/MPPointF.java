/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.MPPointF), written from this
 * project's calls: a point whose x and y the markers read and write. Drawing is plain. */
package com.github.mikephil.charting.utils;

/**
 * Unlike MPAndroidChart, there is no getInstance pool.
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
