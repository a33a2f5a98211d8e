/*
 * Holds a house's description for display: setters fill raw values, and four text getters return
 * the strings the layout shows, two of them adding a unit suffix.
 */
package com.dalretec.doctor.module.evaluate;

/**
 * 估价房源描述（由 HouseDescriptionModel.transformToDB 生成，供房源描述布局显示）
 */
public class HouseDescriptionDbModel {

    private int houseType;
    private String floor;
    private String floorDesc;
    private int rooms;
    private int livingRooms;
    private String roomsDesc;
    private String area;
    private String houseName;
    private int houseId;
    private String direction;
    private int buildType;
    private String blockName;
    private String districtName;
    private String jgTime;
    public int quotedPrice;

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloorDesc(String floorDesc) {
        this.floorDesc = floorDesc;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public void setLivingRooms(int livingRooms) {
        this.livingRooms = livingRooms;
    }

    public void setRoomsDesc(String roomsDesc) {
        this.roomsDesc = roomsDesc;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setBuildType(int buildType) {
        this.buildType = buildType;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getJgTime() {
        return jgTime;
    }

    public void setJgTime(String jgTime) {
        this.jgTime = jgTime;
    }

    /**
     * 户型，如 "3室2厅"
     */
    public String getRoomText() {
        // Returns roomsDesc unchanged, so it must be set already formatted.
        return roomsDesc;
    }

    /**
     * 面积，如 "89㎡"
     */
    public String getAreaText() {
        // Plain concatenation: area "120.5" gives "120.5㎡", with no number parsing or rounding.
        return area + "㎡";
    }

    /**
     * 所在楼层，如 "5层"
     */
    public String getThisFlavor() {
        // Appends 层 to the stored floor text, e.g. floor "12" gives "12层".
        return floor + "层";
    }

    /**
     * 楼层高低，如 "中楼层"
     */
    public String getLastFlavor() {
        // Returns floorDesc unchanged, as set through setFloorDesc.
        return floorDesc;
    }
}
