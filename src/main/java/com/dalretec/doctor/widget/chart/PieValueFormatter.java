/*
 * Labels each pie slice with its entry label plus "室", ignoring the numeric value the library
 * passes in.
 */
package com.dalretec.doctor.widget.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 户型占比饼图的标签：每一块的标签保存的是居室数，显示为 "x室"。
 */
public class PieValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String result = "";
        // An entry that is not a PieEntry gets an empty label; a PieEntry labelled "3" shows "3室".
        if (entry instanceof PieEntry) {
            result = ((PieEntry) entry).getLabel() + "室";
        }
        return result;
    }
}
