/*
 * Inflates the item_district_filter layout into this frame during init, so the view arrives
 * already filled with that row content.
 */
package com.dalretec.doctor.module.house.filter.widget.district;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class DistrictFilterItemLayout extends DRFrameLayout {


    public DistrictFilterItemLayout(Context context) {
        super(context);
    }

    public DistrictFilterItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistrictFilterItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        // The base init runs first so whatever setup it does is finished before the child views
        // are added.
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.item_district_filter, this);
    }
}
