/*
 * Holds one house record as plain fields with accessors, and converts it into the
 * HouseDescriptionDbModel shown by the evaluation item layout. Numeric fields default to 0, and
 * strings and arrays to null, until they are set. transformToDB copies a subset of the fields and
 * turns several of the numbers into display text along the way.
 */
package com.dalretec.doctor.module.evaluate;

import com.dalretec.doctor.ui.data.entity.BaseEntity;
import com.dalretec.doctor.utils.Utils;

public class HouseDescriptionModel extends BaseEntity {

  /**
   * The id fields cityId, districtId, blockId and estateId are kept here, but transformToDB does
   * not copy them.
   */
  private int cityId;
  private int districtId;
  private int blockId;
  private String building;
  private String room;
  /**
   * Stored as an int and turned into text by transformToDB, so the area holds no fractional part.
   */
  private int area;
  private int livingRooms;
  private int buildType;
  /**
   * floor and totalFloor together feed Utils.getFloorDesc in transformToDB, and floor alone also
   * becomes the floor text.
   */
  private int floor;
  private int totalFloor;
  private String storeName;
  private String url;
  private String desc;
  private int isFirst;
  /**
   * Copied straight into the db model's quotedPrice field by transformToDB.
   */
  private int quotedPrice;
  private int estateId;
  private int houseId;
  private String estateRoomTypePic;
  private String nickName;
  private String mobile;
  private int years;
  private int status;
  private int houseType;
  private int rooms;
  private String createdTime;
  private String blockName;
    private String userName;
  private String agentName;
  private String userMobile;
  private String districtName;
  private String jgTime;
  /**
   * Accessed through getRongID and setRongID; transformToDB does not copy it.
   */
  private String RongID;
  private String houseName;

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }


  public String getRongID() {
    return RongID;
  }

  public void setRongID(String rongID) {
    RongID = rongID;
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

  public String getEstateRoomTypePic() {
    return estateRoomTypePic;
  }

  public void setEstateRoomTypePic(String estateRoomTypePic) {
    this.estateRoomTypePic = estateRoomTypePic;
  }

  public String getUserMobile() {
    return userMobile;
  }

  public void setUserMobile(String userMobile) {
    this.userMobile = userMobile;
  }


  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }


  public String getJgTime() {
    return jgTime;
  }

  public void setJgTime(String jgTime) {
    this.jgTime = jgTime;
  }

  public String getDistrictName() {
    return districtName;
  }

  public void setDistrictName(String districtName) {
    this.districtName = districtName;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getAgentName() {
    return agentName;
  }

  public void setAgentName(String agentName) {
    this.agentName = agentName;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getRoom() {
    return room;
  }

  public void setRoom(String room) {
    this.room = room;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }
  /**
   * These arrays are returned and stored by reference, so a caller that edits a returned array
   * changes this model's contents.
   */
  private String[] estatePicIds;
  private String[] tags;
  private String[] estatePics_new;


    public String[] getEstatePicIds() {
        return estatePicIds;
    }

    public void setEstatePicIds(String[] estatePicIds) {
        this.estatePicIds = estatePicIds;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String[] getEstatePics_new() {
        return estatePics_new;
    }

    public void setEstatePics_new(String[] estatePics_new) {
        this.estatePics_new = estatePics_new;
    }


  /**
   * rooms and livingRooms are combined into the rooms description by transformToDB, as well as
   * being copied as numbers.
   */
  public int getRooms() {
    return rooms;
  }

  public void setRooms(int rooms) {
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

  public int getQuotedPrice() {
    return quotedPrice;
  }

  public void setQuotedPrice(int quotedPrice) {
    this.quotedPrice = quotedPrice;
  }

  public int getIsFirst() {
    return isFirst;
  }

  public void setIsFirst(int isFirst) {
    this.isFirst = isFirst;
  }

  public int getFloor() {
    return floor;
  }

  public void setFloor(int floor) {
    this.floor = floor;
  }

  public int getArea() {
    return area;
  }

  public void setArea(int area) {
    this.area = area;
  }

  public int getLivingRooms() {
    return livingRooms;
  }

  public void setLivingRooms(int livingRooms) {
    this.livingRooms = livingRooms;
  }

  public int getHouseType() {
    return houseType;
  }

  public void setHouseType(int houseType) {
    this.houseType = houseType;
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

  public int getBuildType() {
    // buildType is copied as itself, and transformToDB also uses it as the key for the direction
    // lookup.
    return buildType;
  }

  public void setBuildType(int buildType) {
    this.buildType = buildType;
  }

  public int getTotalFloor() {
    return totalFloor;
  }

  public void setTotalFloor(int totalFloor) {
    this.totalFloor = totalFloor;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Builds a new HouseDescriptionDbModel on each call without changing this model, so later edits
   * here do not reach an object that has already been returned.
   */
  public HouseDescriptionDbModel transformToDB() {

    HouseDescriptionDbModel houseDescriptionDbModel = new HouseDescriptionDbModel();
    houseDescriptionDbModel.setHouseType(houseType);
    // Concatenating with an empty string turns the int into decimal text, so floor 5 becomes "5"
    // and an unset floor becomes "0".
    houseDescriptionDbModel.setFloor(floor + "");
    // The arguments go in the order totalFloor first, then floor.
    houseDescriptionDbModel.setFloorDesc(Utils.getFloorDesc(totalFloor,floor));
    houseDescriptionDbModel.setRooms(rooms);
    houseDescriptionDbModel.setLivingRooms(livingRooms);
    // With rooms 3 and livingRooms 2 this gives "3室2厅"; with livingRooms 0 or negative the 厅 part
    // is dropped, giving "3室", while rooms is always printed, even as "0室".
    houseDescriptionDbModel.setRoomsDesc(rooms + "室" + (livingRooms > 0 ? (livingRooms + "厅") : ""));
    // An area of 90 becomes "90", and an unset area becomes "0".
    houseDescriptionDbModel.setArea(area + "");
    houseDescriptionDbModel.setHouseName(houseName);
    houseDescriptionDbModel.setHouseId(houseId);
    // The direction text is looked up with buildType, boxed to Integer, as the key, and the cast
    // throws ClassCastException if the stored value is not a String.
    houseDescriptionDbModel.setDirection((String) DRConstants.HouseDirection.getMap().get(buildType));
    houseDescriptionDbModel.setBuildType(buildType);
    houseDescriptionDbModel.setBlockName(blockName);
    houseDescriptionDbModel.setDistrictName(districtName);
    houseDescriptionDbModel.setJgTime(jgTime);
    // quotedPrice is assigned to the db model's field directly instead of through a setter.
    houseDescriptionDbModel.quotedPrice = quotedPrice;
    return houseDescriptionDbModel;
  }

    public String superior_id;
}
