/*
 * Holds an evaluation's tag text and its list of basic-info property entries in public fields.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * @describe 实景评测基本信息
 */
public class VillageBasicInfoModel extends ObservableModel {
    public String tags;
    public List<SecondHouseBasicInfoModel>properties;
}
