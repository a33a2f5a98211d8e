/*
 * Holds one personal valuation entry as plain fields with getters and setters, and converts it
 * into an EvaluateItemViewModel for display. The conversion is the only logic: it copies a subset
 * of the fields, often into view-model setters named for different data, and turns the high price
 * into a rounded count of ten thousands. Nothing is validated, so unset strings pass through as
 * null and unset ints as 0.
 */
package com.dalretec.doctor.module.evaluate;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 个人估价单条数据
 */
public class EvaluateItemModel extends DRModel {

    /**
     * The conversion does not copy this field; the view model's id comes from estateId instead.
     */
    private int houseId;
    private int isFirst;
    private String houseName;
    private String buildType;
    private String decorationLevel;
    private int years;
    private int houseType;
    private String room;
    private int status;
    private String building;
    /**
     * The setter stores the array reference and the getter returns it, so callers share one array
     * with this model.
     */
    private String[] tags;
    /**
     * Raw price that the conversion divides by 10000 and rounds for display.
     */
    private int evaluationHighPrice;
    private String rooms;
    private String livingRooms;
    private int bathRoom;
    private int blockId;
    private int cityId;
    private String blockName;
    private int districtId;
    private String districtName;
    /**
     * Kept as a string and passed unchanged to the view model's range unit.
     */
    private String totalFloor;
    /**
     * Int here, and the conversion passes it to setRoomCount, not setArea.
     */
    private int area;
    private String createdTime;
    private String jgTime;
    /**
     * String floor text that becomes the view model's range text.
     */
    private String floor;
    private String desc;
    private int estateId;
    /**
     * Becomes the view model's offer count.
     */
    private int estateCount;
    /**
     * Copied unchanged as the view model's date text, with no parsing or formatting.
     */
    private String updateTime;


    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }


    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getEvaluationHighPrice() {
        return evaluationHighPrice;
    }

    public void setEvaluationHighPrice(int evaluationHighPrice) {
        this.evaluationHighPrice = evaluationHighPrice;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getJgTime() {
        return jgTime;
    }

    public void setJgTime(String jgTime) {
        this.jgTime = jgTime;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getLivingRooms() {
        return livingRooms;
    }

    public void setLivingRooms(String livingRooms) {
        this.livingRooms = livingRooms;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getDecorationLevel() {
        return decorationLevel;
    }

    public void setDecorationLevel(String decorationLevel) {
        this.decorationLevel = decorationLevel;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBathRoom() {
        return bathRoom;
    }

    public void setBathRoom(int bathRoom) {
        this.bathRoom = bathRoom;
    }

    public int getEstateCount() {
        return estateCount;
    }

    public void setEstateCount(int estateCount) {
        this.estateCount = estateCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * EvaluateItemModel--》EvaluateItemViewModel
     */
    public EvaluateItemViewModel toEvaluateItemModelDB() {
        // A new view model is built on each call; nothing is cached on this model.
        EvaluateItemViewModel evaluateItemViewModel = new EvaluateItemViewModel();
        // Uses estateId as the id, so two entries with the same estate share an id in the view
        // model.
        evaluateItemViewModel.setId(this.estateId);
        evaluateItemViewModel.setName(this.houseName);
        // Several values land in setters named for other data: area goes to room count, building
        // to price label, rooms to unit, living rooms to area, bath room count to floor count,
        // floor to range text, house type to status, total floor to range unit and estate count to
        // offer count. Code reading the view model must follow this mapping.
        evaluateItemViewModel.setRoomCount(this.area);
        evaluateItemViewModel.setPriceLabel(this.building);
        evaluateItemViewModel.setUnit(this.rooms);
        evaluateItemViewModel.setArea(this.livingRooms);
        evaluateItemViewModel.setFloorCount(this.bathRoom);
        evaluateItemViewModel.setRangeText(this.floor);
        evaluateItemViewModel.setStatus(this.houseType);
        evaluateItemViewModel.setRangeUnit(this.totalFloor);
        evaluateItemViewModel.setOfferCount(this.estateCount);
        //更新时间
        evaluateItemViewModel.setDateText(this.updateTime);
        //以万为单位的估价
        evaluateItemViewModel.setExtra(Math.round(this.evaluationHighPrice / 10000d) + "");
        // The extra value is rounded half up after dividing by 10000, so 1,255,000 becomes 125.5
        // and then 126, and 0 gives "0". It is stored as a bare number string with no unit
        // attached.
        return evaluateItemViewModel;
    }

}
