/*
 * Holds one timeline entry: a timestamp in seconds and its short text. To get milliseconds,
 * multiply as a long (time * 1000L), since an int product overflows for present-day timestamps.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 小区时光机的一条记录，time 为秒级时间戳
 */
public class SecondHouseTimeLineModel extends ObservableModel {

    private int time;
    private String simple;

    public int getTime() {
        return time;
    }

    public String getSimple() {
        return simple;
    }
}
