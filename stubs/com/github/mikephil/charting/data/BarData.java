/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.BarData), written from this
 * project's calls: the bar series of a bar chart, their bar width and grouping. Drawing is plain. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    /**
     * the width of each bar on the x axis, in values (not pixels)
     */
    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float mBarWidth) {
        this.mBarWidth = mBarWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Places the bars of all series side by side: the i-th entries of every series form group i,
     * which starts at fromX + i * (groupSpace + setCount * (barWidth + barSpace)). Inside a group
     * half the group space comes first, then each bar with half the bar space on either side. The
     * entries' x values are changed to the bars' centres.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Fewer than two sets are grouped without error; MPAndroidChart throws a RuntimeException.
        int setCount = mDataSets.size();
        float groupWidth = groupSpace + setCount * (mBarWidth + barSpace);
        int maxEntryCount = 0;
        for (IBarDataSet set : mDataSets) {
            maxEntryCount = Math.max(maxEntryCount, set.getEntryCount());
        }
        for (int i = 0; i < maxEntryCount; i++) {
            float groupStart = fromX + i * groupWidth;
            for (int j = 0; j < setCount; j++) {
                IBarDataSet set = mDataSets.get(j);
                if (i < set.getEntryCount()) {
                    float x = groupStart + groupSpace / 2f + j * (mBarWidth + barSpace) + barSpace / 2f + mBarWidth / 2f;
                    set.getEntryForIndex(i).setX(x);
                }
            }
        }
        for (IBarDataSet set : mDataSets) {
            set.calcMinMax();
        }
        notifyDataChanged();
    }
}
