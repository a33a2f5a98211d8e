/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.YAxis), written from
 * this project's calls: the left or right y axis. Drawing is plain. */
package com.github.mikephil.charting.components;

/**
 * Lacks MPAndroidChart's spaceTop and spaceBottom range padding.
 */
public class YAxis extends AxisBase {

    protected boolean mInverted = false;

    private AxisDependency mAxisDependency;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency position) {
        super();
        this.mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public boolean isInverted() {
        return mInverted;
    }
}
