/*
 * Upload form of a chosen topic. It keeps only the city id, topic type and id from an
 * InterestTopicModel and drops the name and the selected state.
 */
package com.dalretec.doctor.module.moments.interesttopic;

/**
 * 上传的已选专题（rabbit/v1/2bossmoments/choose 的chooseList项）
 */
public class UploadTopicModel {

    public int cityId;
    /**
     * 专题类型，1：发现专业人士
     */
    public int topicType;
    public int id;

    public UploadTopicModel(int cityId, int topicType, int id) {
        this.cityId = cityId;
        this.topicType = topicType;
        this.id = id;
    }

    public static UploadTopicModel fromInterestTopicModel(InterestTopicModel model) {
        return new UploadTopicModel(model.cityId, model.topicType, model.id);
    }
}
