package com.dalretec.doctor.module.house.first.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 户型成交详情（rabbit/v1/customer/newHouse/roomTypeSalesDetail）
 * </pre>
 */
public class RoomTyleSaleDetailModel extends ObservableModel {
    // 楼盘名称
    private String houseName;
    // 几室
    private int roomType;
    // 面积范围（m²）
    private double minArea;
    private double maxArea;
    // 成交价格范围（万）
    private int minPrice;
    private int maxPrice;
    // 销量(套)
    private Integer salesNum;
    // 成交排名
    private Integer rank;
    // 楼层
    private List<String> floorType;
    // 栋号
    private List<String> building;

    // 没有楼盘名称时视为无数据
    @Override
    public boolean dataCanUse() {
        return !StringUtils.isEmpty(houseName);
    }

    public String getHouseName() {
        return houseName;
    }

    public int getRoomType() {
        return roomType;
    }

    public double getMinArea() {
        return minArea;
    }

    public double getMaxArea() {
        return maxArea;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public Integer getSalesNum() {
        return salesNum;
    }

    public Integer getRank() {
        return rank;
    }

    public List<String> getFloorType() {
        return floorType;
    }

    public List<String> getBuilding() {
        return building;
    }
}
