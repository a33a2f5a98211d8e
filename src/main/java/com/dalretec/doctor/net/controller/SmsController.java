/*
 * Wraps the SMS endpoints. There are two verification-code requests that post to the same path and
 * differ only in their type value, a check of a received code, and a free-text message send. Each
 * call builds a new map and returns the DRCustomerNetController Observable unchanged.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 短信控制器
 */
public class SmsController extends BaseController {

    /**
     * 获取手机验证码
     *
     * @param mobileNumber 手机号码
     */
    public static <T> Observable<T> getMobileVerifyCode(String mobileNumber, Class<T> clazz) {
        Map<String,Object>  params = new HashMap<>();
        params.put("mobile", mobileNumber);
        // Type 0 marks the ordinary code request; getSubscriptionVerifyCode posts the same map
        // with type 4.
        params.put("type", 0);
        return DRCustomerNetController.getInstance().postRequest(params, "api/v1/sms/mobileVerifyCode2", clazz);
    }

    public static <T> Observable<T> getSubscriptionVerifyCode(String mobileNumber, Class<T> clazz) {
        Map<String,Object>  params = new HashMap<>();
        params.put("mobile", mobileNumber);
        params.put("type", 4);
        return DRCustomerNetController.getInstance().postRequest(params, "api/v1/sms/mobileVerifyCode2", clazz);
    }


    public static <T> Observable<T> checkSubscriptionMobileVerify(String mobile, String code, Class<T> clazz) {
        Map<String,Object>  params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code",code);
        // Sends type 4, the same value getSubscriptionVerifyCode uses. It goes through getRequest
        // rather than postRequest.
        params.put("type",4);
        return DRCustomerNetController.getInstance().getRequest(params, "api/v1/sms/checkmobileVerify", clazz);
    }

    /**
     * Returns a raw Observable whose items are parsed as plain Object, so callers get no typed
     * model back. The message is sent with type 3.
     */
    public static  Observable sendSMS(String mobile, String content){
        Map<String,Object>  params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("content",content);
        params.put("type", 3);
        return DRCustomerNetController.getInstance().getRequest(params, "api/v1/sms/SendSMS", Object.class);
    }
}
