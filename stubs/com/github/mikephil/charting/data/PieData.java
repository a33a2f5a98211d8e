/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.PieData), written from this
 * project's calls: the one data set of a pie chart. Drawing is plain. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {

    public PieData() {
        super();
    }

    public void setDataSet(IPieDataSet dataSet) {
        mDataSets.clear();
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public IPieDataSet getDataSet() {
        // Null when empty; MPAndroidChart's get(0) throws.
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }
}
