/*
 * Turns a list of monthly count models into parallel lists of month positions, bargain counts and
 * listed counts, plus a marker model per index, for a bar chart. Each list entry for one input
 * model sits at the same index, which is also its marker's key. The two nested formatters render
 * axis values back to month and unit labels. build must run before the getters, or they return
 * empty collections.
 */
package com.dalretec.doctor.module.main;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dalretec.doctor.widget.chart.BarMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainChartData implements MainChartConfig {

    private List<CountDataModel> models = new ArrayList<CountDataModel>();
    public Map<Integer, BarMarker.BarMarkerModelDB> markers = new HashMap<Integer, BarMarker.BarMarkerModelDB>();
    private List<Integer> months = new ArrayList<Integer>();
    private List<Integer> bargainCounts = new ArrayList<Integer>();
    private List<Integer> listedCounts = new ArrayList<Integer>();

    /**
     * Stores the given list itself rather than a copy; a null list makes build throw on size().
     */
    public MainChartData(List<CountDataModel> models) {
        this.models = models;
    }

    /**
     * Appends to the existing lists and map without clearing them, so each call adds another full
     * set of entries.
     */
    public void build() {
        // once December has been passed, following months are shifted into the next year
        boolean isYear = false;
        for (int i = 0; i < models.size(); i++) {
            CountDataModel model = models.get(i);
            int month = model.month;
            // Only the first month 12 sets the flag, and every later model gets 12 added. For
            // input months 11, 12, 1, 2 the positions are 11, 12, 13, 14, which keeps the x values
            // increasing across the year boundary.
            if (isYear) {
                months.add(month + 12);
            }
            else {
                months.add(month);
                if (month == 12) {
                    isYear = true;
                }
            }
            bargainCounts.add(model.bargainCount);
            listedCounts.add(model.listedCount);
            // Keyed by list position rather than by month, so the key matches the bar's index in
            // the series.
            markers.put(i, BarMarker.BarMarkerModelDB.fromModel(model));
        }

    }

    public Map<Integer, BarMarker.BarMarkerModelDB> getMarkers() {
        return markers;
    }

    public List<Integer> getMonths() {
        return months;
    }

    public List<Integer> getBargainCounts() {
        return bargainCounts;
    }

    public List<Integer> getListedCounts() {
        return listedCounts;
    }

    public static class MonthAxisFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
            // Maps a shifted position back to a calendar month. 13 gives 13 % 12 = 1, so "1 月". 12
            // gives 0, which is turned back into 12, so "12 月".
            int month = ((int) value) % 12;
            return (month == 0 ? (month + 12) : month) + " 月";
        }
    }

    public static class SetCountFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
            // Truncates the value toward zero before appending the unit, so 4.9 shows as "4套".
            return (int) value + "套";
        }
    }
}
