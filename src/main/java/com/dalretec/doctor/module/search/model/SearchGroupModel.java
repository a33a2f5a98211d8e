/*
 * The selection inside one filter group, a group id with its chosen item ids, carried in
 * SearchParamModel.more.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.io.Serializable;
import java.util.List;

public class SearchGroupModel extends ObservableModel implements Serializable {

    /**
     * 组id
     */
    public int groupId;

    /**
     * 组内选中的item
     */
    public List<Integer> itemId;
}
