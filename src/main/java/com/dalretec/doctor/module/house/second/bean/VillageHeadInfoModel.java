/*
 * Holds the header of an evaluation: picture URLs, description text and a star rating.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * @describe 实景评测头部信息
 */
public class VillageHeadInfoModel extends ObservableModel {
    public String[] housePicUrl;
    public String houseDesc;
    public Float stars;
}
