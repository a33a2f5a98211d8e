/*
 * Wraps HouseResourcePresenter.saveFavId as an RxJava Func1, so it can be used as a mapping
 * function; each call forwards its input to the presenter.
 */
package com.dalretec.doctor.module.house.resource;

import com.dalretec.doctor.net.controller.FavoritesController;

import rx.functions.Func1;

final class HouseResourceAccessorLambda1 implements Func1 {
    private final HouseResourcePresenter presenter;

    private HouseResourceAccessorLambda1(HouseResourcePresenter houseResourcePresenter) {
        this.presenter = houseResourcePresenter;
    }

    public static Func1 create(HouseResourcePresenter houseResourcePresenter) {
        return new HouseResourceAccessorLambda1(houseResourcePresenter);
    }

    @Override
    public Object call(Object obj) {
        // The raw input is cast to FavoriteModel, so any other type throws ClassCastException.
        return this.presenter.saveFavId((FavoritesController.FavoriteModel) obj);
    }
}
