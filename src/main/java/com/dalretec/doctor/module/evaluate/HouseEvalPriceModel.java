/*
 * Price reply in which an evaluationPrice of exactly 0 means failure and any other value, negative
 * included, means success.
 */
package com.dalretec.doctor.module.evaluate;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class HouseEvalPriceModel extends ObservableModel {
    public long evaluationPrice;

    public boolean isSuccess() {
        return evaluationPrice != 0;
    }
}
