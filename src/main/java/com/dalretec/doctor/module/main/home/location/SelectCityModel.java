/*
 * Describes one city entry: id, name, level, hot-city icon and whether service is open. The fields
 * are primitives or strings, so missing numbers read 0 and a missing openServe reads false, the
 * same as a city that is not open.
 */
package com.dalretec.doctor.module.main.home.location;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 选择城市列表中的一个城市
 */
public class SelectCityModel extends ObservableModel {

    private int id;
    private String name;
    /**
     * 城市等级
     */
    private int level;
    /**
     * 热门城市图标
     */
    private String icon;
    /**
     * 该城市是否已开通服务
     */
    private boolean openServe;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isOpenServe() {
        return openServe;
    }
}
