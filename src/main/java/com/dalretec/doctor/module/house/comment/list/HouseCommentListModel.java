/*
 * Collects the comment rows for one page and exposes them through findList, which creates the list
 * lazily so callers never receive null.
 */
package com.dalretec.doctor.module.house.comment.list;

import com.dalretec.doctor.module.house.comment.HouseCommentModel;
import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区评价列表实体
 */

public class HouseCommentListModel extends DRListModel<HouseCommentModel> {

    private List<HouseCommentModel> list;

    @Override
    public List<HouseCommentModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public HouseCommentListModel handleData(List<HouseCommentModel> resultList) {
        // Null or empty results leave the list unchanged; the method returns this so calls can be
        // chained.
        if (resultList != null && resultList.size() != 0) {
            findList().addAll(resultList);
        }
        return this;
    }

}
