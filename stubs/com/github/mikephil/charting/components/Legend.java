/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Legend), written from
 * this project's calls: holds the legend alignment. Drawing is plain. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * LegendForm here has only SQUARE and CIRCLE. The library's LegendForm also has NONE, EMPTY,
     * DEFAULT and LINE.
     */
    public enum LegendForm {
        SQUARE, CIRCLE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;

    public Legend() {
        super();
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }
}
