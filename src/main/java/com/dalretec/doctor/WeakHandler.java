/*
 * Handler base that keeps its target only through a WeakReference, so queued messages don't keep
 * the target alive.
 */
package com.dalretec.doctor;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 避免持有全局引用.使用弱引用来避免内存泄漏
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> reference;

    public WeakHandler(final T reference) {
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive after the target has been collected are dropped without calling
        // onMessage.
        T reference = this.reference.get();
        if (reference != null) {
            onMessage(msg, reference);
        }
    }

    public abstract void onMessage(Message msg, T reference);
}
