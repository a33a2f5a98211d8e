/*
 * Wraps a list of hot topics as a single list item. The constructor stores the given reference as
 * is, so it may be null and it reflects later changes to that list.
 */
package com.dalretec.doctor.module.dr.home.list.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class HotTopicBannerListModel extends DRModel {

    private final List<HotTopicBannerModel> list;

    public HotTopicBannerListModel(List<HotTopicBannerModel> hotTopicBannerModels) {
        list = hotTopicBannerModels;
    }

    public List<HotTopicBannerModel> getList() {
        return list;
    }

}
