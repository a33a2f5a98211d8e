/*
 * Pairs each color resource with a label by array index, one per chart series.
 */
package com.dalretec.doctor.module.main;

import com.dalretec.doctor.R;

public interface MainChartConfig {
    int[] colors = new int[]{R.color.color_FD5056, R.color.color_00AEA8};

    String[] labels = new String[]{"成交数量", "挂牌数量"};
}
