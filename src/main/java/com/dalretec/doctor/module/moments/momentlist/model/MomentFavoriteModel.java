/*
 * A model that holds a single nullable Integer count.
 */
package com.dalretec.doctor.module.moments.momentlist.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class MomentFavoriteModel extends DRModel {
    public Integer count;
}
