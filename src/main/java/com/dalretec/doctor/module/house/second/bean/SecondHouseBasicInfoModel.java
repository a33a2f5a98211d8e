/*
 * Holds one label-and-value row of the estate's basic info, with left as the label and right as
 * the content, and no further logic.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 小区基本信息的一行：左边名称，右边内容
 */
public class SecondHouseBasicInfoModel extends ObservableModel {

    private String left;
    private String right;

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }
}
