/*
 * Holds a loan amount string and a URL on top of ObservableModel.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class FangDaiBaoAdModel extends ObservableModel {
    public String loanMoney;
    public String url;
}
