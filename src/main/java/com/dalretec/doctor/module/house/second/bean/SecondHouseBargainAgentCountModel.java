/*
 * Holds one agency's deal count and share. percent is an int, so shares arrive as whole numbers,
 * such as 35 for 35%.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 各中介公司的成交套数及占比（百分数）
 */
public class SecondHouseBargainAgentCountModel extends ObservableModel {

    private String agent;
    private int percent;
    private int count;

    public String getAgent() {
        return agent;
    }

    public int getPercent() {
        return percent;
    }

    public int getCount() {
        return count;
    }
}
