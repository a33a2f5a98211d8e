/*
 * Holds one premium second-hand listing exactly as parsed, exposing every field through getters.
 * Prices are in 万 (ten thousand yuan), and most numbers are boxed, so a missing value is null
 * rather than zero. tags is the only field that also has a setter.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 优质二手房源；包装类型的字段在接口没有返回时为 null，使用前要判空
 */
public class OptimizationEstateModel extends DRModel {

    /**
     * estateId is a primitive, so a missing id reads as 0 rather than null.
     */
    private int estateId;
    private List<String> picUrl;
    // 店长名称和标签
    private String superiorName;
    private List<String> superiorTags;
    private String desc;
    private Integer roomCount;
    private Integer livingRoomCount;
    private Integer bathroomCount;
    private Double area;
    // 总价，单位万
    private Double totalPriceMillion;
    // 原总价
    private Double oldTotalPriceMillion;
    // 单价，单位万/m²
    private Double unitPriceMillion;
    // 降价总价，正数为降价
    private Double priceDifferentMillion;
    /**
     * listedDay and browseCount are boxed, so either may be null when the listing lacks them.
     */
    private Integer listedDay;
    private Integer browseCount;
    private List<String> tags;

    public int getEstateId() {
        return estateId;
    }

    public List<String> getPicUrl() {
        return picUrl;
    }

    public String getSuperiorName() {
        return superiorName;
    }

    public List<String> getSuperiorTags() {
        return superiorTags;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getRoomCount() {
        return roomCount;
    }

    public Integer getLivingRoomCount() {
        return livingRoomCount;
    }

    public Integer getBathroomCount() {
        return bathroomCount;
    }

    public Double getArea() {
        return area;
    }

    /**
     * The value is in 万, so 320.5 means 3,205,000 yuan.
     */
    public Double getTotalPriceMillion() {
        return totalPriceMillion;
    }

    public Double getOldTotalPriceMillion() {
        return oldTotalPriceMillion;
    }

    public Double getUnitPriceMillion() {
        return unitPriceMillion;
    }

    /**
     * A positive value means a drop; for example, 5.0 is a cut of five 万, which is 50,000 yuan.
     * The value is null when it is not returned.
     */
    public Double getPriceDifferentMillion() {
        return priceDifferentMillion;
    }

    public Integer getListedDay() {
        return listedDay;
    }

    public Integer getBrowseCount() {
        return browseCount;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * This is the only setter in the model; it replaces the list reference that getTags later
     * returns.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
