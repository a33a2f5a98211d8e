/*
 * Plain data model for one favorited community or case entry, with public fields filled by other
 * code. Identity is defined by houseId and cityId alone, so two entries with equal ids compare
 * equal and hash alike whatever their name, status or other fields hold.
 */
package com.dalretec.doctor.module.favorite.community.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class FavoriteCommunityModel extends DRModel {

    /** 城市ID */
    public int cityId;
    /** 事例类型ID */
    public int eventId;
    /** 物业类型ID */
    public int pcount;
    /** 小区编号ID */
    public int houseId;
    /** 类型 */
    public int itemtype;
    /** 小区名称、事例标题 */
    public String houseName;
    /** 用户ID */
    public int userId;
    /** 小区地址 */
    public String houseAddress;
    /** 小区状态 */
    public int status;

    /**
     * 只比较houseId与cityId
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FavoriteCommunityModel that = (FavoriteCommunityModel) o;
        return houseId == that.houseId && cityId == that.cityId;
    }

    /**
     * 只由houseId与cityId计算hashCode
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal models always hash alike; for example
        // houseId 5 and cityId 2 give 5*31+2 = 157, and large ids simply wrap on int overflow.
        return houseId * 31 + cityId;
    }
}
