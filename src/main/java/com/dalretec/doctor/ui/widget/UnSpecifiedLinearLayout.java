/*
 * Measures its children with an unbounded height whatever the parent allows, so a parent reading
 * its measured height gets the full content height, as StickyNavLayout does for its header.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 高度不受父布局限制的 LinearLayout：总是按内容的完整高度测量，用作 StickyNavLayout 的头部。
 */
public class UnSpecifiedLinearLayout extends LinearLayout {

    public UnSpecifiedLinearLayout(Context context) {
        super(context);
    }

    public UnSpecifiedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
