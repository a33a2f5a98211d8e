/*
 * Plain data holder for one search entry, with its id, name, city and a numeric type.
 */
package com.dalretec.doctor.module.search.index.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class SearchItemModel extends ObservableModel {
    public int id;
    public String name;
    public int cityId;
    public int type;
}
