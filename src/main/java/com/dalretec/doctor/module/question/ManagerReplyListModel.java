/*
 * Holds one page of manager questions. findList exposes the questions list to the list framework,
 * and handleData filters that list in place before use.
 */
package com.dalretec.doctor.module.question;

import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.Iterator;
import java.util.List;

/**
 * 店长问答列表的一页：name 为小区或板块名，total 为问题总数，end 为下一页的起始 id
 */
public class ManagerReplyListModel extends DRListModel<SecondHouseManagerReplyModel.ReplyModel> {

    public String name;
    public int total;
    public int end;
    public List<SecondHouseManagerReplyModel.ReplyModel> questions;

    @Override
    public List<SecondHouseManagerReplyModel.ReplyModel> findList() {
        return questions;
    }

    /**
     * 去掉没有问题的条目，列表项要用问题的链接打开详情
     */
    public ManagerReplyListModel handleData() {
        // A null list is left as null; only a present list is filtered.
        if (questions != null) {
            Iterator<SecondHouseManagerReplyModel.ReplyModel> iterator = questions.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().hasQuestion()) {
                    // Removing through the iterator avoids a ConcurrentModificationException; for
                    // example, three entries whose middle one has no question leave two.
                    iterator.remove();
                }
            }
        }
        // Returns the same model, so the call can be chained.
        return this;
    }
}
