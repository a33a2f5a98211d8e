/*
 * Plain holder of nine public text fields for the house description display; it has no logic.
 */
package com.dalretec.doctor.module.evaluate;

/**
 * 房源详情中的房源描述（由 HouseDetailModel.toHouseDescriptionModeDB 生成），各项均为显示文本
 */
public class EvaluatePriceInfo {
    public String floor;
    public String roomStructure;
    public String area;
    public String direction;
    public String location;
    public String createdAt;
    public String totalPrice;
    public String avgPrice;
    public String buildingNo;
}
