/*
 * Holds a chart for subclasses and runs a fixed series of setup steps on it: X axis, Y axis,
 * legend, description, markers and extras, in that order. apply(), config() and configure() all
 * run the same series.
 */
package com.dalretec.doctor.widget.chart;

import com.github.mikephil.charting.charts.Chart;

/**
 * 带坐标轴图表的配置：子类重写需要的步骤（X轴、Y轴、图例、描述、Marker、其他），
 * 未重写的步骤默认无操作。apply()、config()、configure() 都按顺序执行全部步骤。
 */
public abstract class AxisConfigurator {

    /**
     * Subclasses reach the chart through this field in each step they override.
     */
    protected Chart chart;

    public AxisConfigurator(Chart chart) {
        this.chart = chart;
    }

    public void apply() {
        configure();
    }

    public void config() {
        configure();
    }

    public void configure() {
        // Each pair of similar names, such as configureXAxis and configXAxis, is two separate
        // hooks that both run, one right after the other.
        configureXAxis();
        configXAxis();
        configureYAxes();
        configureYAxis();
        configYAxis();
        configureLegend();
        configLegend();
        configDescription();
        configureMarkers();
        configureExtras();
    }

    protected void configureXAxis() {
    }

    protected void configXAxis() {
    }

    protected void configureYAxes() {
    }

    protected void configureYAxis() {
    }

    protected void configYAxis() {
    }

    protected void configureLegend() {
    }

    protected void configLegend() {
    }

    protected void configDescription() {
    }

    protected void configureMarkers() {
    }

    protected void configureExtras() {
    }
}
