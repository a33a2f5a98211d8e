/*
 * A ViewPager that catches IllegalArgumentException thrown while handling or intercepting touches,
 * logs it and goes on instead of crashing.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DRViewPager extends ViewPager {
    public DRViewPager(Context context) {
        super(context);
    }

    public DRViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        }catch (IllegalArgumentException ex){
            ex.printStackTrace();
        }
        // Returning false reports the event as not consumed, so other views may still handle it.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        }catch (IllegalArgumentException ex){
            ex.printStackTrace();
        }
        return false;
    }
}
