/*
 * Observable model carrying a single integer conclusion field and nothing else.
 */
package com.dalretec.doctor.net.controller.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 作用：房价预测
 */
public class PriceForecastModel extends ObservableModel {
    public int conclusion;
}
