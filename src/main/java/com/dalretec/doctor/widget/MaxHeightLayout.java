/*
 * Lets its content grow only up to a height given in layout XML, passing the limit down to
 * FrameLayout's measuring as an AT_MOST constraint.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalretec.doctor.R;

/**
 * 高度不超过maxHeight的FrameLayout；maxHeight为0时不限高度
 */
public class MaxHeightLayout extends FrameLayout {

    private int maxHeight;

    public MaxHeightLayout(Context context) {
        this(context, null);
    }

    public MaxHeightLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLayout);
        try {
            // The size is read in pixels and defaults to 0 when the attribute is absent, and the
            // TypedArray is recycled in finally even if reading fails.
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightLayout_maxHeight, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // In UNSPECIFIED mode, for example inside a ScrollView, the given size does not limit
            // anything, so the cap must be forced; with max 600, EXACTLY 900 becomes AT_MOST 600,
            // while AT_MOST 400 is passed on unchanged.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
