/*
 * Holds one house-type review, a text with a star score, and counts as usable only when it has
 * text.
 */
package com.dalretec.doctor.module.house.housetype.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.StringUtils;

/**
 * 房屋户型点评model
 */

public class HouseRemarkModel extends ObservableModel {

    public String content;

    public float stars;


    @Override
    public boolean dataCanUse() {
        // Stars are ignored here, so a review with text and zero stars is still usable.
        return !StringUtils.isEmpty(content);
    }
}
