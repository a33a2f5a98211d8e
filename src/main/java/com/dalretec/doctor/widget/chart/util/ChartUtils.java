/*
 * Static helpers for charts. They widen an axis range outward to round steps, find an entry's
 * index inside the data set holding it, and renumber months that run past December. The rounding
 * helpers are shared by the fixed-step price bounds and by getLowerUpper.
 */
package com.dalretec.doctor.widget.chart.util;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.Range;

import java.util.ArrayList;
import java.util.List;

public class ChartUtils {

    // 比上限高一个台阶
    public static int getLineUpperPrice(int max) {
        // Example: 23456 gives 2.3456 + 1 = 3.3456, which rounds to 3, so 30000. With 25000 the
        // value is 3.5, which rounds to 4, giving 40000.
        return roundUpToStep(max, 10000);
    }

    // 比下限低一个台阶
    public static int getLineUnderPrice(int min) {
        return roundDownToStep(min, 10000);
    }

    /**
     * Rounds value/step to the nearest whole number after adding one, so the result is not a plain
     * ceiling. For value 15 and step 10, 1.5 + 1 = 2.5 rounds to 3, giving 30.
     */
    private static int roundUpToStep(int value, int step) {
        return Math.round((value * 1f / step) + 1) * step;
    }

    private static int roundDownToStep(int value, int step) {
        // Zero is returned as is. Any result at or below zero is clamped to 0, so the lower bound
        // never goes negative. For 23456 and step 10000, 1.3456 rounds to 1, giving 10000.
        if (value == 0) return 0;
        int down = Math.round((value * 1f / step) - 1);
        return down > 0 ? down * step : 0;
    }


    public static Range<Integer> getLowerUpper(Range<Integer> range) {
        Integer min = range.getLower();
        Integer max = range.getUpper();
        Range<Integer> ret;
        int maxLen = MathUtil.getNumLength(max);
        int minLen = MathUtil.getNumLength(min);
        // The step is 10 to the power of one less than the length MathUtil reports. It comes from
        // max when the spread exceeds min, else from min. If both lengths are 3, bounds 120 and
        // 980 use step 100 and become 0 and 1100.
        if (maxLen == 0) {
            ret = new Range<Integer>(0, 0);
        } else if (max - min > min) {
            int numCount = maxLen - 1;
            int unit = (int) Math.pow(10, numCount);
            min = roundDownToStep(min, unit);
            max = roundUpToStep(max, unit);
            ret = new Range<Integer>(min, max);
        } else {
            int numCount = minLen - 1;
            int unit = (int) Math.pow(10, numCount);
            min = roundDownToStep(min, unit);
            max = roundUpToStep(max, unit);
            ret = new Range<Integer>(min, max);
        }
        return ret;
    }


    public static int parseEntryIndex(Chart mChart, Entry entry) {
        ChartData data = mChart.getData();
        int index = 0;
        int dataSetSize = data.getDataSetCount();
        // Uses the first data set containing the entry. If none contains it, index stays 0 and
        // data set 0 is searched.
        for (int i = 0; i < dataSetSize; i++) {
            if (data.getDataSetByIndex(i).contains(entry)) {
                index = i;
                break;
            }
        }
        return data.getDataSetByIndex(index).getEntryIndex(entry);
    }



    public static List<Integer> handleNewYearMonths(List<Integer> originMonths) {
        List<Integer> copyOfData;
        // A list already holding 13 is returned as the same instance, unchanged.
        boolean hasThirteenMonth = originMonths.contains(13);
        // 如果存在13月，表示该组数据月份已经进行过处理
        if (!hasThirteenMonth) {
            boolean hasHardenBreak = false;
            copyOfData = new ArrayList<>();
            for (Integer month : originMonths) {
                // Only months after the first 12 get 12 added, so [10, 11, 12, 1, 2] becomes [10,
                // 11, 12, 13, 14].
                if (hasHardenBreak) {
                    month += 12;
                    copyOfData.add(month);
                } else {
                    if (month == 12) {
                        hasHardenBreak = true;
                        copyOfData.add(month);
                    } else {
                        copyOfData.add(month);
                    }
                }
            }
        } else {
            copyOfData = originMonths;
        }
        return copyOfData;
    }

}
