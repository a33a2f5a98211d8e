/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.interfaces.datasets.IDataSet),
 * written from this project's calls: a labelled list of entries with its colours and value text
 * settings. Drawing is plain. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {

    /**
     * Works out the range of the entries again after they changed.
     */
    void calcMinMax();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    /**
     * The entry whose x is nearest to xValue; among equal x the one whose y is nearest to
     * closestToY. Null when the set is empty.
     */
    T getEntryForXValue(float xValue, float closestToY);

    int getEntryIndex(T e);

    boolean contains(T entry);

    String getLabel();

    int getColor();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setValueFormatter(IValueFormatter f);

    IValueFormatter getValueFormatter();

    void setValueTextColor(int color);

    void setValueTextColors(List<Integer> colors);

    int getValueTextColor(int index);

    void setValueTextSize(float size);

    float getValueTextSize();
}
