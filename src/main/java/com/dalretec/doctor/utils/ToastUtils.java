/*
 * Shows custom toasts from any thread by posting work to a main-thread Handler, and keeps at most
 * one toast on screen. showToastText and cancleToast remove any pending show or hide before
 * posting, so quick successive calls collapse to the last request. A single reused ToastTask
 * carries the text and duration, and the toast field is shared; both are only touched while
 * holding lock.
 */
package com.dalretec.doctor.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;

/**
 * Toast统一管理类
 */

public class ToastUtils {
    private static final Handler mainHandler = new Handler(
            Looper.getMainLooper());

    private static Toast toast = null;
    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread; it takes the lock because ToastTask reads and replaces the
            // same toast field.
            synchronized (lock) {
                hideToast();
            }
        }
    };
    private static ToastTask toastTask = new ToastTask();
    /**
     * Declared after hideRunnable, but read only when the runnables run, after class
     * initialization has finished.
     */
    private static final Object lock = new Object();

    /**
     * 显示长时间Toast
     *
     * @param resId
     */
    public static void showLongToast(int resId) {
        showToastRes(resId, Toast.LENGTH_LONG);
    }

    /**
     * 显示短时间Toast
     *
     * @param resId
     */
    public static void showShortToast(int resId) {
        showToastRes(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长时间Toast
     *
     * @param text
     */
    public static void showLongToast(CharSequence text) {
        showToastText(text, Toast.LENGTH_LONG);
    }

    /**
     * 显示短时间Toast
     *
     * @param text
     */
    public static void showShortToast(CharSequence text) {
        showToastText(text, Toast.LENGTH_SHORT);
    }

    private static void showToastRes(int resId, int duration) {
        Resources resources = DocRabApp.getInstance().getResources();
        showToastText(resources.getString(resId), duration);
    }

    private static void showToastText(CharSequence text, int duration) {
        synchronized (lock) {
            // Removing pending callbacks before overwriting the shared task fields means the
            // queued show carries the newest text and duration.
            mainHandler.removeCallbacks(toastTask);
            mainHandler.removeCallbacks(hideRunnable);
            toastTask.text = text;
            toastTask.duration = duration;
            mainHandler.post(toastTask);
        }
    }

    public static void cancleToast(){
        synchronized (lock) {
            mainHandler.removeCallbacks(toastTask);
            mainHandler.removeCallbacks(hideRunnable);
            mainHandler.post(hideRunnable);
        }
    }

    private static class ToastTask implements Runnable {
        private CharSequence text;
        private int duration;

        @Override
        public void run() {
            synchronized (lock) {
                // Cancels the toast already showing, so the new message replaces it at once
                // instead of queuing behind it.
                hideToast();
                show();
            }
        }

        private void show() {
            ToastUtils.toast = new Toast(DocRabApp.getInstance().getApplicationContext());
            // The layout's root must be a TextView, or this cast fails.
            TextView view = (TextView) LayoutInflater.from(DocRabApp.getInstance().getApplicationContext()).inflate(R.layout.toast_layout, null);
            view.setText(text);
            ToastUtils.toast.setView(view);
            // Placed at the bottom and raised by 80 dp, converted to pixels.
            ToastUtils.toast.setGravity(Gravity.BOTTOM, 0, DisplayUtils.dip2px(DocRabApp.getInstance(), 80f));
            ToastUtils.toast.setDuration(duration);
            VdsAgent.showToast(ToastUtils.toast);
        }
    }

    private static void hideToast() {
        if (ToastUtils.toast != null) {
            ToastUtils.toast.cancel();
            ToastUtils.toast = null;
        }
    }
}
