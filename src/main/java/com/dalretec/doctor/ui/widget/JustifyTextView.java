/*
 * Draws single-line text spread evenly over a width set by a character count, so labels of
 * different lengths line up in a column. setText(String, int) stores the count and requests
 * layout. onMeasure turns the count into a width, and onDraw places each character with an equal
 * gap. With a count of 0 or less the view behaves as a plain TextView.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的单行文字：宽度按 maxLength 个字计算，文字的各个字均匀分布在这段宽度上，
 * 使长短不同的标签排成整齐的一列。
 */
public class JustifyTextView extends TextView {

    private int maxLength;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param text      文字
     * @param maxLength 同一列中最长文字的字数，决定本 View 的宽度
     */
    public void setText(String text, int maxLength) {
        this.maxLength = maxLength;
        setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxLength > 0) {
            // Every label in the column gets the width of maxLength full-width characters.
            int width = (int) Math.ceil(getPaint().measureText("中") * maxLength)
                    + getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // Text of fewer than two characters has no gap to share, and the division below would be
        // by zero, so the normal TextView drawing is used.
        if (maxLength <= 0 || text == null || text.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String content = text.toString();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // The space left over is shared equally between the gaps of adjacent characters.
        float gap = (available - paint.measureText(content)) / (content.length() - 1);
        float x = getPaddingLeft();
        float baseline = getBaseline();
        for (int i = 0; i < content.length(); i++) {
            String ch = String.valueOf(content.charAt(i));
            canvas.drawText(ch, x, baseline, paint);
            x += paint.measureText(ch) + gap;
        }
    }
}
