/*
 * Offers the charting library's PieChart in this package with only the constructor that layout
 * inflation uses.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 饼图：MPAndroidChart 的 PieChart，在布局中声明使用。
 */
public class PieChart extends com.github.mikephil.charting.charts.PieChart {

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
