/*
 * Holds the tags returned for a house's comment page; tagsDesc may be null, which the activity
 * checks before binding.
 */
package com.dalretec.doctor.module.house.comment.list;

import com.dalretec.doctor.module.house.comment.HouseCommentTag;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 小区评价标签列表实体
 */

public class HouseCommentTagList extends ObservableModel {

    public List<HouseCommentTag> tagsDesc;

}
