/*
 * Carries the city-switch page data: the located city, a fallback city, and the domestic and
 * overseas category lists, each category holding its cities. Every getter returns the parsed value
 * as is, so the lists and the two city fields may be null.
 */
package com.dalretec.doctor.module.main.home.location;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 切换城市页面的数据：当前定位城市、默认城市、国内和海外的城市分类
 */
public class SelectCityListModel extends ObservableModel {

    /**
     * 当前定位所在城市，定位失败时为空
     */
    private SelectCityModel currentCityInfo;
    /**
     * 未定位且未选择城市时自动选中的城市
     */
    private SelectCityModel defaultCity;
    /**
     * 国内城市分类
     */
    private List<Category> categories;
    /**
     * 海外城市分类
     */
    private List<Category> overseasCategories;

    public SelectCityModel getCurrentCityInfo() {
        return currentCityInfo;
    }

    public SelectCityModel getDefaultCity() {
        return defaultCity;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Category> getOverseasCategories() {
        return overseasCategories;
    }

    /**
     * 一个城市分类，flag为1是热门城市
     */
    public static class Category extends ObservableModel {
        /**
         * flag is boxed; a check such as flag == 1 unboxes it and throws NullPointerException when
         * it is null, so null-check first or compare with equals.
         */
        private Integer flag;
        private String name;
        /**
         * Holds the cities of this category in display order, as the same SelectCityModel used for
         * the located and default cities.
         */
        private List<SelectCityModel> cityList;

        public Integer getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public List<SelectCityModel> getCityList() {
            return cityList;
        }
    }
}
