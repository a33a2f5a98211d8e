/*
 * Filter item value object whose identity is its id alone: equals and hashCode ignore the name and
 * the select flag. List lookup and removal therefore match any instance carrying the same id,
 * selected or not.
 */
package com.dalretec.doctor.widget.filter.model;

/**
 * 筛选条目：id、名称和选中状态；id为Integer.MIN_VALUE的是“不限”条目
 */
public class FilterIdNameModel {

    private int id;
    private String name;
    private boolean select;

    public FilterIdNameModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isNoLimitItem() {
        // Any item given Integer.MIN_VALUE as its id counts as no-limit, whatever its name.
        return id == Integer.MIN_VALUE;
    }

    /**
     * 同一组里按id认条目，选中列表的查找和移除都靠它
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterIdNameModel)) {
            return false;
        }
        return id == ((FilterIdNameModel) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
