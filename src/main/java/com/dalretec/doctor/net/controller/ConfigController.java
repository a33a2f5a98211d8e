/*
 * Fetches the filter configuration as a FilterComplexConditionModel through a GET on the shared
 * net controller, sending no parameters.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;

import java.util.HashMap;

import rx.Observable;

public class ConfigController extends BaseController {

    /**
     * 筛选 - 获取各城市的筛选配置列表
     */
    public static Observable<FilterComplexConditionModel> getComplexCondition() {
        // An empty map is passed because get takes a parameter map as an argument, even though
        // this request carries no values.
        HashMap<String, Object> map = new HashMap<>();
        return DRCustomerNetController.getInstance()
                .get(map, "rabbit/v1/config/getComplexCondition", FilterComplexConditionModel.class);
    }
}
