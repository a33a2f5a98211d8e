/*
 * Scrolls a vertical stack of header, navigation bar and ViewPager so the header slides away and
 * the navigation bar sticks at the top. The scroll offset is the only position state, and scrollTo
 * clamps it between 0 and the header height. topHidden records whether the offset is at that
 * maximum, and the touch code reads it. onInterceptTouchEvent takes vertical drags, onTouchEvent
 * turns them into scrollBy calls and flings, and dispatchTouchEvent hands a drag back to this
 * layout mid-gesture. attachToNavContent must run before measuring, or the pager sizing is
 * skipped.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.dalretec.doctor.ui.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 吸顶布局：自上而下为头部、导航（indicator）和 ViewPager。向上滑动时先把头部滑出，
 * 导航停在顶部后再由 ViewPager 当前页的内容滚动；内容回到顶部后继续下拉，头部重新滑入。
 * 当前页中可滚动的 View 需使用 id sticky_layout_inner_scrollview。
 */
public class StickyNavLayout extends LinearLayout {

    private View topView;
    private View navView;
    private ViewPager viewPager;

    /**
     * Maximum scroll offset, refreshed from the header's measured height in every layout pass.
     */
    private int topViewHeight;
    private boolean topHidden = false;
    /**
     * True while this layout handles the current drag that began in the inner content.
     */
    private boolean inControl = false;

    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private float lastY;
    private boolean dragging;

    private List<OnScrollListener> scrollListeners = new ArrayList<>();

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 放入头部、导航和 ViewPager
     */
    public void attachToNavContent(View header, View indicator, ViewPager pager) {
        topView = header;
        navView = indicator;
        viewPager = pager;
        addView(header);
        addView(indicator);
        addView(pager);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public boolean isTopHidden() {
        return topHidden;
    }

    public void setIsInControl(boolean inControl) {
        this.inControl = inControl;
    }

    /**
     * 滑到导航吸顶的位置，头部完全隐藏
     */
    public void scrollToNav() {
        // scrollTo clamps the offset, so before the first layout, while topViewHeight is 0, this
        // leaves the layout at the top.
        scrollTo(0, topViewHeight);
    }

    public void scrollToTop() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewPager == null || navView == null) {
            return;
        }
        // The pager fills the height left under the navigation, so once the header has scrolled
        // away the navigation and the pager exactly fill the layout.
        int pagerHeight = getMeasuredHeight() - navView.getMeasuredHeight();
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = pagerHeight;
        viewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(),
                topView.getMeasuredHeight() + navView.getMeasuredHeight() + pagerHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (topView != null) {
            topViewHeight = topView.getMeasuredHeight();
            // Keeps the scroll position valid when the header changes height.
            if (getScrollY() > topViewHeight) {
                scrollTo(0, topViewHeight);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = y;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // lastY is shared with the intercept and touch handlers, which move it as they consume
            // events, so dy is measured from the last point any of them recorded.
            float dy = y - lastY;
            // The inner content is back at its top while the header is hidden and the finger moves
            // down: the drag is handed to this layout, so the header follows without a new touch.
            if (topHidden && dy > 0 && !inControl && !innerCanScrollUp()) {
                // Set first so the handover runs once per gesture; UP or CANCEL clears it.
                inControl = true;
                // The children get a CANCEL so they drop the gesture. A DOWN at the same point
                // then starts a fresh gesture, and once the finger passes the touch slop,
                // onInterceptTouchEvent sees a downward drag at the content top and takes it.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                MotionEvent down = MotionEvent.obtain(ev);
                down.setAction(MotionEvent.ACTION_DOWN);
                boolean handled = super.dispatchTouchEvent(down);
                down.recycle();
                return handled;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            inControl = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                dragging = false;
                // A touch during a fling stops it, so the finger catches the content where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                if (Math.abs(dy) > touchSlop) {
                    // The layout takes the drag while the header is still showing, or when the
                    // header is hidden and the inner content is at its top and the finger moves
                    // down.
                    if (!topHidden || (!innerCanScrollUp() && dy > 0)) {
                        dragging = true;
                        // lastY is reset at the point of capture so the first scroll step does not
                        // include the slop distance.
                        lastY = y;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is created lazily and released on UP or CANCEL, so each gesture gets fresh
        // velocity data.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                // Returning true on DOWN keeps the rest of the gesture coming here when no child
                // consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving down (dy > 0) lowers the scroll offset and brings the header
                    // back; scrollTo clamps the result.
                    scrollBy(0, (int) -dy);
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in pixels per second and capped at the system maximum. It is
                    // negated when passed on, because an upward finger motion must raise the
                    // scroll offset.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(-velocityY);
                    }
                }
                recycleVelocityTracker();
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                dragging = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event) || dragging;
    }

    private void fling(int velocityY) {
        // The fling runs only between offset 0 and the header height, and computeScroll steps it
        // frame by frame.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, topViewHeight);
        invalidate();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // The scroll range runs from 0 (header fully shown) to the header height (navigation at
        // the top).
        if (y < 0) {
            y = 0;
        }
        if (y > topViewHeight) {
            y = topViewHeight;
        }
        // super.scrollTo is skipped when nothing changes, but topHidden and the listeners are
        // still updated.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // With no header height yet, topHidden stays false, so the touch code treats the header as
        // showing.
        topHidden = topViewHeight > 0 && getScrollY() == topViewHeight;
        for (OnScrollListener listener : scrollListeners) {
            listener.onScroll(getScrollY(), topViewHeight);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the scroller's position through the clamping scrollTo and asks
            // for another frame until the fling ends.
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Whether the scrollable view of the page on screen can still scroll towards its top.
     */
    private boolean innerCanScrollUp() {
        if (viewPager == null) {
            return false;
        }
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // The page on screen is the one whose left edge is at the pager's scroll position.
            if (page.getLeft() != viewPager.getScrollX()) {
                continue;
            }
            // When the page has no view with this id, the page itself is asked whether it can
            // scroll up.
            View inner = page.findViewById(AppResources.Id.sticky_layout_inner_scrollview);
            if (inner != null) {
                return inner.canScrollVertically(-1);
            }
            return page.canScrollVertically(-1);
        }
        // When no page lines up with the pager's scroll position, for example mid-swipe, the
        // content counts as being at its top.
        return false;
    }

    /**
     * Receives the current scroll offset and its maximum, the header height, so a listener can
     * work out how far the header has slid.
     */
    public interface OnScrollListener {
        void onScroll(int currentScroll, int maxScroll);
    }
}
