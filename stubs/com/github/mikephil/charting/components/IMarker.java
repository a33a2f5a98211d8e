/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.IMarker), written from
 * this project's calls: the marker a chart draws at a highlighted entry. Drawing is plain. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Lacks MPAndroidChart's getOffset and getOffsetForDrawingAtPoint.
 */
public interface IMarker {

    /**
     * Called with the highlighted entry before the marker is drawn.
     */
    void refreshContent(Entry e, Highlight highlight);

    /**
     * Draws the marker at the given pixel position of the highlighted entry.
     */
    void draw(Canvas canvas, float posX, float posY);
}
