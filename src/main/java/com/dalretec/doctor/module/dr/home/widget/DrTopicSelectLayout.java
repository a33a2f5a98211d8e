/*
 * Shows a grid of topic names, sized for four cells per row, that drops down from the top over a
 * fading background and slides back up when dismissed. setData must run before show so the grid
 * has children and a fallback height. show and dismiss run paired slide and fade animators through
 * one shared AnimatorSet field. Visibility is the only open/closed state. Tapping an item
 * highlights it, closes the panel and reports its index through DisplayCallback.
 */
package com.dalretec.doctor.module.dr.home.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;

public class DrTopicSelectLayout extends DRFrameLayout {

    /**
     * Holds whichever slide-and-fade set is running; each new show or dismiss cancels the previous
     * one through cleanAnimation first, so two sets never animate translationY and alpha at once.
     */
    private AnimatorSet setAnimator;

    private View contentLayout;
    private View bgView;
    private View titleView;
    private FlowLayout topicSelectLayout;

    private String[] topics;
    private DisplayCallback displayCallback;
    /**
     * Index of the highlighted grid child; it starts at 0, so the first setSelectIndex call resets
     * the color of child 0 even if it was never highlighted.
     */
    private int currentSelectIndex;

    private static final long ANIMATION_TIME = 200;
    /**
     * Grid height worked out in setData from the first item's measured height; it is used as the
     * slide distance while the grid itself still reports a measured height of 0.
     */
    private int topicSelectHeight;

    public DrTopicSelectLayout(Context context) {
        super(context);
    }

    public DrTopicSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrTopicSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(mContext).inflate(R.layout.layout_dr_topic_select, this);

        topicSelectLayout = (FlowLayout) findViewById(R.id.topic_select_layout);
        bgView = findViewById(R.id.bg_view);
        titleView = findViewById(R.id.ll_title);
        contentLayout = findViewById(R.id.content_layout);

        titleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        bgView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        // An empty listener still makes the grid clickable, so taps on its empty space are
        // consumed here instead of reaching views beneath it.
        topicSelectLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });
    }

    /**
     * Appends one TextView per topic with a fixed cell width; a null or empty array only stores
     * the field and adds nothing, and hasData then returns false.
     */
    public void setData(String[] topics) {
        this.topics = topics;
        if (topics != null && topics.length > 0) {
            int column = 4;
            int cellSpace = 1;
            // Screen width minus three half-dp gaps, split four ways with integer division: on a
            // 1080 px screen where half a dp converts to 2 px, (1080 - 3 * 2) / 4 = 268 px per
            // cell.
            int cellWidth = (DocRabApp.getScreenWidth() - (column-1) * DisplayUtils.dip2px(mContext, cellSpace/2f)) / column;
            for (int i = 0; i < topics.length; i++){
                View child = createItemView(topics[i], i);
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(cellWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                topicSelectLayout.addView(child, lp);
            }
            initTopicSelectHeight(topics.length);
        }
    }

    /**
     * 初始化话题选择布局高度
     */
    private void initTopicSelectHeight(int length) {
        // Measures with unspecified bounds because the grid may not have been laid out yet, so the
        // item height comes only from its text and its 15 dp vertical padding.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        topicSelectLayout.getChildAt(0).measure(w, h);
        int itemHeight = topicSelectLayout.getChildAt(0).getMeasuredHeight();
        // Row count is the topic count divided by four, rounded up: 8 topics give 2 rows and 9
        // give 3; every row is assumed to be as tall as the first item.
        int baseHeight = length%4 == 0 ? length/4 : length/4 + 1;
        topicSelectHeight = itemHeight * baseHeight;
    }

    private View createItemView(String name, final int position) {
        TextView itemText = new TextView(this.mContext);
        itemText.setText(name);
        int paddingTB = DisplayUtils.dip2px(mContext, 15);
        itemText.setPadding(0, paddingTB, 0, paddingTB);
        itemText.setGravity(Gravity.CENTER);
        itemText.setTextSize(14);
        itemText.setTextColor(MethodCompat.getColor(mContext, R.color.color_474747));
        itemText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickTopicSelect(position);
            }
        });
        return itemText;
    }

    /**
     * Highlights the item, then closes the panel, which fires onDismiss, and only then reports the
     * choice, so the listener sees onDismiss before onSelect.
     */
    private void clickTopicSelect(int position) {
        setSelectIndex(position);
        dismiss();

        if (displayCallback != null){
            displayCallback.onSelect(position);
        }
    }

    public boolean hasData(){
        return topics != null && topics.length > 0;
    }

    /**
     * Restores the normal text color on the old child and applies the highlight color to the new
     * one; getChildAt returns null for an index outside the grid, which the null checks skip, but
     * the index is stored anyway.
     */
    public void setSelectIndex(int select){
        TextView lastTv = (TextView) topicSelectLayout.getChildAt(currentSelectIndex);
        if (lastTv != null){
            lastTv.setTextColor(MethodCompat.getColor(mContext, R.color.color_474747));
        }

        TextView textView = (TextView) topicSelectLayout.getChildAt(select);
        if (textView != null){
            textView.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
        }

        currentSelectIndex = select;
    }

    /**
     * Does nothing while already visible, so onShow fires once per opening.
     */
    public void show(){
        if (!isShow()){
            setVisibility(View.VISIBLE);
            startShowAnimation();
            if (displayCallback != null){
                displayCallback.onShow();
            }
        }
    }

    private void startShowAnimation(){
        cleanAnimation();
        setAnimator = new AnimatorSet();
        int topicSelectH = getTopicSelectHeight();
        // Starts the grid one full grid height above its resting place and slides it down to 0
        // while the background fades from transparent to opaque, both over 200 ms.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(topicSelectLayout, "translationY", -topicSelectH + 0, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bgView, "alpha", 0f, 1);
        setAnimator.play(translationAnimator).with(alphaAnimator);
        setAnimator.setDuration(ANIMATION_TIME);
        setAnimator.start();
    }

    /**
     * Prefers the real measured height and falls back to the precomputed one when measurement has
     * not happened yet and reads 0.
     */
    private int getTopicSelectHeight() {
        int realHeight = topicSelectLayout.getMeasuredHeight();
        realHeight = realHeight == 0 ? topicSelectHeight : realHeight;
        return realHeight;
    }

    private void cleanAnimation() {
        if (setAnimator != null){
            setAnimator.cancel();
            setAnimator = null;
        }
    }

    /**
     * The view stays VISIBLE until the closing animation ends, so isShow remains true during it; a
     * second dismiss in that window restarts the animation and calls onDismiss again, while show
     * is ignored.
     */
    public void dismiss(){
        if (isShow()){
            dismissShowAnimation();
            if (displayCallback != null){
                displayCallback.onDismiss();
            }
        }
    }

    private void dismissShowAnimation() {
        cleanAnimation();
        setAnimator = new AnimatorSet();
        int topicSelectH = getTopicSelectHeight();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(topicSelectLayout, "translationY", 0, -topicSelectH + 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bgView, "alpha", 1, 0f);
        setAnimator.play(translationAnimator).with(alphaAnimator);
        setAnimator.setDuration(ANIMATION_TIME);
        setAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Hiding only when the animation ends keeps the slide visible; cancelling an
            // AnimatorSet also calls onAnimationEnd, so a dismissal interrupted by cleanAnimation
            // still leaves the view GONE.
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        setAnimator.start();
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

    public void setOnDisplayCallback(DisplayCallback callback) {
        this.displayCallback = callback;
    }

    /**
     * Receives panel events: onShow after opening starts, onDismiss when closing starts, and
     * onSelect with the tapped item's index.
     */
    public interface DisplayCallback{
        void onShow();
        void onSelect(int select);
        void onDismiss();
    }
}
