/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.formatter.IAxisValueFormatter),
 * written from this project's calls: gives the label text of an axis value. Drawing is plain. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    /**
     * @param value the value on the axis where the label stands
     * @param axis  the axis the value belongs to
     * @return the label text
     */
    String getFormattedValue(float value, AxisBase axis);
}
