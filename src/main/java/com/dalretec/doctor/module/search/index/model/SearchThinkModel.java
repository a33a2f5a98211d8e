/*
 * Plain data holder for one associative-search suggestion: a target id, display name, location
 * text and a type code. The class constants define four type codes, numbered 1 to 4.
 */
package com.dalretec.doctor.module.search.index.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 搜索联想界面使用model
 */
public class SearchThinkModel extends ObservableModel {
    //TYPE_PLATE=1;TYPE_STATION=2;TYPE_SECOND_HOUSE=3;TYPE_FIRST_HOUSE=4;
    public static final int TYPE_PLATE = 1;
    public static final int TYPE_STATION = 2;
    public static final int TYPE_SECOND_HOUSE = 3;
    public static final int TYPE_FIRST_HOUSE = 4;
    public int targetId;
    public String name;
    public String location;
    public int type;

}
