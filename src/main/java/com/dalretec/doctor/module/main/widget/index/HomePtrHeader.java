/*
 * A pull-to-refresh header that inflates its layout and drives a HomePtrProgressBar from
 * PtrFrameLayout callbacks. While the user pulls, the pull percent beyond 0.6 becomes an arc
 * sweep. Refresh begin starts a spinning animation, and reset stops it and clears the progress.
 */
package com.dalretec.doctor.module.main.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalretec.doctor.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 首页头部刷新组件
 */
public class HomePtrHeader extends FrameLayout implements PtrUIHandler {

    private HomePtrProgressBar mPtrProgressBar;
    private ProgressBar mProgressBar;

    public HomePtrHeader(Context context) {
        super(context);
        init(context);
    }

    public HomePtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomePtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_home_ptr_header, this);
        // The cast requires the layout's ptr_progress view to be a HomePtrProgressBar. Each
        // callback below dereferences this field.
        mPtrProgressBar = (HomePtrProgressBar) findViewById(R.id.ptr_progress);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Stops the spin and zeroes both progress values, so the next pull starts from an empty
        // arc.
        mPtrProgressBar.stopRotateAnim();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mPtrProgressBar.startRotateAnim();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.indicator.PtrIndicator indicator) {
        // status 2: pulling, before refresh starts
        if (status == 2) {
            // Example: a percent of 1.1 gives 0.5 and a 180 degree sweep. A percent of 1.6 or more
            // clamps to a full 360, and below 0.6 the bar is left as it was.
            float percent = indicator.getCurrentPercent() - 0.6f;
            if (percent < 0) return;
            if (percent >= 1) percent = 1;
            mPtrProgressBar.setCurrentProgress((int) (360 * percent));
        }
    }
}
