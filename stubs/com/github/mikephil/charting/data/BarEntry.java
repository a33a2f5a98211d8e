/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.BarEntry), written from this
 * project's calls: one bar's (x, y) value. Drawing is plain. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
