/*
 * Fetches the temporary upload settings and STS credentials through DRCustomerNetController,
 * sending an empty parameter map. The result is an Observable of ALiCloudConvertModel, which
 * ALiCloudUploadHelper subscribes to before building its OSS client.
 */
package com.dalretec.doctor.module.alicloud;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ALiCloudController extends BaseController {

    public static Observable<ALiCloudConvertModel> getSTSConfig(){
        Map<String,String> params = new HashMap<>();
        return DRCustomerNetController.getInstance().getRequest(
                params,
                "/console/everest/v1/ad/uploadPicture",
                ALiCloudConvertModel.class);
    }

}
