package com.dalretec.doctor.net.util;

import rx.Subscription;

public class SubscribeUtils {
    /**
     * Null is ignored; unsubscribe is called only while isUnsubscribed returns false.
     */
    public static void unSubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
