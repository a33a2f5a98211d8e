/*
 * Overlay that inflates layout_cover into itself and swallows the press and drag of each touch
 * gesture, so views beneath it do not receive them.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class CoverLayout extends DRFrameLayout {
    public CoverLayout(Context context) {
        super(context);
    }

    public CoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_cover, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN claims the gesture, so its later events are routed here.
        // ACTION_MOVE is consumed too, while UP, CANCEL and other actions fall through to the
        // default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
