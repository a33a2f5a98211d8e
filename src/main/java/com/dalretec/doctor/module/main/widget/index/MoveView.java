/*
 * Layout that moves between a hidden position, where movedDistance is 0, and a shown one, where
 * movedDistance equals maxMoveDistance. Subclasses implement the show and hide moves. Before each
 * move they ask getShowMoveStep or getHideMoveStep how far they may actually go, and that call
 * also updates the shared movedDistance. They can then apply the step with updateMarginTop.
 */
package com.dalretec.doctor.module.main.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在“隐藏”和“显示”两个位置之间移动的布局，最多移动maxMoveDistance；
 * 子类决定移动的方向（例如改变上边距）
 */
public abstract class MoveView extends FrameLayout {

    /**
     * 从隐藏位置到显示位置的总距离
     */
    private float maxMoveDistance;
    /**
     * 已经向显示位置移动的距离，0为完全隐藏，maxMoveDistance为完全显示
     */
    private float movedDistance;

    public MoveView(Context context) {
        super(context);
    }

    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 向显示位置移动toY
     */
    public abstract void onShowAnimation(float toY);

    /**
     * 向隐藏位置移动toY
     */
    public abstract void onHideAnimation(float toY);

    /**
     * Until this is called the limit is 0, so both finish checks return true and every step is 0.
     */
    public void setMaxMoveDistance(float maxMoveDistance) {
        this.maxMoveDistance = maxMoveDistance;
    }

    public boolean isShowFinish() {
        return movedDistance >= maxMoveDistance;
    }

    public boolean isHideFinish() {
        return movedDistance <= 0;
    }

    /**
     * 本次向显示位置实际能移动的距离（不超过剩余距离），并记下移动后的位置
     */
    protected float getShowMoveStep(float toY) {
        // The sign of toY is ignored. For example, with max 300, moved 250 and toY -80, the step
        // is 50 and moved becomes 300.
        float step = Math.min(Math.abs(toY), maxMoveDistance - movedDistance);
        movedDistance += step;
        return step;
    }

    /**
     * 本次向隐藏位置实际能移动的距离（不超过已移动的距离），并记下移动后的位置
     */
    protected float getHideMoveStep(float toY) {
        // For example, with moved 30 and toY 100, the step is 30 and moved becomes 0, so the view
        // can never pass the hidden position.
        float step = Math.min(Math.abs(toY), movedDistance);
        movedDistance -= step;
        return step;
    }

    protected void updateMarginTop(float step) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin += (int) step;
            setLayoutParams(params);
        }
    }
}
