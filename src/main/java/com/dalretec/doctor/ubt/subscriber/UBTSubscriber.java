package com.dalretec.doctor.ubt.subscriber;

import rx.Observer;

/**
 * Supplies an empty onCompleted so subclasses implement only the remaining callbacks.
 */
public abstract class UBTSubscriber<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }
}
