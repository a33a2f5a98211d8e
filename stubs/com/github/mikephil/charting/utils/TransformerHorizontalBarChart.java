/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.TransformerHorizontalBarChart),
 * written from this project's calls: the transformer of the horizontal bar chart, where x values run
 * from the bottom up and y values from left to right. Drawing is plain. */
package com.github.mikephil.charting.utils;

public class TransformerHorizontalBarChart extends Transformer {

    public TransformerHorizontalBarChart(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }

    /**
     * Unlike MPAndroidChart, which only changes the offset, this stub swaps the axes here.
     */
    @Override
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float x = pts[i];
            float y = pts[i + 1];
            pts[i] = mViewPortHandler.contentLeft() + (y - mYChartMin) / mDeltaY * mViewPortHandler.contentWidth();
            pts[i + 1] = mViewPortHandler.contentBottom() - (x - mXChartMin) / mDeltaX * mViewPortHandler.contentHeight();
        }
    }

    @Override
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float px = pixels[i];
            float py = pixels[i + 1];
            float width = mViewPortHandler.contentWidth();
            float height = mViewPortHandler.contentHeight();
            pixels[i] = height == 0f ? mXChartMin : mXChartMin + (mViewPortHandler.contentBottom() - py) / height * mDeltaX;
            pixels[i + 1] = width == 0f ? mYChartMin : mYChartMin + (px - mViewPortHandler.contentLeft()) / width * mDeltaY;
        }
    }
}
