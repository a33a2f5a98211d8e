/*
 * A topic list item with a numeric id and a display title, both set only through the constructor.
 */
package com.dalretec.doctor.module.dr.home.list.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class DrTopicModel extends DRModel {

    public int id;
    public String title;

    public DrTopicModel(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
