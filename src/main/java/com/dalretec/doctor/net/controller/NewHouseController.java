/*
 * Builds the request calls for a new-house development: header, room types, sales, details, one
 * room type, SMS subscription, room type sales detail and the appointment record list. Each method
 * fills a fresh map, keyed mostly by houseId and cityId, and passes it to the
 * DRCustomerNetController singleton with a relative path. The generic methods let the caller
 * choose the response class, while the others fix it. Nothing is stored between calls.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.module.house.first.model.RoomTyleSaleDetailModel;
import com.dalretec.doctor.module.user.appoint.AppointListModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * desc:新房
 */

public class NewHouseController extends BaseController {
    /**
     * 获取楼盘头部信息
     */
    public static <T> Observable<T> getFirstHouseTop(int houseId,int cityId,int customerId, Class<T> c) {
        // A customerId of 0 is treated as absent: userId is added only when it is non-zero, so a
        // call with 0 sends just houseId and cityId.
        Map map = new HashMap<>();
        map.put("houseId",houseId);
        map.put("cityId",cityId);
        if (customerId!=0){
            map.put("userId",customerId);
        }
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/newHouse2/headInfo", c);
    }

    /**
     * 获取楼盘户型信息
     */
    public static <T> Observable<T> getFirstHouseRoom(int houseId,int cityId, Class<T> c){
        // The room type, sales and detail queries send the same two keys and differ only in path
        // and caller-chosen class.
        Map map = new HashMap<>();
        map.put("houseId",houseId);
        map.put("cityId",cityId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/newHouse2/houseTypeInfo", c);
    }


    /**
     * 获取楼盘销售信息
     */
    public static <T> Observable<T> getFirstHouseTransaction(int houseId,int cityId, Class<T> c){
        Map map = new HashMap<>();
        map.put("houseId",houseId);
        map.put("cityId",cityId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/newHouse2/saleInfo", c);
    }


    /**
     * 获取楼盘详情
     */
    public static <T> Observable<T> getFirstHouseVillage(int houseId,int cityId, Class<T> c){
        Map map = new HashMap<>();
        map.put("houseId",houseId);
        map.put("cityId",cityId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/newHouse2/houseDetail", c);
}

    /**
     * 户型详情
     */
    public static <T> Observable<T> getHouseTypeDetail(int houseId,int cityId,int roomId,Class<T> c) {
        // roomId is added as a third key next to houseId and cityId; the response class is again
        // chosen by the caller.
        HashMap map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("cityId", cityId);
        map.put("roomId",roomId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/newHouse2/getRoomDetails", c);
    }

    /**
     * 订阅短信通知
     * @param mobile 电话
     * @param customerId 用户id
     * @param cityId 城市ID
     * @param houseId 楼盘id
     * @param type 订阅类型
     * @param code 验证码
     */
    public static Observable<Integer> subscribeSmsNotice(String mobile,int customerId,int cityId,int houseId,int type,String code){
        // Uses the general request method with a true flag instead of getRequest or postRequest,
        // sending all six values, including code, in one map; the reply is read as an Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("customerId", customerId);
        map.put("cityId", cityId);
        map.put("houseId", houseId);
        map.put("type", type);
        map.put("code", code);
        return DRCustomerNetController.getInstance().request(map, "rabbit/v1/customer/newHouse2/subscribeSmsNotice",true,Integer.class);
    }

    /**
     * 新房户型销售详情
     * @param roomType 户型
     * @param buildingId 楼盘id
     * @param cityId 城市ID
     * @param type 分期id
     */
    public static Observable<RoomTyleSaleDetailModel> getRoomTypeSalesDetail(int roomType,int buildingId,int cityId,int type){
        // buildingId is sent under houseId and the type argument under periodId, so callers pass
        // the period id in the type position.
        Map map = new HashMap<>();
        map.put("roomType", roomType);
        map.put("houseId", buildingId);
        map.put("cityId", cityId);
        map.put("periodId", type);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/newHouse/roomTypeSalesDetail",RoomTyleSaleDetailModel.class);
    }


    /**
     * 获取预约记录列表
     *
     * @param pageSize 每页数量
     * @param pageNo   页码
     */
    public static <T> Observable<AppointListModel> getAppointList(int pageSize, int pageNo) {
        // pageSize and pageNo are passed straight through with no offset arithmetic, and the reply
        // is parsed as AppointListModel.
        Map map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/newHouse/reservation-recording", AppointListModel.class);
    }
}
