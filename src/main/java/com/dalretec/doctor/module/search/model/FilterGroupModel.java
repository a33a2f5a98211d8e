/*
 * One group of the 'more' filter options: an id, a name, its IdNameModel entries and a groupType
 * saying whether one or several entries may be picked.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class FilterGroupModel extends ObservableModel {

    /**
     * 单选
     */
    public static final int TYPE_SINGLE = 1;
    /**
     * 多选
     */
    public static final int TYPE_MULTI = 2;
    /**
     * 分组的类型
     */
    public int groupType;

    /**
     * 分组id
     */
    public int groupId;

    /**
     * 分组名称
     */
    public String groupName;
    /**
     * 内容条目
     */
    public List<IdNameModel> items;

    /**
     * Only groupType 1 counts as single; 2, the default 0 or any other value is treated as not
     * single.
     */
    public boolean isSingle() {
        return groupType == TYPE_SINGLE;
    }
}
