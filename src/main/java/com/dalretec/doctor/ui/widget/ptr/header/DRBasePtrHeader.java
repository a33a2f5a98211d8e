/*
 * Base type for refresh headers: a FrameLayout that is also a PtrUIHandler, so one object can be
 * passed to setPtrHeader as both view and listener. It adds no behaviour of its own.
 */
package com.dalretec.doctor.ui.widget.ptr.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 刷新头Base类
 */
public abstract class DRBasePtrHeader extends FrameLayout implements PtrUIHandler {


    public DRBasePtrHeader(Context context) {
        super(context);
    }

    public DRBasePtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRBasePtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
