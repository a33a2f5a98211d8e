/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.Entry), written from this
 * project's calls: one (x, y) value with optional data the caller attaches. Drawing is plain. */
package com.github.mikephil.charting.data;

public class Entry {

    private float x = 0f;

    private float y = 0f;

    private Object mData = null;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        this.mData = data;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
