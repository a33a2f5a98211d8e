/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.animation.ChartAnimator), written
 * from this project's calls: the charts create one and hand it to their renderers. No animation is
 * run; everything is drawn at once. Drawing is plain. */
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public ChartAnimator() {
    }
}
