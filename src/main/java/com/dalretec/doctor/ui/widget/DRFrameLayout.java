/*
 * FrameLayout base that keeps its constructing context in a public field, set through an init hook
 * that subclasses can override.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DRFrameLayout extends FrameLayout {

    public Context mContext;

    public DRFrameLayout(Context context) {
        // The shorter constructors chain to the three-argument one with null attrs and
        // defStyleAttr 0, so init runs exactly once on every path.
        this(context, null);
    }

    public DRFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This four-argument platform constructor exists from API 21, and it calls init itself because
     * it does not chain.
     */
    public DRFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
    }

}
