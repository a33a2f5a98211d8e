/*
 * One page of valuation items with the next page number; the item list is created empty on first
 * access, so callers never get null.
 */
package com.dalretec.doctor.module.evaluate;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人估价列表的一页：list 为估价条目，next 为下一页页码
 */
public class EvaluateListModel extends DRListModel<EvaluateItemModel> {

    private int next;
    private List<EvaluateItemModel> list;

    public int getNext() {
        return next;
    }

    @Override
    public List<EvaluateItemModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 整理列表数据，返回本页
     */
    public EvaluateListModel handleData() {
        // Only ensures the list is non-null; returns this for chaining.
        findList();
        return this;
    }
}
