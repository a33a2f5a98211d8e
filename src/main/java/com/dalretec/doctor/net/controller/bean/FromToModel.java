/*
 * Observable model pairing two nullable Integer bounds, from and to, both set through its
 * constructor.
 */
package com.dalretec.doctor.net.controller.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 作用：from->to
 */
public class FromToModel extends ObservableModel{
    public Integer from;
    public Integer to;

    public FromToModel(Integer from, Integer to) {
        this.from = from;
        this.to = to;
    }
}
