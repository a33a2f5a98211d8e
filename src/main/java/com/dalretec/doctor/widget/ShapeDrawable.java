/*
 * Builds GradientDrawable backgrounds from a fluent builder that collects fill colour, stroke and
 * corners, then applies them all to a new drawable in build().
 */
package com.dalretec.doctor.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * 由ShapeBuilder构建的形状背景：填充色、描边和圆角
 */
public class ShapeDrawable extends GradientDrawable {

    public static class ShapeBuilder {
        /**
         * Unset fields stay 0, so by default the fill is transparent, the stroke has zero width
         * and the corners are square.
         */
        private int solidColor;
        private int strokeWidth;
        private int strokeColor;
        private float cornerRadius;
        private float[] cornerRadii;

        public ShapeBuilder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public ShapeBuilder setStroke(int strokeWidth, int strokeColor) {
            this.strokeWidth = strokeWidth;
            this.strokeColor = strokeColor;
            return this;
        }

        public ShapeBuilder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public ShapeBuilder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public ShapeBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * 四个角依次为左上、右上、右下、左下
         */
        public ShapeBuilder setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            // GradientDrawable wants an x and a y radius for each corner, so each value is written
            // twice; setCornerRadii(8, 8, 0, 0) gives {8,8,8,8,0,0,0,0}, which rounds only the top
            // two corners.
            this.cornerRadii = new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public ShapeDrawable build() {
            // Each call returns a new drawable, so one builder can make several backgrounds.
            ShapeDrawable drawable = new ShapeDrawable();
            drawable.setColor(solidColor);
            drawable.setStroke(strokeWidth, strokeColor);
            // Per-corner radii win over the single radius when both have been set.
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            } else {
                drawable.setCornerRadius(cornerRadius);
            }
            return drawable;
        }
    }
}
