/*
 * Default refresh header that inflates a hint label, an arrow and a progress bar, then switches
 * them as the frame reports reset, prepare, begin and complete. The isInitStatus flag is set on
 * reset and cleared on begin or complete, and it decides whether position changes may still flip
 * the arrow and rewrite the label. The arrow is drawn through a matrix rotated about the
 * drawable's centre, measured once at construction.
 */
package com.dalretec.doctor.ui.widget.ptr.header;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.ui.AppResources;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 默认的Header
 */
public class DRPtrClassicDefaultHeader extends DRBasePtrHeader {

    //默认显示文字
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mLoadCompleteLabel;


    private TextView mHeaderText;
    protected ImageView mHeaderArrowImage;
    protected ProgressBar mHeaderProgress;


    /**
     * Shared with the arrow ImageView; every rotation rewrites this matrix and hands it back to
     * the view.
     */
    private Matrix mHeaderImageMatrix;
    /**
     * Centre of the arrow drawable in its own pixels. Both pivot values stay 0 when the view has
     * no drawable, so rotation then turns about the top-left corner.
     */
    private float mRotationPivotX;
    private float mRotationPivotY;

    /**
     * While true, dragging updates the arrow and label. Once a refresh begins, position changes
     * are ignored so the refreshing or complete label is kept.
     */
    private boolean isInitStatus = true;  //是否需要在初始状态显示


    private RelativeLayout mInnerLayout;


    public DRPtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public DRPtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRPtrClassicDefaultHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * init view components
     */
    private void initView() {
        // Inflates straight into this FrameLayout; the lookups that follow need these ids in the
        // inflated layout.
        LayoutInflater.from(getContext()).inflate(AppResources.Layout.pull_to_refresh_header, this);
        mInnerLayout = (RelativeLayout) findViewById(AppResources.Id.header_content);
        mHeaderText = (TextView) mInnerLayout.findViewById(AppResources.Id.header_hint_textview);
        mHeaderProgress = (ProgressBar) mInnerLayout.findViewById(AppResources.Id.header_progressbar);
        mHeaderArrowImage = (ImageView) mInnerLayout.findViewById(AppResources.Id.header_arrow);

        mPullLabel = getContext().getString(AppResources.String.pull_to_refresh_pull_label);
        mRefreshingLabel = getContext().getString(AppResources.String.pull_to_refresh_refreshing_label);
        mReleaseLabel = getContext().getString(AppResources.String.pull_to_refresh_release_label);
        mLoadCompleteLabel = getContext().getString(AppResources.String.pull_to_refresh_complete_label);

        // setImageMatrix only takes effect under ScaleType.MATRIX.
        mHeaderArrowImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderArrowImage.setImageMatrix(mHeaderImageMatrix);

        Drawable drawable = mHeaderArrowImage.getDrawable();

        if (drawable != null) {
            // Example: a 48×48 drawable gives a pivot of (24, 24).
            mRotationPivotX = drawable.getIntrinsicWidth() / 2f;
            mRotationPivotY = drawable.getIntrinsicHeight() / 2f;
        }
    }


    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Re-arms drag-driven updates and clears any 180° flip so the next pull starts with the
        // arrow upright.
        isInitStatus = true;
        mHeaderText.setText(mPullLabel);
        resetImageRotation();
    }


    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mHeaderText.setText(mPullLabel);
        mHeaderArrowImage.setVisibility(View.VISIBLE);
        mHeaderProgress.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Clearing the flag stops onUIPositionChange from overwriting the refreshing label while
        // the header is still moving.
        isInitStatus = false;
        mHeaderText.setText(mRefreshingLabel);
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderArrowImage.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        isInitStatus = false;
        mHeaderText.setText(mLoadCompleteLabel);
        mHeaderProgress.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        mHeaderArrowImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (isInitStatus) {
            final int mOffsetToRefresh = frame.getOffsetToRefresh();
            final int currentPos = ptrIndicator.getCurrentPosY();
            ptrIndicator.getLastPosY();

            float rotateAngle = 0;
            // Example: with offset-to-refresh 100, position 120 turns the arrow 180° and may show
            // the release label; position 80 gives 0° and the pull label.
            if (currentPos >= mOffsetToRefresh) {
                rotateAngle = 180;
                crossRotateLineFromTopUnderTouch(frame);
            } else {
                crossRotateLineFromBottomUnderTouch(frame);
            }

            // setRotate replaces the previous transform instead of adding to it, so the angle is
            // always exactly 0 or 180.
            mHeaderImageMatrix.setRotate(rotateAngle, mRotationPivotX, mRotationPivotY);
            mHeaderArrowImage.setImageMatrix(mHeaderImageMatrix);
        }
    }

    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        mHeaderText.setText(mPullLabel);
    }

    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        // In pull-to-refresh mode the release hint is skipped and the label already shown stays.
        if (!frame.isPullToRefresh()) {
            mHeaderText.setText(mReleaseLabel);
        }
    }


    private void resetImageRotation() {
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mHeaderArrowImage.setImageMatrix(mHeaderImageMatrix);
        }
    }


}
