/*
 * Response for topic loading: list is handed straight to InterestTopicLayout, and the first-open
 * flag can only be read through isFirstOpen.
 */
package com.dalretec.doctor.module.moments.interesttopic;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 推荐的感兴趣专题（rabbit/v1/2bossmoments/recommendlist）
 */
public class InterestTopicListModel extends DRModel {

    public List<InterestTopicModel> list;
    /**
     * 是否首次打开动态页，是则需要选择专题
     */
    private boolean firstOpen;

    public boolean isFirstOpen() {
        return firstOpen;
    }
}
