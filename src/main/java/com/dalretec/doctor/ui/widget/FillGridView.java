/*
 * GridView whose height measurement ignores the parent's limit.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度不受限制地测量，展开显示全部内容（如嵌套在ScrollView中时）
 */
public class FillGridView extends GridView {

    public FillGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MAX_VALUE >> 2, which is 536870911, is the largest size that fits MeasureSpec's 30 size
        // bits. With AT_MOST, the grid measures every row up to that size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
