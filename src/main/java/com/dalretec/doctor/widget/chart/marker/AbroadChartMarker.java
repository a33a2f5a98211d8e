/*
 * Chart marker that, for a highlighted entry, looks up its text in markerMap by the entry's
 * position within its data set, then binds that text and a left-or-right-half flag into the
 * inflated layout. The shorter constructor supplies the default marker layout. A null markerMap
 * leaves the binding untouched.
 */
package com.dalretec.doctor.widget.chart.marker;

import android.content.Context;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.dalretec.doctor.R;
import com.dalretec.doctor.widget.chart.util.ChartUtils;

import java.util.Map;

public class AbroadChartMarker extends AbstractChartMarker {

    public AbroadChartMarker(Context context, Chart chart, Map<Integer, String> markerMap) {
        this(context, chart, R.layout.layout_marker_abroad, markerMap);
    }

    public AbroadChartMarker(Context context, Chart chart, int layoutResource, Map<Integer, String> markerMap) {
        super(context, chart, layoutResource, markerMap);
    }

    @Override
    protected void onConfigView(Entry e) {
        if (null != markerMap) {
            int index = ChartUtils.parseEntryIndex(mChart, e);
            String text = markerMap.get(index);
            // Multiplying by 1.0f keeps the halfway point fractional. With 5 entries in data set 0
            // it is 2.5, so indices 0 to 2 count as the left half. Only the first data set's size
            // is used.
            boolean mark = index < mChart.getData().getDataSetByIndex(0).getEntryCount() * 1.0f / 2;
            // binding variable 3: 1 when the entry lies in the right half, else 0
            binding.setVariable(3, mark ? 0 : 1);
            // binding variable 29: marker text
            binding.setVariable(29, text);
            binding.executePendingBindings();
        }
    }

}
