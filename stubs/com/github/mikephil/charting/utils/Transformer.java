/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.Transformer), written from
 * this project's calls: maps chart values (x, y) to pixels inside the content rect and back, from
 * the axis ranges the chart gives it. Drawing is plain. */
package com.github.mikephil.charting.utils;

public class Transformer {

    protected ViewPortHandler mViewPortHandler;

    protected float mXChartMin = 0f;
    protected float mDeltaX = 1f;
    protected float mYChartMin = 0f;
    protected float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /**
     * Takes the value ranges of the axes: values from xChartMin to xChartMin + deltaX span the
     * content width, from yChartMin to yChartMin + deltaY the content height.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYChartMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    /**
     * Turns value pairs [x0, y0, x1, y1, ...] into pixel pairs, in place.
     */
    public void pointValuesToPixel(float[] pts) {
        // Only the value ranges count here; MPAndroidChart also applies the zoom, pan and offset
        // matrices.
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float x = pts[i];
            float y = pts[i + 1];
            pts[i] = mViewPortHandler.contentLeft() + (x - mXChartMin) / mDeltaX * mViewPortHandler.contentWidth();
            pts[i + 1] = mViewPortHandler.contentBottom() - (y - mYChartMin) / mDeltaY * mViewPortHandler.contentHeight();
        }
    }

    /**
     * Turns pixel pairs [px0, py0, ...] back into value pairs, in place.
     */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float px = pixels[i];
            float py = pixels[i + 1];
            float width = mViewPortHandler.contentWidth();
            float height = mViewPortHandler.contentHeight();
            pixels[i] = width == 0f ? mXChartMin : mXChartMin + (px - mViewPortHandler.contentLeft()) / width * mDeltaX;
            pixels[i + 1] = height == 0f ? mYChartMin : mYChartMin + (mViewPortHandler.contentBottom() - py) / height * mDeltaY;
        }
    }
}
