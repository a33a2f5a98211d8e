/*
 * Aggregate that HouseResourcePresenter fills for the listener. Its scalar, tag and picture fields
 * are copied from the estate-info basic info, and the three nested HouseDetailModel parts are kept
 * by reference.
 */
package com.dalretec.doctor.module.house.resource.model;

import com.dalretec.doctor.module.house.HouseDetailModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseInfoModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class HouseResourceModel extends ObservableModel {
    public int estateId;
    public int houseId;
    public String houseName;
    public int houseType;
    public int isFirst;
    public int cityId;
    public String[] tags;
    /**
     * A value of 0 means there is no favorite; the presenter sets it after adding a favorite and
     * zeroes it after deleting one.
     */
    public int favId;
    public String desc;
    public int quotedPrice;


    public int viewCount;
    public int likeCount;
    public String estateRoomTypePic;
    public String[] estatePics_new;

    public HouseDetailModel.AgentInfo agentInfo;
    public HouseDetailModel.BasicInfoModel basicInfoModel;
    public HouseDetailModel.SuperEvaluateModel superEvaluateModel;


    /**
     * nearbyService, recommendAgents and houseInfo are filled later by separate follow-up
     * requests.
     */
    public NearbyServiceModel nearbyService;


    public HouseSuperiorSaleModel[] recommendAgents;

    public SecondHouseInfoModel houseInfo;

    public int livingRooms;

}
