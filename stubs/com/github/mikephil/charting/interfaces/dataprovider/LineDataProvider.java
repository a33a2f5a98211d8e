/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider),
 * written from this project's calls: a chart that hands its line data to the line renderer. Drawing
 * is plain. */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {

    LineData getLineData();
}
