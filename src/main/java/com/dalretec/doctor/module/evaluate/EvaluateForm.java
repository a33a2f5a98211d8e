/*
 * Holds the state of a house evaluation form and exposes it to data binding through
 * BaseObservable. Setters for name, floors, area and room counts also post a ChangeEvent with
 * refresh true on the default EventBus, so subscribers can react to edits that affect the
 * estimate, and most text setters call notifyChange to refresh bound views. The room-count setters
 * keep remark in step as a digit string. toParamMap turns the form into request parameters and
 * toSummaryMap into a smaller subset, and both encode the three feature flags as tag ids through
 * getFeatureTags.
 */
package com.dalretec.doctor.module.evaluate;

import android.databinding.BaseObservable;

import com.dalretec.doctor.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:估价表单
 */
public class EvaluateForm extends BaseObservable {

    private int cityId;
    private String houseName;
    private int customerId;

    private int houseId;
    private int houseType;
    private int buildType;
    private long evaluationPrice;

    private String unitPrice;
    private int quotedPrice;

    // 描述信息
    private String desc;
    // 楼层信息
    private String floor;
    private String totalFloor;
    // 建筑信息
    private String building;
    // 房间信息
    private String room;
    // 面积信息
    private String area;
    //地址
    private String address;
    // 户型
    private int rooms;      // 室
    private int livingRooms;// 厅
    private int bathRoom;   // 卫
    //装修 && 年代
    private String decoration;
    private int years;

    /**
     * Feature flags default to off; each one set to true adds its tag id (1, 2 or 3) in
     * getFeatureTags.
     */
    private boolean featureOne = false;
    private boolean featureTwo = false;
    private boolean featureThree = false;
    private String remark;
    /**
     * Starts true, so an evaluation invitation is requested unless setInviteEvaluate(false) is
     * called; it is sent as 1 or 0.
     */
    private boolean inviteEvaluate = true;
    /**
     * Public array of picture ids that goes as-is into toParamMap under estatePicIds; it stays
     * null when never assigned.
     */
    public String[] estatePicIds;

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * True only when the form asks for an invitation and UserManager reports that the current user
     * has no mobile number.
     */
    public boolean canInvite() {
        return inviteEvaluate && !UserManager.getInstance().hasMobile();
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

    public void setHouseName(String houseName) {
        postChangeEvent();
        notifyChange();
        this.houseName = houseName;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        notifyChange();
        this.address = address;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        notifyChange();
        this.building = building;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        notifyChange();
        this.room = room;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        postChangeEvent();
        notifyChange();
        this.floor = floor;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        postChangeEvent();
        notifyChange();
        this.totalFloor = totalFloor;
    }

    public int getRooms() {
        return rooms;
    }

    /**
     * Rebuilds remark from the three counts joined without separators, so 3 rooms, 2 living rooms
     * and 1 bathroom give "321". setLivingRooms and setBathRoom do the same, so remark follows
     * whichever count changed last.
     */
    public void setRooms(int rooms) {
        postChangeEvent();
        notifyChange();
        this.rooms = rooms;
        setRemark(rooms + "" + livingRooms + "" + bathRoom + "");
    }

    public int getLivingRooms() {
        return livingRooms;
    }

    public void setLivingRooms(int livingRooms) {
        postChangeEvent();
        notifyChange();
        this.livingRooms = livingRooms;
        setRemark(rooms + "" + livingRooms + "" + bathRoom + "");
    }

    public int getBathRoom() {
        return bathRoom;
    }

    public void setBathRoom(int bathRoom) {
        postChangeEvent();
        notifyChange();
        this.bathRoom = bathRoom;
        setRemark(rooms + "" + livingRooms + "" + bathRoom + "");
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        notifyChange();
        this.remark = remark;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        postChangeEvent();
        notifyChange();
        this.area = area;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        notifyChange();
        this.unitPrice = unitPrice;
    }

    public void setBuildType(int buildType) {
        this.buildType = buildType;
    }

    public void setEvaluationPrice(long evaluationPrice) {
        this.evaluationPrice = evaluationPrice;
    }

    public void setDecoration(String decoration) {
        notifyChange();
        this.decoration = decoration;
    }

    public void setYears(int years) {
        notifyChange();
        this.years = years;
    }

    public String getDecoration() {
        return decoration;
    }

    public boolean isFeatureOne() {
        return featureOne;
    }

    public void setFeatureOne(boolean featureOne) {
        this.featureOne = featureOne;
    }

    public boolean isFeatureTwo() {
        return featureTwo;
    }

    public void setFeatureTwo(boolean featureTwo) {
        this.featureTwo = featureTwo;
    }

    public boolean isFeatureThree() {
        return featureThree;
    }

    public void setFeatureThree(boolean featureThree) {
        this.featureThree = featureThree;
    }

    /**
     * 发送数据改变事件
     */
    private void postChangeEvent() {
        // Each call creates a new ChangeEvent with refresh true, and the setters do not compare
        // old and new values, so subscribers hear about every call even when nothing actually
        // changed.
        EventBus.getDefault().post(new ChangeEvent(true));
    }

    public boolean isInviteEvaluate() {
        return inviteEvaluate;
    }

    public void setInviteEvaluate(boolean inviteEvaluate) {
        this.inviteEvaluate = inviteEvaluate;
        notifyChange();
    }

    /**
     * 表单参数转为HashMap
     */
    public Map toParamMap() {
        // A raw HashMap holds values of mixed types (boxed ints, a long, strings and an array);
        // String fields that were never set go in as null.
        Map map = new HashMap();

        map.put("houseId", houseId);
        map.put("houseType", houseType);
        map.put("floor", floor);
        map.put("totalFloor", totalFloor);

        map.put("building", building);
        map.put("room", room);

        map.put("area", area);

        map.put("rooms", rooms);
        map.put("livingRooms", livingRooms);
        map.put("bathRoom", bathRoom);
        map.put("buildType", buildType);

        map.put("quotedPrice", quotedPrice);
        map.put("evaluationPrice", evaluationPrice);
        map.put("cityId", cityId);

        map.put("desc", desc);
        map.put("years", years);
        map.put("houseName", houseName);
        map.put("estatePicIds", estatePicIds);

        map.put("customerId", customerId);

        // Feature flags are sent as an Integer array of tag ids, which is empty when no flag is
        // set.
        map.put("featureDes", getFeatureTags());
        // The boolean is sent as 1 or 0 rather than as true or false.
        map.put("inviteEvaluate", inviteEvaluate ? 1 : 0);

        return map;
    }

    /**
     * 估价表单参数汇总
     */
    public Map<String,Object> toSummaryMap(){
        // Keeps only fields describing the house itself and leaves out customerId, the price
        // fields, years, houseName, pictures and the invite flag.
        Map<String,Object> map = new HashMap();
        map.put("houseId",houseId);
        map.put("houseType",houseType);
        map.put("floor",floor);
        map.put("totalFloor",totalFloor);
        map.put("building",building);
        map.put("area",area);
        map.put("rooms",rooms);
        map.put("livingRooms",livingRooms);
        map.put("bathRoom",bathRoom);
        map.put("cityId",cityId);
        map.put("featureDes",getFeatureTags());
        return map;
    }

    /**
     * 特征标签
     */
    private Integer[] getFeatureTags() {
        // Ids are added in a fixed order, so with featureOne and featureThree set the result is
        // [1, 3].
        List<Integer> list = new ArrayList<>();
        if (featureOne) {
            list.add(1);
        }
        if (featureTwo) {
            list.add(2);
        }
        if (featureThree) {
            list.add(3);
        }
        return list.toArray(new Integer[0]);
    }

}
