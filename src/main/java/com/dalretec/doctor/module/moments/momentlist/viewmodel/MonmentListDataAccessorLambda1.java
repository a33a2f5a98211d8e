/*
 * Exposes MomentListDataAccessor.saveLastShowMomentId as an RxJava Func1, so it can run as a
 * mapping step and return that method's result for each element.
 */
package com.dalretec.doctor.module.moments.momentlist.viewmodel;

import com.dalretec.doctor.module.moments.momentlist.model.MomentModel;

import rx.functions.Func1;

/**
 * Stateless mapping function; a single shared instance is handed out.
 */
final class MonmentListDataAccessorLambda1 implements Func1 {
    private static final MonmentListDataAccessorLambda1 INSTANCE = new MonmentListDataAccessorLambda1();

    private MonmentListDataAccessorLambda1() {
    }

    public static Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // An input that is not a MomentModel throws ClassCastException here.
        return MomentListDataAccessor.saveLastShowMomentId((MomentModel) o);
    }
}
