/*
 * Collects a fill color, a stroke and optional per-corner radii, and build creates a new
 * GradientDrawable from them. Each build makes a separate drawable from the current settings, so
 * one builder can produce several backgrounds.
 */
package com.dalretec.doctor.widget.shape;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 构建带填充色、描边和圆角的形状背景
 */
public class ShapeBuilder {
    /**
     * Left unset, the color is 0, which is fully transparent in ARGB.
     */
    private int color;
    private int strokeWidth;
    private int strokeColor;
    private float[] cornerRadii;

    public ShapeBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public ShapeBuilder setStroke(int strokeWidth, int strokeColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * 四个角依次为左上、右上、右下、左下
     */
    public ShapeBuilder setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // GradientDrawable takes an x and a y radius per corner, and both are set equal here; for
        // example, (8, 8, 0, 0) rounds only the top corners.
        this.cornerRadii = new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        // Without corner radii, the drawable keeps its default square corners.
        if (cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        }
        return drawable;
    }
}
