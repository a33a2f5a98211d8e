/*
 * Builds the request calls for evaluations on either a development or a plate: short entry lists,
 * posting new content, and paged full lists. Development variants send cityId with houseId, while
 * plate variants send only plateId. Reads use getRequest and writes use postRequest, all through
 * the DRCustomerNetController singleton. Unlike its neighbours, the class does not extend
 * BaseController.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.module.question.ManagerReplyListModel;
import com.dalretec.doctor.net.DRCustomerNetController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * desc:问问
 *
 */

public class QuestionController {
    /**
     * 楼盘详情入口,评测
     */
    public static Observable<SecondHouseManagerReplyModel> getHouseListSimple(int cityId, int houseId) {
        Map map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("houseId", houseId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/question/house/list-simple",SecondHouseManagerReplyModel.class);
    }

    /**
     * 板块详情入口,评测
     */
    public static Observable<SecondHouseManagerReplyModel> getPlateListSimple(int plateId) {
        // Only plateId is sent; the plate variant carries no cityId.
        Map map = new HashMap<>();
        map.put("plateId", plateId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/question/plate/list-simple",SecondHouseManagerReplyModel.class);
    }

    /**
     * 楼盘问豆评
     *
     */
    public static <T> Observable<T> postHouseCreate(int cityId,int houseId,String content, Class<T> c) {
        // cityId, houseId and content go out as one posted map, and the caller chooses the
        // response class.
        Map<String, Object> map = new HashMap<>();
        map.put("cityId",cityId);
        map.put("houseId",houseId);
        map.put("content",content);
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/question/house/create", c);
    }

    /**
     * 板块问豆评
     *
     */
    public static <T> Observable<T> postPlateCreate(int plateId,String content, Class<T> c) {
        Map<String, Object> map = new HashMap<>();
        map.put("plateId",plateId);
        map.put("content",content);
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/question/plate/create", c);
    }

    /**
     * 楼盘评测列表
     */
    public static Observable<ManagerReplyListModel> getHouseList(int cityId,int houseId,int fromId,int count) {
        // fromId and count are passed through as given to pick the starting id and how many items
        // to return; no page arithmetic is done here.
        Map map = new HashMap<>();
        map.put("cityId",cityId);
        map.put("houseId",houseId);
        map.put("fromId",fromId);
        map.put("count",count);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/question/house/list",ManagerReplyListModel.class);
    }

    /**
     * 板块评测列表
     */
    public static Observable<ManagerReplyListModel> getPlateList(int plateId,int fromId,int count) {
        // Same fromId and count paging as getHouseList, keyed by plateId alone.
        Map map = new HashMap<>();
        map.put("plateId",plateId);
        map.put("fromId",fromId);
        map.put("count",count);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/question/plate/list",ManagerReplyListModel.class);
    }

}
