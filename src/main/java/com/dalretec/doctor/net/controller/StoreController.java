/*
 * Fetches the store listings for one plate in one city as a typed list through
 * getRequestWithToken.
 */
package com.dalretec.doctor.net.controller;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.module.house.plate.quotation.PlateStoreItemModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 门店系统
 */

public class StoreController extends BaseController {

    /**
     * 板块详情门店房源
     */
    public static Observable<List<PlateStoreItemModel>> getPlateStoreList(int cityId, int plateId) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("cityId", cityId);
        paramMap.put("plateId", plateId);
        // The anonymous TypeToken subclass keeps the full List<PlateStoreItemModel> type, which a
        // Class object cannot express because of erasure. This lets the response be parsed as a
        // list.
        TypeToken<List<PlateStoreItemModel>> listType = new TypeToken<List<PlateStoreItemModel>>() {
        };
        return DRCustomerNetController.getInstance().getRequestWithToken(paramMap,
                "rabbit/v1/store/plateListings", listType);
    }
}
