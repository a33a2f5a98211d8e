/*
 * Holds a lazily created list of topics and turns it into an array of their titles.
 */
package com.dalretec.doctor.module.dr.home.list.bean;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

public class DrTopicListModel extends DRListModel<DrTopicModel> {

    private List<DrTopicModel> list;

    @Override
    public List<DrTopicModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Reads the field directly, so before findList has created the list it returns an empty array.
     * Otherwise it copies the titles in list order, including any null titles.
     */
    public String[] toStringArr() {
        String[] results = new String[list == null ? 0 : list.size()];
        if (list != null) {
            for (int i=0; i<list.size(); i++) {
                results[i] = list.get(i).title;
            }
        }
        return results;
    }

}
