/*
 * Moves a header view through show and hide animations by shifting its top margin, using the step
 * and finish checks it inherits from MoveView. Each call returns without change once the matching
 * finish check reports true.
 */
package com.dalretec.doctor.module.main.widget.index;

import android.content.Context;
import android.util.AttributeSet;

public class ContentHeadView extends MoveView {

    public ContentHeadView(Context context) {
        super(context);
    }

    public ContentHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public synchronized void onShowAnimation(float toY) {
        if (isShowFinish()) {
            return;
        }
        // The show step is negated, so for the same toY showing and hiding shift the margin in
        // opposite directions.
        updateMarginTop(-getShowMoveStep(toY));
    }

    @Override
    public synchronized void onHideAnimation(float toY) {
        if (isHideFinish()) {
            return;
        }
        updateMarginTop(getHideMoveStep(toY));
    }
}
