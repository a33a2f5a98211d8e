/*
 * TextView whose setters for fill, stroke and corner radius all edit one GradientDrawable and make
 * it the background the first time any of them is called.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可设置填充色、描边和圆角的TextView，背景是按这些值画出的形状
 */
public class ShapeTextView extends TextView {

    private GradientDrawable shape = new GradientDrawable();
    /**
     * The stroke width and colour are kept here because GradientDrawable.setStroke takes both at
     * once, so changing one has to pass the other again.
     */
    private int strokeWidth;
    private int strokeColor;

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSolidColor(int solidColor) {
        shape.setColor(solidColor);
        applyShape();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        shape.setStroke(strokeWidth, strokeColor);
        applyShape();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        shape.setStroke(strokeWidth, strokeColor);
        applyShape();
    }

    public void setRadius(int radius) {
        shape.setCornerRadius(radius);
        applyShape();
    }

    /**
     * 背景色作为形状的填充色，描边和圆角保留
     */
    @Override
    public void setBackgroundColor(int color) {
        // Calling this puts the colour into the shape's fill, so it also swaps in the shape
        // background and keeps any stroke and radius already set.
        setSolidColor(color);
    }

    /**
     * 第一次设置形状属性时才换成形状背景，布局里给的背景在此之前保留
     */
    private void applyShape() {
        // If anything else has been set as the background since, the next setter call puts the
        // shape back.
        if (getBackground() != shape) {
            setBackground(shape);
        } else {
            // Once the shape is already attached, a repaint is enough to show the change.
            invalidate();
        }
    }
}
