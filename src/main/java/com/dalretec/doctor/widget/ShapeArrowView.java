/*
 * Draws a filled bubble: a rounded rectangle with a small triangle under it whose point touches
 * the bottom-left or bottom-right corner, in a fixed colour with a 5dp arrow and a 3dp corner
 * radius.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;

/**
 * 图表标记的气泡背景：圆角矩形，底部带一个指向数据点的箭头
 */
public class ShapeArrowView extends View {

    /**
     * 箭头在左下
     */
    public static final int ARROW_LEFT = 0;
    /**
     * 箭头在右下
     */
    public static final int ARROW_RIGHT = 1;

    /**
     * Any value other than ARROW_RIGHT draws the arrow on the left.
     */
    private int mArrowLocation = ARROW_LEFT;
    private Paint mPaint;
    /**
     * The path and rect are reused on every draw, so the path has to be reset each time to drop
     * the previous triangle.
     */
    private Path mPath = new Path();
    private RectF mRect = new RectF();
    private int mArrowSize;
    private int mRadius;

    public ShapeArrowView(Context context) {
        this(context, null);
    }

    public ShapeArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(MethodCompat.getColor(context, R.color.color_FD5056));
        mArrowSize = DisplayUtils.dip2px(context, 5);
        mRadius = DisplayUtils.dip2px(context, 3);
    }

    public void setmArrowLocation(int arrowLocation) {
        this.mArrowLocation = arrowLocation;
        // invalidate forces a redraw so the new side shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        // The arrow takes up the bottom mArrowSize pixels, and the rectangle fills the rest of the
        // height.
        int bodyBottom = getHeight() - mArrowSize;
        mRect.set(0, 0, width, bodyBottom);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);

        // 箭头尖端对齐左边或右边
        mPath.reset();
        if (mArrowLocation == ARROW_RIGHT) {
            // The base is two arrow sizes wide and set in by the corner radius so it starts on the
            // straight part of the edge; with width 100, height 40, arrow 10 and radius 6, the
            // right base runs from 74 to 94 at y 30 and the tip is at (100, 40).
            mPath.moveTo(width - mArrowSize * 2 - mRadius, bodyBottom);
            mPath.lineTo(width - mRadius, bodyBottom);
            mPath.lineTo(width, getHeight());
        } else {
            // The same example on the left gives a base from 6 to 26 at y 30 and the tip at (0,
            // 40).
            mPath.moveTo(mRadius, bodyBottom);
            mPath.lineTo(mRadius + mArrowSize * 2, bodyBottom);
            mPath.lineTo(0, getHeight());
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
