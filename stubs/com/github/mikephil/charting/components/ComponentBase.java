/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.ComponentBase), written
 * from this project's calls: the settings shared by axes, legend and description (enabled, offsets,
 * text size and colour). Drawing is plain. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    protected float mXOffset = 5f;

    protected float mYOffset = 5f;

    protected float mTextSize = 10f;

    protected int mTextColor = Color.BLACK;

    public ComponentBase() {
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setTextSize(float size) {
        // Stored as given; MPAndroidChart clamps the size to 6 to 24 and converts dp to pixels.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
