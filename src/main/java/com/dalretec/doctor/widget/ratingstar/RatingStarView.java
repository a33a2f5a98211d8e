/*
 * Draws starNum five-pointed stars side by side, each centred in an equal slice of the width and
 * sized to fit both the slice and the view height. Each star is drawn in the empty color, then
 * drawn again in the fill color through a clip whose width follows the rating. With
 * enableSelectRating set in XML, touches map to whole-star ratings through setRating, so all input
 * passes the same clamp before onDraw reads it.
 */
package com.dalretec.doctor.widget.ratingstar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.MethodCompat;

/**
 * 星级评分控件：横排starNum颗星，按rating填色（小数部分按比例填）；
 * 布局里enableSelectRating为true时可点击或滑动选择整颗星的评分
 */
public class RatingStarView extends View {

    private int starNum = 5;
    /**
     * Kept between 0 and starNum by setRating and counted in stars.
     */
    private float rating;
    private boolean enableSelectRating;

    private Paint fillPaint;
    private Paint emptyPaint;
    private Path starPath = new Path();

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the select flag comes from XML; the star count and colors are set in code.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingStarView);
        try {
            enableSelectRating = a.getBoolean(R.styleable.RatingStarView_enableSelectRating, false);
        } finally {
            a.recycle();
        }
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(MethodCompat.getColor(context, R.color.color_FD5056));
        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(MethodCompat.getColor(context, R.color.color_DBDBDB));
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
        invalidate();
    }

    /**
     * 超出0到starNum的值按边界处理
     */
    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(starNum, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In these cases touches fall back to normal View handling.
        if (!enableSelectRating || starNum <= 0 || getWidth() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // 触点落在第几颗星上就选几颗，最少一颗
                float starWidth = getWidth() * 1f / starNum;
                // Example: width 300 with 5 stars gives slices of 60, and x = 130 gives 2.16,
                // truncated to 2, plus one, so 3 stars. Dragging past the right edge is clamped to
                // starNum by setRating, and dragging left of the start keeps one star.
                int selected = (int) (event.getX() / starWidth) + 1;
                setRating(Math.max(1, selected));
                // Consuming DOWN keeps MOVE and UP coming, so the rating follows the finger.
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (starNum <= 0) {
            return;
        }
        float starWidth = getWidth() * 1f / starNum;
        // The star fits a square of this side; for example, a 300 by 40 view with 5 stars gives
        // 40, so stars never overflow the height.
        float size = Math.min(starWidth, getHeight());
        for (int i = 0; i < starNum; i++) {
            float cx = starWidth * i + starWidth / 2;
            float cy = getHeight() / 2f;
            buildStar(cx, cy, size / 2);
            canvas.drawPath(starPath, emptyPaint);
            // 只填到rating对应的位置，例如3.5分第四颗星填左半边
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // The clip starts at the star's left edge and covers fill times its width; for
                // example, size 40 with fill 0.5 clips 20 px.
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * fill, getHeight());
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * 以(cx, cy)为中心、radius为外接圆半径的五角星
     */
    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        // The inner vertices sit at 0.382 of the outer radius.
        float innerRadius = radius * 0.382f;
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? radius : innerRadius;
            // Ten points, 36 degrees apart starting straight up, alternate between an outer tip
            // and an inner notch; index 0 is the top tip.
            double angle = Math.toRadians(-90 + i * 36);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
