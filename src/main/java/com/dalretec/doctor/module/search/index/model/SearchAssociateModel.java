/*
 * Plain data holder for a search suggestion, with id, name, city and type.
 */
package com.dalretec.doctor.module.search.index.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class SearchAssociateModel extends ObservableModel {
    public int id;
    public String name;
    public int cityId;
    public String type;
}
