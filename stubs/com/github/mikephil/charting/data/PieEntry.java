/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.PieEntry), written from this
 * project's calls: one slice's value and label. Drawing is plain. */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
