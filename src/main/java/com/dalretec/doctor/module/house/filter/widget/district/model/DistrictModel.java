package com.dalretec.doctor.module.house.filter.widget.district.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 区域或板块：code为id，name为名称
 */

public class DistrictModel extends DRModel {

    private int code;

    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
