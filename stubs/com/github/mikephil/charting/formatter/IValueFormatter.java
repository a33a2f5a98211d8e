/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.formatter.IValueFormatter), written
 * from this project's calls: gives the text drawn for an entry's value. Drawing is plain. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    /**
     * @param value           the value to be shown
     * @param entry           the entry the value belongs to
     * @param dataSetIndex    the index of the entry's data set
     * @param viewPortHandler the chart's view port
     * @return the text to draw
     */
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
