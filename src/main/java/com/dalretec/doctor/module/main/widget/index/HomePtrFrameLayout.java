/*
 * A pull-to-refresh layout that installs a HomePtrHeader, whichever constructor is used. The same
 * header object draws the pull area and receives the layout's refresh callbacks.
 */
package com.dalretec.doctor.module.main.widget.index;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomePtrFrameLayout extends PtrFrameLayout {

    public HomePtrFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public HomePtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomePtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        HomePtrHeader header = new HomePtrHeader(context);
        // The header is registered as a UI handler as well as set as the header view. Without this
        // it would be shown but get no position or refresh events.
        addPtrUIHandler(header);
        setHeaderView(header);
    }
}
