/*
 * Base class for full-screen dialogs that fade their main panel in and out. onCreateDialog
 * inflates the subclass layout, finds the views with ids dialog_bg and dialog_main_lay, hides the
 * main panel and lets the subclass bind its views in initView. It then wraps everything in a
 * transparent CancelableDialog. A layout listener plays a 300 ms fade-in once the content has a
 * height, and back presses and cancels go through dismissDialog, which fades out before
 * dismissing. The activity field is set in onCreateDialog and cleared in onDestroy.
 */
package com.dalretec.doctor.module.base.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.LogUtils;

/**
 * 通用dialog界面
 */

public abstract class BaseDialogFragment extends DialogFragment {

    protected BaseActivity activity;
    protected ViewGroup contentView;
    protected View mainLayout;
    protected View bgView;


    /**
     * Installed as the dialog's cancel listener, so cancelling the CancelableDialog runs the
     * fade-out instead of closing it at once.
     */
    protected CancelableDialog.OnCancelListener dismissListener = new CancelableDialog.OnCancelListener() {
        @Override
        public void onCancel() {
            dismissDialog();
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtils.d("BaseDialogStub 周期 onCreate -> this = " + this);

        activity = (BaseActivity) getActivity();
        // Inflated without a parent, so the root's own layout params are not applied; the window
        // is sized to match its parent further down.
        contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        bgView = contentView.findViewById(R.id.dialog_bg);
        mainLayout = contentView.findViewById(R.id.dialog_main_lay);
        if (bgView == null || mainLayout == null) {
            showToast("请在layout中设置id为dialog_bg和dialog_main_lay的布局");
        }
        // The panel starts fully transparent, so nothing shows before the enter animation raises
        // its alpha to 1.
        mainLayout.setAlpha(0);
        // Runs after contentView, bgView and mainLayout are assigned, so subclasses can use those
        // fields in initView.
        initView(contentView);

        CancelableDialog cancelableDialog = new CancelableDialog(getActivity(), R.style.AppThemeDialog_Transparent) {
            @Override
            public void onBackPressed() {
                dismissDialog();
            }
        };
        cancelableDialog.setCancelListener(dismissListener);
        cancelableDialog.setContentView(contentView);
        // A transparent window background, zero decor padding and a match-parent window size let
        // contentView cover the whole screen.
        cancelableDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        cancelableDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        cancelableDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        cancelableDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Subclasses change keyboard behaviour by overriding getSoftInputMode; the default keeps
        // the keyboard hidden.
        cancelableDialog.getWindow().setSoftInputMode(getSoftInputMode());
        registerLayoutListener();
        return cancelableDialog;
    }

    private void showToast(String tip) {
        BaseActivity activity = this.activity;
        if (activity != null) {
            Toast toast = Toast.makeText(activity, tip, Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    protected int getSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }

    protected void registerLayoutListener() {
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes with zero height are skipped, so the listener stays registered
                    // until the content has been measured.
                    if (contentView.getHeight() == 0) {
                        return;
                    }
                    playEnterAnimation();
                    ViewTreeObserver vto2 = contentView.getViewTreeObserver();
                    if (vto2.isAlive()) {
                        // removeOnGlobalLayoutListener exists from API 16, and older platforms use
                        // the deprecated name. Removing the listener makes the fade-in play only
                        // once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            vto2.removeOnGlobalLayoutListener(this);
                        } else {
                            vto2.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    protected void playEnterAnimation() {
        ValueAnimator animator = createAlphaAnimator(mainLayout, 0, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    protected void dismissDialog() {
        // Fades the panel from 1 to 0 with the animator's default duration and dismisses when the
        // animation ends.
        ValueAnimator animator = createAlphaAnimator(mainLayout, 1f, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDetached() || isRemoving()) {
                    // It's not in a safe state to perform the following code.
                    return;
                }
                // Exceptions thrown by dismiss are ignored here.
                try {
                    dismiss();
                } catch (Exception e) {
                }
            }
        });
        animatorSet.start();

    }

    public ValueAnimator createAlphaAnimator(View view, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", values);
        return animator;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View contentView);

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A fragment that is already added is not shown again, and an IllegalStateException
            // from show is ignored.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void dismiss() {
        // Dismisses allowing state loss, and only while the host activity exists and is not
        // finishing; otherwise the call does nothing.
        if( null != getActivity() && !getActivity().isFinishing() ) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that showLoading and hideLoading become no-ops after destroy.
        activity = null;
    }

    public void showLoading() {
        if (activity != null) {
            activity.showDefaultLoading();
        }
    }

    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }
}
