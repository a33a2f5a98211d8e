/*
 * Scroll view that forwards every change of scroll position to one optional listener, passing
 * itself along with the new and previous offsets. Base scrolling is unchanged because super runs
 * first.
 */
package com.dalretec.doctor.widget.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 把滚动位置的变化回调出去的ScrollView，页面据此做标题栏的渐变和位移
 */
public class ParallaxScrollView extends ScrollView {

    private OnScrollChangeListener onScrollChangeListener;

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnScrollChangeMyListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // l and t are the new horizontal and vertical offsets and oldl and oldt the previous ones,
        // so t - oldt is the vertical scroll step.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt);
    }
}
