/*
 * Describes one entry in a list of house types. Only houseId is public. The sale status, room id,
 * area, image, description, room name and price range are private and reached through plain
 * getters and setters that copy values in and out without checks. getStatusDesc turns saleStatus
 * into a display label using the same three codes and labels as HouseTypeBasicInfoModel.
 */
package com.dalretec.doctor.module.house.housetype.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class HouseTypeModel extends ObservableModel {
    /**
     * Same values as in HouseTypeBasicInfoModel, but compared against saleStatus here.
     */
    public static final int STATUS_ON_SELL   = 0;
    public static final int STATUS_WAIT_SELL = 1;
    public static final int STATUS_SELL_OUT  = 2;
    public int houseId;
    /**
     * Holds one of the STATUS_* codes. Other values are kept as they are and produce an empty
     * label.
     */
    private int saleStatus;
    private int    roomId;
    private String area;
    private String image;
    private String typeDesc;
    private String roomName;
    private String priceSegment;

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPriceSegment() {
        return priceSegment;
    }

    public void setPriceSegment(String priceSegment) {
        this.priceSegment = priceSegment;
    }

    public String getStatusDesc() {
        String statusDesc = "";
        // Unknown codes leave statusDesc as "", so callers get an empty label rather than an
        // error.
        switch (saleStatus) {
            case STATUS_ON_SELL:
                statusDesc = "在售";
                break;
            case STATUS_WAIT_SELL:
                statusDesc = "待售";
                break;
            case STATUS_SELL_OUT:
                statusDesc = "售完";
                break;
        }
        return statusDesc;
    }

}
