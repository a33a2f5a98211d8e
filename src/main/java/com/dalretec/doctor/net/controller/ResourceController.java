/*
 * Fetches the resource configuration with one GET call that sends an empty parameter map and
 * parses the reply as ResourceConfigModel.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.net.controller.bean.resource.ResourceConfigModel;

import java.util.HashMap;

import rx.Observable;

public class ResourceController extends BaseController {

    /**
     * 获取资源配置
     */
    public static Observable<ResourceConfigModel> getResourceConfig() {
        HashMap map = new HashMap<>();
        // The path has no rabbit/v1 prefix, unlike most calls in these controllers.
        return DRCustomerNetController.getInstance().getRequest(map, "resource/api/init", ResourceConfigModel.class);
    }
}
