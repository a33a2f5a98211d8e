/*
 * Builds two GET calls for rental listings: a paged list for one house and the detail of one
 * listing, each sent through the DRCustomerNetController singleton with a fresh parameter map.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.module.renting.model.RentDetailModel;
import com.dalretec.doctor.module.renting.model.RentModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 小区出租列表controller
 */

public class RentController extends BaseController {

    public static Observable<RentModel> getRentHousList(int houseId, int cityId, int pageNum, int pageSize) {
        Map map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("cityId", cityId);
        // pageNum and pageSize are passed through unchanged; no offset is computed.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/estate/rent/list", RentModel.class);
    }

    /**
     * estateId is a long, unlike the int ids taken by the other calls in these controllers.
     */
    public static Observable<RentDetailModel> getRentDetail(int cityId, long estateId){
        Map map = new HashMap<>();
        map.put("plateId", cityId);
        map.put("estateId", estateId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/estate/rent/detail", RentDetailModel.class);

    }
}
