package com.dalretec.doctor.net.util;

import rx.h;

public class SubscribeUtils {
    /**
     * Null is ignored; s_ is called only while b returns false.
     */
    public static void unSubscribe(h subscription) {
        if (subscription != null && !subscription.b()) {
            subscription.s_();
        }
    }
}
