/*
 * Groups an evaluation's header info and basic info so both arrive as one parsed object.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * @describe 小区评测信息
 */
public class VillageEvaluateInfoModel extends ObservableModel {
    public VillageHeadInfoModel headInfo;
    public VillageBasicInfoModel basicInfo;
}
