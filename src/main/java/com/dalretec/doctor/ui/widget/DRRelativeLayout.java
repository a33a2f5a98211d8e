/*
 * RelativeLayout base that only forwards constructors. The shorter ones chain to the
 * three-argument form with null attrs and a default style of 0.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DRRelativeLayout extends RelativeLayout {

    public DRRelativeLayout(Context context) {
        this(context, null);
    }

    public DRRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument form exists from API 21 and goes straight to the platform constructor.
     */
    public DRRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
