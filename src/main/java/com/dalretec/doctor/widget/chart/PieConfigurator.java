/*
 * Runs a pie chart's setup hooks in order, legend first and then markers, each doing nothing
 * unless a subclass overrides it.
 */
package com.dalretec.doctor.widget.chart;

import com.github.mikephil.charting.charts.Chart;

/**
 * 饼图的配置：子类重写图例、Marker 的配置，未重写的默认无操作。
 */
public abstract class PieConfigurator {

    protected Chart chart;

    public PieConfigurator(Chart chart) {
        this.chart = chart;
    }

    public void configure() {
        configureLegend();
        configureMarkers();
    }

    protected void configureLegend() {
    }

    protected void configureMarkers() {
    }
}
