/*
 * Binds a presenter and a position into a Func1 that can be passed where rx expects one.
 */
package com.dalretec.doctor.module.temp;

import rx.functions.Func1;

// Maps a FindHouseModel to its list model through the captured presenter.
final class FindHouseListAccessorLambda1 implements Func1 {
  private final FindHouseListPresenter presenter;
  private final int position;

  private FindHouseListAccessorLambda1(FindHouseListPresenter presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  public static Func1 create(FindHouseListPresenter presenter, int position) {
    return new FindHouseListAccessorLambda1(presenter, position);
  }

  @Override
  public Object call(Object obj) {
    // The input is cast without a check, so any value other than a FindHouseModel throws
    // ClassCastException.
    return this.presenter.toListModel(this.position, (FindHouseModel) obj);
  }
}
