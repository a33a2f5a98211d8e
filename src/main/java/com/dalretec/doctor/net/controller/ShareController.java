/*
 * Builds share-link requests for several kinds of content. Every method fills a fresh map with a
 * fixed integer "type" code and an "extra" entry, which is a JSON object turned into a string. It
 * then posts that map to shareLinkPath through the DRCustomerNetController singleton and returns
 * the Observable, typed by the caller's clazz. The path is the only shared state, and the methods
 * can be called in any order. Type codes 1 to 12 each belong to exactly one method here.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 分享公共接口
 */

public class ShareController extends BaseController {

    /**
     * This is the single endpoint for every share method. It is static and not final, so
     * reassigning it changes where all later calls post.
     */
    static String shareLinkPath = "rabbit/v1/config/share-link";

    //楼盘详情
    public static <T> Observable<T> houseDetailShareInfo(int estateId, int cityId, boolean isSale, Class<T> clazz) {
        // isSale picks the code: true gives type 1 and false gives type 2. Both send the same
        // extra; for example, estateId 12 and cityId 1 become houseId 12 and cityId 1.
        Map<String, Object> map = new HashMap<>();
        if (isSale)
            map.put("type", 1);
        else
            map.put("type", 2);
        JSONObject json = new JSONObject();
        // JSONObject.put with a literal key and an int value does not fail in practice. If it did,
        // the error would only be logged, and the request would still go out with whatever keys
        // were added before the failure.
        try {
            json.put("houseId", estateId);
            json.put("cityId", cityId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        // extra is stored as JSON text, not as a nested map, so the server receives one string
        // parameter holding both ids.
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }

    //区域板块详情
    public static <T> Observable<T> plateDetailShareInfo(int plateId, int cityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // Type 3 carries plateId and cityId in extra.
        map.put("type", 3);
        JSONObject json = new JSONObject();
        try {
            json.put("plateId", plateId);
            json.put("cityId", cityId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }

    //所有估价
    public static <T> Observable<T> evaluateShareInfo(int estateId, boolean isSale, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // Sale valuations use type 4 and rentals use type 5. Unlike houseDetailShareInfo, extra
        // carries only estateId and no city.
        if (isSale) {//出售估价
            map.put("type", 4);
        } else {//租赁估价
            map.put("type", 5);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("estateId", estateId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }

    //发现详情分享
    public static <T> Observable<T> articleShareInfo(int cityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // Type 6 carries a single articleId key in extra.
        map.put("type", 6);
        JSONObject json = new JSONObject();
        try {
            json.put("articleId", cityId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }

    //大咖主页分享
    public static <T> Observable<T> authorIdShareInfo(int cityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // Type 7 carries one authorId key in extra.
        map.put("type", 7);
        JSONObject json = new JSONObject();
        try {
            json.put("authorId", cityId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }

    //房源详情
    public static <T> Observable<T> houseDealShareInfo(int estateId, int cityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // Type 9 sends the same houseId and cityId extra as houseDetailShareInfo, so only the type
        // code tells the two shares apart.
        map.put("type", 9);
        JSONObject json = new JSONObject();
        try {
            json.put("houseId", estateId);
            json.put("cityId", cityId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }


    /**
     * Type 10 carries storeId and cityId in extra.
     */
    public static <T> Observable<T> storeShareInfo(int storeId, int cityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 10);
        JSONObject json = new JSONObject();
        try {
            json.put("storeId", storeId);
            json.put("cityId", cityId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }

    /**
     * Type 11. estateId is a long here, so ids beyond the int range go into extra through
     * JSONObject.put(String, long).
     */
    public static <T> Observable<T> rentShareInfo(long estateId, int CityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 11);
        JSONObject json = new JSONObject();
        try {
            json.put("estateId", estateId);
            json.put("plateId", CityId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }

    /**
     * Type 8 carries one questionId key. It is declared after the type 11 method, so the codes do
     * not follow file order.
     */
    public static <T> Observable<T> answerShareInfo(int cityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 8);
        JSONObject json = new JSONObject();
        try {
            json.put("questionId", cityId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }

    /**
     * Type 12 reuses the houseId and cityId keys of the house shares.
     */
    public static <T> Observable<T> housePurchaseGuideShareInfo(int cityId, int plateId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 12);
        JSONObject json = new JSONObject();
        try {
            json.put("houseId", cityId);
            json.put("cityId", plateId);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage(),null);
        }
        map.put("extra", json.toString());
        return DRCustomerNetController.getInstance().postRequest(map, shareLinkPath, clazz);
    }
}
