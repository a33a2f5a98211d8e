/* Stand-in for MPAndroidChart 3.0.x
 * (com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider),
 * written from this project's calls: a chart with axes hands its renderers the value-to-pixel
 * transformer of an axis. Drawing is plain. */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {

    Transformer getTransformer(YAxis.AxisDependency axis);
}
