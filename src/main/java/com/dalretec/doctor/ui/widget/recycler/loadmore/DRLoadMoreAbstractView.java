/*
 * Gives load-more footers a RelativeLayout base that also takes LoadMoreStateListener callbacks. A
 * container can then hold any footer by this one type, and each subclass supplies its own state
 * handling.
 */
package com.dalretec.doctor.ui.widget.recycler.loadmore;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class DRLoadMoreAbstractView extends RelativeLayout implements LoadMoreStateListener {

    public DRLoadMoreAbstractView(Context context) {
        super(context);
    }

    public DRLoadMoreAbstractView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRLoadMoreAbstractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, so call this one only
     * on such devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DRLoadMoreAbstractView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
