/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.XAxis), written from
 * this project's calls: the x axis with its position. Drawing is plain. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private XAxisPosition mPosition = XAxisPosition.TOP;

    /**
     * MPAndroidChart also has TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED
    }

    public XAxis() {
        super();
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }
}
