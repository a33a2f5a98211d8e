/*
 * Collects the find-house filter choices through setters and flattens them into a request map. lat
 * and lng have setters but no getters, so getRequestMap is the only place they are read.
 */
package com.dalretec.doctor.net.controller.bean.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 找房列表的请求参数（rabbit/v1/house/findAreaEstateList），
 * 也以json存在本地（local_find_house_filter），下次进入找房页时恢复筛选
 * type: 0 区域不限，1 地铁站，2 板块，3 楼盘（搜索词），4 附近，5 整个区域/热门板块
 */
public class FindHouseFilterRequestModel {

    private int cityId;
    private int type;
    private int targetId;
    /**
     * 选中区域/站点的名称，用于筛选栏显示
     */
    private String districtName;
    /**
     * 选中的区域（或地铁线）id
     */
    private int districtGroupId;
    private String keyword;
    private double lat;
    private double lng;
    /**
     * 选中的组合条件
     */
    private FilterComplexConditionModel complexCondition;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * 选中的区域（或地铁线）id
     */
    public int getGroupId() {
        return districtGroupId;
    }

    /**
     * The matching getter is getGroupId, but the request map key stays districtGroupId.
     */
    public void setDistrictGroupId(int districtGroupId) {
        this.districtGroupId = districtGroupId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public FilterComplexConditionModel getComplexCondition() {
        return complexCondition;
    }

    public void setComplexCondition(FilterComplexConditionModel complexCondition) {
        this.complexCondition = complexCondition;
    }

    /**
     * 请求参数，组合条件作为一个对象提交
     */
    public Map<String, Object> getRequestMap() {
        // Builds a new HashMap on each call with all nine keys always present. Unset strings and
        // an unset complexCondition go in as null, and unset numbers as 0 or 0.0. Reassigning a
        // field later does not change a map already returned.
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("type", type);
        map.put("targetId", targetId);
        map.put("districtName", districtName);
        map.put("districtGroupId", districtGroupId);
        map.put("keyword", keyword);
        map.put("lat", lat);
        map.put("lng", lng);
        // Put by reference: changes made to that condition model after this call, before the map
        // is sent, still show up in the request.
        map.put("complexCondition", complexCondition);
        return map;
    }
}
