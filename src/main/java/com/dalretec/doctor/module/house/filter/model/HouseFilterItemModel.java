/*
 * Holds one numeric range option for a house filter, where a from of 0 means no lower bound and
 * Integer.MAX_VALUE means no upper bound. getName builds the display label from the bounds and
 * unit instead of the empty name passed to the parent. getFromTo turns both open ends into nulls.
 */
package com.dalretec.doctor.module.house.filter.model;

import com.dalretec.doctor.net.controller.bean.FromToModel;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

/**
 * <pre>
 *     desc   : 房产筛选-模型
 * </pre>
 */
public class HouseFilterItemModel extends FilterIdNameModel {

    private int from;
    private int to;
    private String unit;

    public HouseFilterItemModel(int id, int from, int to, String unit) {
        super(id, "");
        this.from = from;
        this.to = to;
        this.unit = unit;
    }

    public FromToModel getFromTo() {
        return new FromToModel(from == 0 ? null : from, to == Integer.MAX_VALUE ? null : to);
    }

    @Override
    public String getName() {
        // Checks run in order, so from=0,to=0 gives 不限 before the "以下" case is reached. With unit
        // 万: 0,200 gives 200万以下; 600,MAX gives 600万以上; 200,300 gives 200~300万. With unit 室, 3,3
        // gives 3室.
        return from == 0 && to == 0 ? "不限" : from == 0 ? to + unit + "以下" : to == Integer.MAX_VALUE ? from + unit + "以上" : from == to ? from + unit : from + "~" + to + unit;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
