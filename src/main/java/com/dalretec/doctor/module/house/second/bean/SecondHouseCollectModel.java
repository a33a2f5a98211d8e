/*
 * Wraps a single subscription total. Because it is a primitive int, it reads 0, meaning not
 * subscribed, when absent.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 小区订阅数，totalCount 大于 0 表示已订阅
 */
public class SecondHouseCollectModel extends ObservableModel {

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
