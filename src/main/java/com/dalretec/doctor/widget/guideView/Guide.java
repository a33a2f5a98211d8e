/*
 * Shows a guide overlay. show measures the builder's target view in window coordinates, adds a
 * full-window mask to the activity's decor view, draws a dimmed layer with a rounded hole over
 * that rectangle, and lays the builder's components just below it. The Guide holds no settings of
 * its own and reads the GuideBuilder passed through setBuilder at show, draw and touch time. Calls
 * must go createGuide, applyTo, then show; dismiss removes the mask so show can run again.
 */
package com.dalretec.doctor.widget.guideView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 引导层：盖在Activity上的半透明遮罩，目标View处留出高亮区域，组件放在高亮区域下方。
 * 点击高亮区域回调OnGuideActionListener
 */
public class Guide {

    /**
     * Set only through applyTo; while it is null, show does nothing.
     */
    private GuideBuilder builder;
    private OnGuideActionListener onGuideActionListener;
    /**
     * 为true时，目标View还没有布局到屏幕上就不显示
     */
    private boolean shouldCheckLocation = true;
    /**
     * Non-null exactly while the overlay is attached, which blocks a second show.
     */
    private MaskView maskView;

    void setBuilder(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setOnGuideActionListener(OnGuideActionListener onGuideActionListener) {
        this.onGuideActionListener = onGuideActionListener;
    }

    public void setShouldCheckLocation(boolean shouldCheckLocation) {
        this.shouldCheckLocation = shouldCheckLocation;
    }

    public void show(Activity activity) {
        // A second show before dismiss is ignored.
        if (builder == null || activity == null || maskView != null) {
            return;
        }
        RectF highlight = getHighlightRect();
        // With the check off, an empty rect still shows: the mask has no hole, and components sit
        // at their offsets from the top-left corner.
        if (shouldCheckLocation && highlight.isEmpty()) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity, highlight);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GuideComponent component : builder.components) {
            View view = component.createView(inflater);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: highlight (92, 192, 188, 240) with offsets (0, 16) puts the component's
            // top-left corner at (92, 256).
            params.leftMargin = (int) highlight.left + component.getOffsetX();
            params.topMargin = (int) highlight.bottom + component.getOffsetY();
            maskView.addView(view, params);
        }
        // onShown fires only after the mask and all its components are attached.
        decorView.addView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        // A mask that is already detached has no parent; then only the state is reset.
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        // Cleared before onDismiss, so a show called from inside that callback is not blocked.
        maskView = null;
        if (builder != null && builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    /**
     * 目标View在窗口中的位置加上内边距；没有目标或还没布局时为空
     */
    private RectF getHighlightRect() {
        RectF rect = new RectF();
        View target = builder.targetView;
        // Zero width or height means the target is not laid out yet, which leaves the rect empty.
        if (target != null && target.getWidth() > 0 && target.getHeight() > 0) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // Example: a target at (100, 200) in the window, 80 by 40, with left, top and right
            // paddings of 8 gives (92, 192, 188, 240); the bottom edge takes no padding.
            rect.set(location[0] - builder.highlightPaddingLeft,
                    location[1] - builder.highlightPaddingTop,
                    location[0] + target.getWidth() + builder.highlightPaddingRight,
                    location[1] + target.getHeight());
        }
        return rect;
    }

    private class MaskView extends FrameLayout {

        private RectF highlight;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Path path = new Path();

        MaskView(Context context, RectF highlight) {
            super(context);
            this.highlight = highlight;
            setWillNotDraw(false);
            // Alpha is read once here, so a later setAlpha does not change a visible mask; the
            // corner and overlayTarget are read on every draw.
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // The even-odd fill leaves the area inside both shapes unpainted, cutting the
            // highlight out of the dimmed full-screen rectangle.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!builder.overlayTarget && !highlight.isEmpty()) {
                path.addRoundRect(highlight, builder.highlightCorner, builder.highlightCorner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // 遮罩拦下所有点击，不传给下面的页面
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only finger-up is judged, against the same rect the hole was cut from, even when
                // overlayTarget hides the hole.
                if (highlight.contains(event.getX(), event.getY())) {
                    if (onGuideActionListener != null) {
                        onGuideActionListener.onGuideAction();
                    }
                } else if (builder.outsideTouchable) {
                    dismiss();
                }
            }
            // Claiming ACTION_DOWN is what makes the later ACTION_UP reach this view.
            return true;
        }
    }

    /**
     * Called on finger-up inside the highlight; the overlay stays up unless the listener calls
     * dismiss.
     */
    public interface OnGuideActionListener {
        void onGuideAction();
    }
}
