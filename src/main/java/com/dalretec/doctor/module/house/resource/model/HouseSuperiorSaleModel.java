/*
 * One recommended agent entry, received as an array by the presenter's recommend-agents request;
 * both role checks read roleId.
 */
package com.dalretec.doctor.module.house.resource.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class HouseSuperiorSaleModel extends ObservableModel {
    public String superior_name;
    public int superiorId;
    public String agent_name;
    public String store_name;
    public double quoted_price;
    public int roleId;
    public int gender;
    public int count;
    public String homeUrl;
    public String headUrl;
    public String[] labels;
    public String RongID;
    public String mobile;

    public boolean isManager() {
        return roleId == 2;
    }

    /**
     * True for roleId 1 or 2, so every entry that passes isManager also passes this check.
     */
    public boolean isAgentManager() {
        return (roleId == 1 || roleId == 2);
    }
}
