/*
 * A model that holds a single comment id.
 */
package com.dalretec.doctor.module.moments.momentlist.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 时刻评论
 */
public class MomontComment extends DRModel {
    public int commentId;
}
