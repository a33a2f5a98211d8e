/*
 * Holds one selectable comment tag with its count, type and selected state.
 */
package com.dalretec.doctor.module.house.comment;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class HouseCommentTag extends ObservableModel {
    public String name;
    public int cnt;
    public int type;
    public boolean isSelected;
}
