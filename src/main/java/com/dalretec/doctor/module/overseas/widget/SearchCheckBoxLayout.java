/*
 * Custom frame whose init inflates layout_search_overseas_filter into itself; all three
 * constructors go straight to DRFrameLayout. Its gravity constants use 1 for left and 2 for right,
 * unlike the 0 and 1 that DRCheckItemLayout reads.
 */
package com.dalretec.doctor.module.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

/**
 * 筛选 圈号
 */

public class SearchCheckBoxLayout extends DRFrameLayout {

    public static final int DRAWABLE_GRAVITY_LEFT = 1;
    public static final int DRAWABLE_GRAVITY_RIGHT = 2;

    private int textSize;
    private int textColor;
    private int drawableGravity;
    private int buttonDrawable;
    private boolean isMulti=false;

    public SearchCheckBoxLayout(Context context) {
        super(context);
    }

    public SearchCheckBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchCheckBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void init(Context context) {
        // super.init runs first so the base setup is done before the layout is added.
        super.init(context);

        LayoutInflater.from(context).inflate(R.layout.layout_search_overseas_filter, this);
    }
}
