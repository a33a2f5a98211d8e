/*
 * A GridView that measures itself at the height of all its rows, so it can sit inside a scrolling
 * parent; apart from measuring, it behaves like a plain GridView.
 */
package com.dalretec.doctor.module.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ScrollCancleGridView extends GridView {
    public ScrollCancleGridView(Context context) {
        super(context);
    }

    public ScrollCancleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollCancleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The size is shifted right by two because MeasureSpec keeps the mode in the top two bits, so
     * a larger value would not fit in the size field.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure at full content height so the grid does not scroll inside its parent
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST));
    }
}
