/*
 * Shrinks the font of a one-line TextView in 1 px steps until its text fits the width the parent
 * allows, or until it reaches an 8 sp floor. Each measure pass starts again from the size the view
 * had when it was built, so shorter text can grow back. A text change asks for a new layout, which
 * runs the fit again.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字放不下时缩小字号，直到放得下或者缩到最小字号
 */
public class AutoFitTextView extends TextView {

    /**
     * 最小字号，单位sp
     */
    private static final float MIN_TEXT_SIZE_SP = 8;

    /**
     * 布局给出的原始字号（构造时读取），单位px
     */
    private float maxTextSize;

    public AutoFitTextView(Context context) {
        super(context);
        init();
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This is read before any fitting, so it holds the size from the layout. fitText always
        // starts from here, not from the last reduced size.
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Fitting is skipped when the width is unconstrained or the padding leaves no room,
        // because there is then no width to fit to.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && availableWidth > 0 && maxTextSize > 0) {
            fitText(getText().toString(), availableWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fitText(String text, int availableWidth) {
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // The loop stops at the first size that fits, or once the size is at or below the floor.
        // Since each step is 1 px, the final size can fall up to 1 px below the floor.
        while (size > minTextSize && paint.measureText(text) > availableWidth) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
