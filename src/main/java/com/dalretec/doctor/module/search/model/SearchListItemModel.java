/*
 * One housing estate row in the search results, with its district, plate and price data;
 * isNearbyHouse starts false and SearchResultListModel.convertToUIItemList sets it to true for
 * entries from nearHouse.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class SearchListItemModel extends DRModel{
    public int  houseId;
    /**
     * "小区名字"
     */
    public String houseName;
    /**
     * 区县ID
     */
    public int districtId;
    /**
     * 区县名字
     */
    public String districtName;
    /**
     * 板块ID
     */
    public int plateId;
    /**
     * 板块名字
     */
    public String plateName;
    /**
     * 指导价
     */
    public int price;
    /**
     * 单价
     */
    public String priceDesc;
    /**
     * 卖过几个人
     */
    public int threeSaleCount;

    /**
     * 是否是附近小区
     */
    public boolean isNearbyHouse;
}
