/*
 * A view that draws a ring in one color with an arc in another color on top. In pull mode,
 * setCurrentProgress sets the arc's sweep clockwise from the top. In rotate mode, an endless
 * linear ValueAnimator moves the start angle of a fixed 36 degree arc and redraws on each frame.
 * isRotateAnim picks the mode in onDraw, and setCurrentProgress switches back to pull mode.
 */
package com.dalretec.doctor.module.main.widget.index;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.DisplayUtils;

public class HomePtrProgressBar extends View {

    private int mCircleColor = 0xfffeb8bb;
    private int mProgressColor = 0xffffffff;

    /**
     * Sweep in degrees for pull mode; the header keeps it between 0 and 360.
     */
    private int mBufferProgress;

    private RectF mArcRectF;
    private Paint mPaint;
    private int mCircleWidth;

    /**
     * Start angle of the spinning arc, written by the animator's update listener.
     */
    private int mRotateProgress;

    private ValueAnimator mRotateAnimator;

    private boolean isRotateAnim;

    public HomePtrProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleParameters(context, attrs);
        init();
    }

    public HomePtrProgressBar(Context context) {
        this(context, null);
    }

    public HomePtrProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void readStyleParameters(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomePtrProgressBar);
        try {
            // Attributes are read by styleable index: 1 is the ring color, 0 the arc color and 2
            // the stroke width. The width defaults to 2dp converted to pixels.
            mCircleColor = a.getColor(1, 0xfffeb8bb);
            mProgressColor = a.getColor(0, 0xffffffff);
            mCircleWidth = a.getDimensionPixelOffset(2, DisplayUtils.dip2px(getContext(), 2f));
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setStyle(Paint.Style.STROKE);

        // The start angle runs from 0 to 324 every 666 ms and repeats forever. With a 36 degree
        // arc, the arc's end reaches 360 at the top of the range.
        mRotateAnimator = ValueAnimator.ofInt(0, 324);
        mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotateAnimator.setDuration(666).setInterpolator(new LinearInterpolator());
        mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRotateProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setCurrentProgress(int progress) {
        mBufferProgress = progress;
        invalidate();
        isRotateAnim = false;
    }

    public void startRotateAnim() {
        isRotateAnim = true;
        mRotateAnimator.start();
        invalidate();
    }

    public void stopRotateAnim() {
        isRotateAnim = false;
        mRotateAnimator.end();
        // Zeroing after end() overrides any final value that end() delivered to the update
        // listener.
        mRotateProgress = 0;
        mBufferProgress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int center = getWidth() / 2;
        // Skips drawing before layout gives a width, which also keeps the cached rect from being
        // built with zero size.
        if (width <= 0) {
            return;
        }

        if (mArcRectF == null) {
            // The rect is built once, inset by the stroke width, and uses the width for both
            // sides; a later size change leaves it as first built.
            mArcRectF = new RectF(mCircleWidth, mCircleWidth, width - mCircleWidth, width - mCircleWidth);
        }

        mPaint.setColor(mCircleColor);
        // The radius is half the width minus the stroke width.
        canvas.drawCircle(center, center, center - mCircleWidth, mPaint);

        mPaint.setColor(mProgressColor);
        if (isRotateAnim) {
            canvas.drawArc(mArcRectF, mRotateProgress, 360 / 10, false, mPaint);
        } else {
            // Angles start at three o'clock and go clockwise, so 270 starts at the top; a progress
            // of 180 draws the right half.
            canvas.drawArc(mArcRectF, 270, mBufferProgress, false, mPaint);
        }
    }
}
