/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider),
 * written from this project's calls: a chart that hands its bar data to the bar renderer. Drawing is
 * plain. */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {

    BarData getBarData();
}
