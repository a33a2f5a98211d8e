/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.highlight.Highlight), written from
 * this project's calls: a highlighted value (x, y, data set) and where it was drawn. Drawing is
 * plain. */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private float mX = Float.NaN;

    private float mY = Float.NaN;

    private int mDataSetIndex;

    private float mDrawX;

    private float mDrawY;

    public Highlight(float x, float y, int dataSetIndex) {
        this.mX = x;
        this.mY = y;
        this.mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    /**
     * Set by the renderer to the pixel position where the value is drawn.
     */
    public void setDraw(float x, float y) {
        this.mDrawX = x;
        this.mDrawY = y;
    }

    public float getDrawX() {
        return mDrawX;
    }

    public float getDrawY() {
        return mDrawY;
    }
}
