package com.dalretec.doctor.module.house.first.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * <pre>
 *     desc   : 新房详情-头部信息（rabbit/v1/customer/newHouse2/headInfo）
 * </pre>
 */
public class FirstHouseTopModel extends ObservableModel {
    private int houseId;
    private int cityId;
    // 楼盘名称
    private String houseName;
    private String districtName;
    private int plateId;
    private String plateName;
    // 关注人数
    private int collectionCount;
    // 当前用户是否已关注
    private boolean collection;
    // 是否已开盘，未开盘只显示楼盘详情
    private boolean opening;
    // 均价（元/㎡），0 表示暂无
    private int price;
    // 售楼部电话
    private String phone;
    // 累计成交(套)
    private Integer totalBargain;
    // 月成交(套)
    private Integer monthBargain;
    // 板块排名
    private Integer rank;
    // 最近成交所在的年、月
    private int valYear;
    private int valMonth;
    // 最近成交是否在三个月内
    private boolean within3Month;
    // 成交环比（%）
    private Double bargainTrend;
    // 楼盘动态
    private String houseDynamic;
    // 价格走势
    private FirstHouseTransactionModel.PriceTrendModel priceTrendMap;
    // 市场信息
    private FirstHouseTransactionModel.MarketInfoModel marketInfo;

    public int getHouseId() {
        return houseId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getPlateId() {
        return plateId;
    }

    public String getPlateName() {
        return plateName;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isOpening() {
        return opening;
    }

    public int getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getTotalBargain() {
        return totalBargain;
    }

    public Integer getMonthBargain() {
        return monthBargain;
    }

    public Integer getRank() {
        return rank;
    }

    public int getValYear() {
        return valYear;
    }

    public int getValMonth() {
        return valMonth;
    }

    public boolean isWithin3Month() {
        return within3Month;
    }

    public Double getBargainTrend() {
        return bargainTrend;
    }

    public String getHouseDynamic() {
        return houseDynamic;
    }

    public FirstHouseTransactionModel.PriceTrendModel getPriceTrendMap() {
        return priceTrendMap;
    }

    public FirstHouseTransactionModel.MarketInfoModel getMarketInfo() {
        return marketInfo;
    }
}
