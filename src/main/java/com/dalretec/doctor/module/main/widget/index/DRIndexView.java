/*
 * Runs a drag-to-cover gesture for the home content panel entirely through translationY, never by
 * relayout. Each gesture starts in onDown, which records the press and whether it landed on the
 * panel. checkStartDrag then applies the slop, direction, pull-refresh and IndexHandler rules
 * before dragging begins, after which onTouchEvent moves the panel and, on release, snaps it by
 * the half-way rule. applyContentOffset alone sets the resting position, combining showFinish, the
 * bar-only rest offset and the pull-refresh offset; the setters, onBackRestore and onLayout all go
 * through it.
 */
package com.dalretec.doctor.module.main.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 首页根布局（fragment_main_home）：第0个子View是行情布局，第1个是内容区（标签栏+文章列表）。
 * 内容区平时停在底部，只露出标签栏；向上拖动内容区后它盖住整个首页（isShowFinish），
 * onBackRestore让它回到底部。下拉刷新时内容区跟着下拉的距离下移。
 * 其余子View（如话题选择层）不随内容区移动。
 */
public class DRIndexView extends FrameLayout {

    /**
     * May be null, which means no drag is ever blocked by it.
     */
    private IndexHandler indexHandler;

    /**
     * 行情布局正在下拉刷新，此时不拖动内容区
     */
    private boolean isPullRefresh;
    /**
     * 下拉刷新的下拉距离，内容区停在底部时跟着下移
     */
    private int pullRefreshYOffset;
    /**
     * 内容区已盖住首页
     */
    private boolean showFinish;

    /**
     * The system touch slop, in pixels; smaller moves never start a drag.
     */
    private int touchSlop;
    /**
     * downY is fixed at the press and decides the slop and direction checks, while lastY advances
     * with each move so the panel follows by increments.
     */
    private float downY;
    private float lastY;
    /**
     * Set once per gesture in onDown; while it is false, checkStartDrag refuses, so no drag can
     * start.
     */
    private boolean touchOnContent;
    private boolean dragging;

    public DRIndexView(Context context) {
        super(context);
        init(context);
    }

    public DRIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DRIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIndexHandler(IndexHandler indexHandler) {
        this.indexHandler = indexHandler;
    }

    public void setIsPullRefresh(boolean isPullRefresh) {
        this.isPullRefresh = isPullRefresh;
    }

    public void setPullRefreshYOffset(int pullRefreshYOffset) {
        this.pullRefreshYOffset = pullRefreshYOffset;
        applyContentOffset();
    }

    public void resetPullRefreshOffset() {
        this.pullRefreshYOffset = 0;
        applyContentOffset();
    }

    public boolean isShowFinish() {
        return showFinish;
    }

    /**
     * 内容区回到底部
     */
    public void onBackRestore() {
        showFinish = false;
        applyContentOffset();
    }

    private View getContentView() {
        // Returns null when there are fewer than two children; every offset method then does
        // nothing.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * 内容区停在底部时的位移：只露出它的第一个子View（标签栏）
     */
    private int getRestOffset() {
        View content = getContentView();
        if (content == null) {
            return 0;
        }
        int headHeight = 0;
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            headHeight = ((ViewGroup) content).getChildAt(0).getHeight();
        }
        // For example, a height of 1800 with a 120 px tab bar gives 1680. max keeps the result at
        // 0 when the bar is taller than the view.
        return Math.max(0, getHeight() - headHeight);
    }

    private void applyContentOffset() {
        View content = getContentView();
        if (content != null) {
            // When covering, the pull offset is ignored; when resting, it adds to the rest offset,
            // so 1680 plus a 200 px pull gives 1880.
            content.setTranslationY(showFinish ? 0 : getRestOffset() + pullRefreshYOffset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applies the offset because a new height changes the rest position, but skips this
        // while dragging so the panel does not jump away from the finger.
        if (!dragging) {
            applyContentOffset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // The down event is never intercepted, so children get it first; onDown still records
            // it here.
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once the drag starts, this returns true, children receive a cancel, and later
                // moves go to onTouchEvent.
                return checkStartDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This path runs when no child consumed the down event.
                onDown(ev);
                // 落在内容区上才接着收后面的事件
                return touchOnContent;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !checkStartDrag(ev)) {
                    return touchOnContent;
                }
                // Adds the finger's movement since lastY; from 1680 a move of -50 gives 1630, and
                // the result is then clamped between 0 and the rest offset.
                float offset = content.getTranslationY() + ev.getY() - lastY;
                content.setTranslationY(Math.max(0, Math.min(getRestOffset(), offset)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // 拖过一半停到盖住首页的位置，否则回到底部
                    showFinish = content.getTranslationY() < getRestOffset() / 2f;
                    applyContentOffset();
                }
                return touchOnContent;
        }
        return touchOnContent;
    }

    private void onDown(MotionEvent ev) {
        View content = getContentView();
        downY = ev.getY();
        lastY = downY;
        dragging = false;
        // Compares against the panel's drawn top, its layout top plus its translation; with a rest
        // offset of 1680, a press at y 1700 counts as on the panel. A pull refresh in progress
        // rules it out.
        touchOnContent = content != null && !isPullRefresh
                && ev.getY() >= content.getTop() + content.getTranslationY();
    }

    /**
     * 停在底部时只接上拉，盖住首页时只接下拉；IndexHandler要求放行时不拖动
     */
    private boolean checkStartDrag(MotionEvent ev) {
        if (!touchOnContent || isPullRefresh) {
            return false;
        }
        // Measured from the press, not from the last move, so slow drags still pass the slop once
        // their total reaches it.
        float dy = ev.getY() - downY;
        if (Math.abs(dy) < touchSlop) {
            return false;
        }
        // A negative dy is upward; a covering panel accepts only downward drags and a resting one
        // only upward drags.
        if ((showFinish && dy < 0) || (!showFinish && dy > 0)) {
            return false;
        }
        // Checked last, so the handler is consulted only for a drag that would otherwise begin.
        if (indexHandler != null && indexHandler.shouldBlock()) {
            return false;
        }
        // 从按下的位置算起，内容区跟着手指走
        dragging = true;
        return true;
    }
}
