package com.dalretec.doctor.ubt.subscriber;

import rx.c;

/**
 * Supplies an empty h_ so subclasses implement only the remaining callbacks.
 */
public abstract class UBTSubscriber<T> implements c<T> {
    @Override
    public void h_() {
    }
}
