/*
 * Abstract FrameLayout base for loading indicators. It only passes the three standard view
 * constructors to FrameLayout and leaves startLoading and dismissLoading to subclasses.
 */
package com.dalretec.doctor.ui.laoding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class DRLoadingView extends FrameLayout implements Loadable {

    public DRLoadingView(Context context) {
        super(context);
    }

    public DRLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
