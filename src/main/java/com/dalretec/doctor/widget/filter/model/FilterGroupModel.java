/*
 * Holds one filter group as a name plus its item list, and deep-copies groups item by item
 * together with their select flags. Edits to a copy's selections therefore leave the source list
 * untouched.
 */
package com.dalretec.doctor.widget.filter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组筛选条件：组名和组内条目
 */
public class FilterGroupModel {

    private String name;
    /**
     * May be null or empty; dataCanUse is false in both cases.
     */
    private List<FilterIdNameModel> items;

    public FilterGroupModel() {
    }

    public FilterGroupModel(String name, List<FilterIdNameModel> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FilterIdNameModel> getItems() {
        return items;
    }

    public void setItems(List<FilterIdNameModel> items) {
        this.items = items;
    }

    /**
     * 有条目才可用
     */
    public boolean dataCanUse() {
        return items != null && !items.isEmpty();
    }

    /**
     * 复制组和组内每个条目（含选中状态），改副本不影响原数据
     */
    public FilterGroupModel copy() {
        // A null item list stays null in the copy rather than becoming empty.
        List<FilterIdNameModel> copyItems = null;
        if (items != null) {
            copyItems = new ArrayList<>();
            for (FilterIdNameModel item : items) {
                FilterIdNameModel copyItem = new FilterIdNameModel(item.getId(), item.getName());
                copyItem.setSelect(item.isSelect());
                copyItems.add(copyItem);
            }
        }
        return new FilterGroupModel(name, copyItems);
    }

    /**
     * Null input gives null, and null entries stay null at the same index, e.g. [A, null] copies
     * to [A', null].
     */
    public static List<FilterGroupModel> copyList(List<FilterGroupModel> list) {
        if (list == null) {
            return null;
        }
        List<FilterGroupModel> result = new ArrayList<>();
        for (FilterGroupModel groupModel : list) {
            result.add(groupModel == null ? null : groupModel.copy());
        }
        return result;
    }
}
