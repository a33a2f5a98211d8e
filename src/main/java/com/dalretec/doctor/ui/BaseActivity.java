/*
 * Base activity that hides the title bar, hands the launch intent to a hook and registers itself
 * with ActivityManager on create, unregistering on destroy, while logging each lifecycle step. It
 * also owns a loading overlay. A show request is posted as a message to a handler, after a delay
 * or at once. When that message is handled, the overlay view is added to the window's content
 * frame and started. hideLoading cancels pending show messages and dismisses the overlay, and
 * onDestroy clears the handler queue so no show runs after the activity is gone.
 */
package com.dalretec.doctor.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dalretec.doctor.ui.laoding.DRLoadingView;
import com.dalretec.doctor.ui.laoding.LoadingView;
import com.dalretec.doctor.ui.manager.ActivityManager;
import com.dalretec.doctor.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

public class BaseActivity extends FragmentActivity {

    /**
     * The message code LoadingHandler acts on; hideLoading removes pending messages with this
     * code.
     */
    private static final int MSG_SHOW_LOADING = 10000;
    private static long lastTimestamp = 0L;
    /**
     * Set to true in onDestroy and never reset here.
     */
    protected boolean destroyed;
    protected LayoutInflater layoutInflater;
    protected Resources resources;
    /**
     * Created with the field initializers, so it uses the looper of the thread that constructs the
     * activity. It reaches the activity only through a WeakReference.
     */
    private Handler handler = new LoadingHandler(this);
    /**
     * The overlay in the content frame: null until the first show message is handled, then reused
     * by later shows. It is never set back to null here.
     */
    private DRLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before any setContentView, because window features must
        // be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before super.onCreate, so an override cannot use layoutInflater or resources, which
        // are still null at this point.
        handleIntent(getIntent());
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        resources = getResources();
        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);

        LogUtils.d("BaseActivity 周期 onCreate -> this = " + this);
    }

    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("BaseActivity 周期 onSaveInstanceState -> this = " + this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("BaseActivity 周期 onRestoreInstanceState -> this = " + this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d(toString() + "进入到生命周期 onRestart()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(toString() + "进入到生命周期 onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(toString() + "进入到生命周期 onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(toString() + "进入到生命周期 onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(toString() + "进入到生命周期 onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        ActivityManager.getInstance().removeActivity(this);
        // A null token drops every pending message, including a delayed show, so no overlay is
        // added to a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        LogUtils.d(toString() + "进入到生命周期 onDestroy()");
        overridePendingTransition(0, 0);
    }

    /**
     * Example: a show request at t=0 with this 1000 ms default, followed by hideLoading at t=400,
     * removes the queued message, so nothing is ever displayed.
     */
    protected long getLoadingDelay() {
        return 1000L;
    }

    public void showDefaultLoading() {
        // If the theme gives no class or reflection fails, null is passed on and the handler falls
        // back to LoadingView.
        showLoading(createThemeLoadingView());
    }

    public void showLoading(DRLoadingView customLoadingView) {
        showLoadingWithDelay(customLoadingView, false);
    }

    // When sync is true the loading view is shown at once, otherwise after getLoadingDelay()
    public void showLoadingWithDelay(DRLoadingView customLoadingView, boolean sync) {
        Message msg = Message.obtain();
        msg.obj = customLoadingView;
        msg.what = MSG_SHOW_LOADING;
        // Each call queues its own message, so several calls within the delay each reach the
        // handler.
        handler.sendMessageDelayed(msg, sync ? 0 : getLoadingDelay());
    }

    // Builds the loading view whose class name is set by the theme's loadingClass attribute
    private DRLoadingView createThemeLoadingView() {
        TypedArray ta = obtainStyledAttributes(AppResources.Styleable.ActivityTheme);
        if (ta.hasValue(AppResources.Styleable.ActivityTheme_loadingClass)) {
            String drawableType = ta.getString(AppResources.Styleable.ActivityTheme_loadingClass);
            try {
                Class<?> styleLoading = Class.forName(drawableType);
                Constructor<?> constructor = styleLoading.getConstructor(Context.class);
                // The named class must be a DRLoadingView with a public constructor taking a
                // Context. A missing class, a missing constructor or a failed cast is caught here
                // and yields null.
                return (DRLoadingView) constructor.newInstance(BaseActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }

    }

    public void hideLoading() {
        // Pending shows are removed first so a delayed show cannot appear after the hide. The
        // dismissed view stays attached and is reused by the next show.
        handler.removeMessages(MSG_SHOW_LOADING);
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
    }

    /**
     * Has the public void method(View) form that an android:onClick layout attribute requires.
     */
    public void clickBack(View view) {
        finishPage();
    }

    protected void finishPage() {
        finish();
    }

    protected <T> T findView(View outerView, int resId) {
        // An unchecked cast: the caller's target type fixes T, so a mismatch surfaces as a
        // ClassCastException where the result is assigned.
        return (T) outerView.findViewById(resId);
    }

    /**
     * Static, so it holds no implicit reference to the outer activity.
     */
    private static class LoadingHandler extends Handler {

        private final WeakReference<BaseActivity> activityRef;

        LoadingHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = activityRef.get();
            // When the activity has been collected, the message is dropped.
            if (activity != null) {
                if (msg.what == MSG_SHOW_LOADING) {
                    DRLoadingView customLoadingView = null;
                    if (msg.obj != null && msg.obj instanceof DRLoadingView) {
                        customLoadingView = (DRLoadingView) msg.obj;
                    }
                    if (activity.loadingView == null) {
                        if (customLoadingView == null) {
                            activity.loadingView = new LoadingView(activity);
                        } else {
                            activity.loadingView = customLoadingView;
                        }
                        ViewGroup contentLay = (ViewGroup) activity.findViewById(android.R.id.content);
                        // Added as the last child, so it is drawn above the existing content.
                        contentLay.addView(activity.loadingView);
                    } else {
                        // Replace the current loading view only when a different kind is requested
                        if (customLoadingView != null) {
                            String customClassName = customLoadingView.getClass().getName();
                            String currentClassName = activity.loadingView.getClass().getName();
                            // Compared by class name. Example: two showDefaultLoading calls with
                            // the same theme class keep the first instance, and the second
                            // instance is never added.
                            if (!TextUtils.equals(customClassName, currentClassName)) {
                                ViewGroup contentLay = (ViewGroup) activity.findViewById(android.R.id.content);
                                contentLay.removeView(activity.loadingView);
                                activity.loadingView = customLoadingView;
                                contentLay.addView(activity.loadingView);
                            }
                        }
                    }
                    if (activity.loadingView != null) {
                        // Restarted on every handled show, including when the existing view was
                        // kept.
                        activity.loadingView.startLoading();
                    }
                }
            }
        }
    }
}
