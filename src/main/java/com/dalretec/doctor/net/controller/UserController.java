/*
 * Wraps the user endpoints: visitor id, phone and third-party login, binding, logout, feedback,
 * counters, favourite lists, profile, metro data, version checks, city requests and dial records.
 * Each method builds a fresh parameter map and hands it to the DRCustomerNetController singleton
 * through getRequest, postRequest, request with a false flag, or getRequestWithToken. Several
 * calls read the customer id from UserManager and the device id from DeviceUtils at call time, so
 * what they send depends on that shared state. The four favourite-list methods map the wrapper
 * model the server returns down to its list field.
 */
package com.dalretec.doctor.net.controller;

import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.favorite.author.bean.FavoriteAuthorModel;
import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityModel;
import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseModel;
import com.dalretec.doctor.module.house.filter.widget.district.model.TrafficLineInfoListModel;
import com.dalretec.doctor.module.house.filter.widget.district.model.TrafficLineStationListModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.net.controller.bean.FavoriteArticleListModel;
import com.dalretec.doctor.net.controller.bean.FavoriteAuthorListModel;
import com.dalretec.doctor.net.controller.bean.FavoriteCommunityListModel;
import com.dalretec.doctor.net.controller.bean.FavoriteHouseListModel;
import com.dalretec.doctor.net.controller.bean.appupdate.CheckNewVersionResultModel;
import com.dalretec.doctor.net.controller.bean.appupdate.NewVersionUpdateTextModel;
import com.dalretec.doctor.push.DRPushManager;
import com.dalretec.doctor.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UserController extends BaseController {

    /**
     * 获取游客id
     */
    public static <T> Observable<T> getCustomerId(Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        // token is the device id, the same value login and third-party login send as devicesToken.
        // cid is the push client id, osType is fixed at 0, and machinetype is the Build.MODEL
        // string.
        params.put("token", DeviceUtils.getDeviceId(DocRabApp.getInstance()));
        params.put("cid", DRPushManager.getPushClientId());
        params.put("imei", DeviceUtils.getImei(DocRabApp.getInstance()));
        params.put("osType", 0);
        params.put("machinetype", Build.MODEL);
        return DRCustomerNetController.getInstance().request(params, "user/getUserId", false, clazz);
    }

    /***
     * 用户登录
     *
     * @param userAccount 手机号
     * @param verifyCode  验证码
     */
    public static <T> Observable<T> login(String userAccount, String verifyCode, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        // The customer id is read from UserManager when the method runs and sent as a String, so
        // whatever id is stored at that moment goes with the login.
        params.put("customer_id", String.valueOf(UserManager.getInstance().getCustomerId()));
        params.put("userAccount", userAccount);
        params.put("verifyCode", verifyCode);
        params.put("devicesToken", DeviceUtils.getDeviceId(DocRabApp.getInstance()));
        return DRCustomerNetController.getInstance().postRequest(params, "api/v1/user/login", clazz);
    }

    /**
     * 第三方账户登录
     */
    public static <T> Observable<T> loginWhitThirdPlatform(String openid, String accessToken, String avatarUrl, String nickname, String platformType, Class<T> clazz) {

        // platformType goes out as thirdParty. The customer id and device id are added the same
        // way as in login.
        Map<String, Object> params = new HashMap<>();
        params.put("thirdParty", platformType);
        params.put("openid", openid);
        params.put("accessToken", accessToken);
        params.put("avatarUrl", avatarUrl);
        params.put("nickname", nickname);
        params.put("customer_id", String.valueOf(UserManager.getInstance().getCustomerId()));
        params.put("devicesToken", DeviceUtils.getDeviceId(DocRabApp.getInstance()));
        return DRCustomerNetController.getInstance().postRequest(params, "api/v1/user/thirdpatyLogin", clazz);
    }

    /**
     * 绑定手机号
     *
     * @param mobileNumber 手机号
     * @param verifyCode   验证码
     */
    public static <T> Observable<T> bindMobile(String mobileNumber, String verifyCode, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        // Only the number and the code are sent; no user or customer id is added here.
        params.put("mobileNumber", mobileNumber);
        params.put("verifyCode", verifyCode);
        return DRCustomerNetController.getInstance().postRequest(params, "api/v1/user/current/mobile", clazz);
    }

    /**
     * 退出登录
     */
    public static <T> Observable<T> logout(Class<T> clazz) {
        // Posts an empty map, so the request carries no parameters of its own.
        HashMap<String, Object> params = new HashMap<>();
        return DRCustomerNetController.getInstance().postRequest(params, "api/v1/user/logout", clazz);
    }

    public static <T> Observable<T> addAdvise(String advise, String contact, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("advise", advise);
        params.put("contact", contact);
        // customerId is sent as a String here, while getUserCountInfo sends it as an int.
        params.put("customerId", String.valueOf(UserManager.getInstance().getCustomerId()));
        return DRCustomerNetController.getInstance().postRequest(params, "user/addAdvise", clazz);
    }


    /**
     * 获取用户中心统计信息
     */
    public static <T> Observable<T> getUserCountInfo(int customerId, int userId, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("userId", userId);
        return DRCustomerNetController.getInstance().getRequest(params, "rabbit/v1/user/getUserCountInfo", clazz);
    }

    public static <T> Observable<T> bindUserInfo(int customerId, String cId, String customerName, Class<T> clazz) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("customerId", customerId);
        paramsMap.put("cid", cId);
        paramsMap.put("token", customerName);
        // Goes through request with the false flag, like getCustomerId, rather than postRequest.
        return DRCustomerNetController.getInstance().request(paramsMap, "rabbit/v1/user/bindUserInfo", false, clazz);
    }

    /**
     * 关注小区列表
     */
    public static Observable<List<FavoriteCommunityModel>> getFavoriteCommunityList(final int userId, final int cityId, final int page, final int pageSize) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        // cityId is added only when positive, so 0 or a negative value sends no city filter. For
        // example, cityId 0 with page 1 and pageSize 20 sends only userId, page and pageSize.
        if (cityId > 0) {
            paramsMap.put("cityId", cityId);
        }
        paramsMap.put("page", page);
        paramsMap.put("pageSize", pageSize);
        // TypeToken.get wraps the plain wrapper class. No generic type needs capturing, because
        // the list is pulled out afterwards by map.
        TypeToken<FavoriteCommunityListModel> type = TypeToken.get(FavoriteCommunityListModel.class);
        return DRCustomerNetController.getInstance().getRequestWithToken(paramsMap, "rabbit/v1/user/getsubHouseList", type)
                .map(new Func1<FavoriteCommunityListModel, List<FavoriteCommunityModel>>() {
                    @Override
                    public List<FavoriteCommunityModel> call(FavoriteCommunityListModel models) {
                        // A null wrapper gives a null list, not an empty one, so subscribers must
                        // handle null.
                        return models == null ? null : models.list;
                    }
                });
    }
    /**
     * 关注房源列表
     */
    public static Observable<List<FavoriteHouseModel>> getFavoriteEstateList(final int cityId,
                                                                             final int page, final int pageSize) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Unlike getFavoriteCommunityList, all three keys are always sent, and there is no
        // conditional city entry.
        paramsMap.put("userId", cityId);
        paramsMap.put("page", page);
        paramsMap.put("pageSize", pageSize);
        TypeToken<FavoriteHouseListModel> type = TypeToken.get(FavoriteHouseListModel.class);
        return DRCustomerNetController.getInstance().
                getRequestWithToken(paramsMap, "rabbit/v1/user/getFavorEstateWithForeignList", type).
                map(new Func1<FavoriteHouseListModel, List<FavoriteHouseModel>>() {
                    @Override
                    public List<FavoriteHouseModel> call(FavoriteHouseListModel models) {
                        // Same null handling as the community list: a null wrapper gives a null
                        // result.
                        return models == null ? null : models.list;
                    }
                });
    }
    /**
     * 关注大咖列表
     */
    public static Observable<List<FavoriteAuthorModel>> getFavoriteAuthorList(final int userId, final int page, final int pageSize) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("page", page);
        paramsMap.put("pageSize", pageSize);
        TypeToken<FavoriteAuthorListModel> type = TypeToken.get(FavoriteAuthorListModel.class);
        // Author follows come from getSubsAuthorsList, and the wrapper is unwrapped the same way
        // as the other lists.
        return DRCustomerNetController.getInstance().getRequestWithToken(paramsMap, "rabbit/v1/user/getSubsAuthorsList", type)
                .map(new Func1<FavoriteAuthorListModel, List<FavoriteAuthorModel>>() {
                    @Override
                    public List<FavoriteAuthorModel> call(FavoriteAuthorListModel model) {
                        return model == null ? null : model.list;
                    }
                });
    }
    /**
     * 关注文章列表
     */
    public static Observable<List<DrArticleModel>> getFavoriteArticleList(final int userId, final int page, final int pageSize) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("page", page);
        paramsMap.put("pageSize", pageSize);
        TypeToken<FavoriteArticleListModel> type = TypeToken.get(FavoriteArticleListModel.class);
        return DRCustomerNetController.getInstance().getRequestWithToken(paramsMap, "rabbit/v1/user/getArticleFollowList", type)
                .map(new Func1<FavoriteArticleListModel, List<DrArticleModel>>() {
                    @Override
                    public List<DrArticleModel> call(FavoriteArticleListModel model) {
                        // A null model again yields null, never an empty list.
                        return model == null ? null : model.list;
                    }
                });
    }

    public static Observable<String> bindoldcustomer(int userid) {
        HashMap<String, Object> params = new HashMap<>();
        // Posts customerId as an int and reads the reply as a String.
        params.put("customerId", userid);
        return DRCustomerNetController.getInstance().postRequest(params, "api/v1/user/current/bindoldcustomer", String.class);
    }

    public static Observable<DRUser> getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty map and parses the reply straight into DRUser.
        return DRCustomerNetController.getInstance().getRequest(params, "api/v1/user/current/info", DRUser.class);
    }

    public static Observable<TrafficLineInfoListModel> getTrafficLineInfo(int cityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        // type is fixed to the string "metro" on every call.
        params.put("type", "metro");
        return DRCustomerNetController.getInstance().getRequest(params, "user/getTrafficLineInfo", TrafficLineInfoListModel.class);
    }

    public static Observable<TrafficLineStationListModel> getTrafficLineStation(int cityId, int trafficLineId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("trafficLineId", trafficLineId);
        // Sends cityId and trafficLineId as ints through getRequest.
        return DRCustomerNetController.getInstance().getRequest(params, "user/getTrafficLineStation", TrafficLineStationListModel.class);
    }

    /**
     * 检测新的版本 安卓
     */
    public static Observable<CheckNewVersionResultModel> checkNewestVersionAndroid(final String versionNum) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The map stays empty, so the request carries no parameters, and the result is parsed into
        // CheckNewVersionResultModel.
        return DRCustomerNetController.getInstance().request(paramsMap,
                "rabbit/v1/version/checkNewVersion", false, CheckNewVersionResultModel.class);
    }

    /**
     * 强制更新文案
     */
    public static Observable<NewVersionUpdateTextModel> getUpdateText() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Uses an empty parameter map, and the reply is parsed as NewVersionUpdateTextModel.
        return DRCustomerNetController.getInstance().getRequest(paramsMap, "user/updateText", NewVersionUpdateTextModel.class);
    }
    /**
     * Posts the city id and name, the user id and the coordinates. lng and lat are doubles, so
     * they are boxed as Double in the map, and the reply is read as Object.
     */
    public static Observable<Object> applyCityServe(int cityId,String city, int userId, double lng,double lat) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId",cityId);
        params.put("cityName",city);
        params.put("userId", userId);
        params.put("lng",lng);
        params.put("lat",lat);
        return DRCustomerNetController.getInstance().postRequest(params, "rabbit/v1/user/open-unsupported-city", Object.class);
    }

    /**
     * 上传电话号码
     */
    public static <T> Observable<T> uploadPhoneNum(int cityId,int superiorId,int estateId, int userId, String mobile,Class<T> clazz) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // Five entries are posted to estate-dial-record, all ints except mobile, and the caller
        // picks the result type.
        paramMap.put("cityId", cityId);
        paramMap.put("superiorId", superiorId);
        paramMap.put("estateId", estateId);
        paramMap.put("userId", userId);
        paramMap.put("mobile", mobile);
        return DRCustomerNetController.getInstance().postRequest(paramMap, "rabbit/v1/user/estate-dial-record", clazz);
    }
}
