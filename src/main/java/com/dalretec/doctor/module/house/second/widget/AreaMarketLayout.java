/*
 * Wraps the layout_optimization resource in a DRFrameLayout subclass. Each of the three
 * constructors defers to the base class, and the init override inflates that resource into this
 * view after the base init has run. It keeps no fields and no state of its own.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class AreaMarketLayout extends DRFrameLayout {
    public AreaMarketLayout(Context context) {
        super(context);
    }

    public AreaMarketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AreaMarketLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_optimization, this);
    }

    public void setData() {

    }
}
