/*
 * Holds one page of appointment records for the list base class. Until handleData runs, findList
 * may return null; after it, findList returns a list that is non-null and has no null entries.
 */
package com.dalretec.doctor.module.user.appoint;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 看房预约记录的一页（rabbit/v1/customer/newHouse/reservation-recording）
 */
public class AppointListModel extends DRListModel<AppointItemModel> {

    private List<AppointItemModel> list;

    @Override
    public List<AppointItemModel> findList() {
        return list;
    }

    /**
     * 接口没有返回列表时当作空列表，去掉空的条目
     */
    public AppointListModel handleData() {
        if (list == null) {
            list = new ArrayList<>();
        }
        // removeAll with a singleton null set drops every null entry, not only the first; for
        // example [a, null, b, null] becomes [a, b].
        list.removeAll(Collections.singleton(null));
        return this;
    }
}
