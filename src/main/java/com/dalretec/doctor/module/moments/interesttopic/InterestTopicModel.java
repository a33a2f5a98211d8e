/*
 * Data for one topic row; selected arrives with the topic and is then flipped in place on each tap
 * of its row.
 */
package com.dalretec.doctor.module.moments.interesttopic;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 一个可选的感兴趣专题
 */
public class InterestTopicModel extends DRModel {

    public int id;
    /**
     * 专题类型，1：发现专业人士
     */
    public int topicType;
    public int cityId;
    public String name;
    /**
     * 是否已选
     */
    public boolean selected;
}
