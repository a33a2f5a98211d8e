/*
 * Null-safe helper for ending an RxJava subscription.
 */
package com.dalretec.doctor.utils;

import rx.Subscription;

public class SubscribeUtils {

    /**
     * 订阅者取消订阅
     */
    public static void unSubscribe(Subscription subscription) {
        // Skips null or already-ended subscriptions.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
