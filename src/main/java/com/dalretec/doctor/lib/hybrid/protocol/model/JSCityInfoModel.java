/*
 * Plain holder of a city id and name, filled through its setters and read through its getters,
 * extending BaseHybridMode with no logic of its own.
 */
package com.dalretec.doctor.lib.hybrid.protocol.model;

/**
 * 回给网页的当前城市信息（getCityInfo）
 */
public class JSCityInfoModel extends BaseHybridMode {

    private int cityId;
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
