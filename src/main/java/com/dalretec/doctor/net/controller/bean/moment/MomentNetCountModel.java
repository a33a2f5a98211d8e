/*
 * Single public count field read directly; it defaults to 0 until set.
 */
package com.dalretec.doctor.net.controller.bean.moment;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 新动态数量（rabbit/v1/2bossmoments/count-new）
 */
public class MomentNetCountModel extends ObservableModel {
    public int count;
}
