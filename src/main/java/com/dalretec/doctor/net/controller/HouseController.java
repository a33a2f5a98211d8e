/*
 * Collects the house, estate, bargain and area requests as static methods. Each fills a fresh map
 * and passes it with a server path to the DRCustomerNetController singleton. Single objects come
 * back through get or post with a Class. List results go through requestByType or
 * requestByTypeWithOptions with a Gson TypeToken, because a Class cannot carry the List element
 * type. Key spelling varies between methods (houseId, house_id, houseID), and each key is sent
 * exactly as written. Some ids travel in the path rather than the map, and the user id is read
 * from UserManager where a method needs it.
 */
package com.dalretec.doctor.net.controller;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.evaluate.PriceTrendModel;
import com.dalretec.doctor.module.house.data.CommunitySearchDataModel;
import com.dalretec.doctor.module.house.filter.widget.district.model.DistrictModel;
import com.dalretec.doctor.module.house.second.bean.HouseRecommendAgentModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseBargainAgentCountModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseBargainRoomCountModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseBasicInfoModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseTimeLineModel;
import com.dalretec.doctor.module.house.second.bean.VillageCommentAgentModel;
import com.dalretec.doctor.module.house.second.bean.VillageEvaluateInfoModel;
import com.dalretec.doctor.module.house.second.dialog.BargainDetailInfoModel;
import com.dalretec.doctor.module.house.second.widget.compare.ComparePriceListModel;
import com.dalretec.doctor.module.temp.FindHouseModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.net.controller.bean.config.FindHouseFilterRequestModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class HouseController extends BaseController {

    /**
     * Returns the agent list for a house. getRecommendedSupervisorsEvaluate reaches a different
     * path with other key names for the same inputs.
     */
    public static Observable<List<HouseRecommendAgentModel>> getRecommendedSupervisors(int houseId, int cityId, int launchInterface) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);
        params.put("launchInterface", launchInterface);

        // The empty braces create an anonymous subclass, which lets Gson read the full
        // List<HouseRecommendAgentModel> type at runtime.
        TypeToken<List<HouseRecommendAgentModel>> typeToken = new TypeToken<List<HouseRecommendAgentModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByType(params,
                "house/getRecommendedSupervisors", typeToken);
    }

    public static <T> Observable<T> getHouseTotalpriceRecommend(int houseId, int cityId, int isFirst, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);
        // isFirst is forwarded as the raw int the caller supplies, with no range check here.
        params.put("isFirst", isFirst);
        return DRCustomerNetController.getInstance().get(params,
                "house/getHouseTotalpriceRecommend", clazz);
    }

    public static <T> Observable<T> getHousePlateRecommend(int houseId, int cityId, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);
        return DRCustomerNetController.getInstance().get(params,
                "house/getHousePlateRecommend", clazz);
    }

    public static <T> Observable<T> getHouseDetailHead(int houseId, int cityId, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);

        return DRCustomerNetController.getInstance().get(params,
                "house/getHouseDetailHead", clazz);
    }

    /**
     * 获取同小区周边房源信息
     */
    public static <T> Observable<T> getHouseTopareaInfo(int house_id, int city_id, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        // Uses snake-case house_id and city_id, unlike the camel-case keys in getHouseDetailHead
        // just above.
        params.put("house_id", house_id);
        params.put("city_id", city_id);

        return DRCustomerNetController.getInstance().get(params,
                "rabbit/v1/house/getHouseTopareaInfo", clazz);
    }

    public static <T> Observable<T> getHousePriceTrend(int houseID, int cityID, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        // houseID and cityID use an upper-case ID suffix here and in getHouseTrend; the two
        // methods differ only in path.
        params.put("houseID", houseID);
        params.put("cityID", cityID);

        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/house/getHouseTrend2Info", clazz);
    }

    public static <T> Observable<T> getHouseTrend(int houseID, int cityID, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseID", houseID);
        params.put("cityID", cityID);

        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/house/getHouseTrend", clazz);
    }

    public static Observable<List<SecondHouseBargainRoomCountModel>> getHouseBargainsByRoomInfo(int house_id, int city_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("house_id", house_id);
        params.put("city_id", city_id);
        // Same TypeToken pattern as above, so the response is parsed as a list of room-count
        // models.
        TypeToken<List<SecondHouseBargainRoomCountModel>> typeToken = new TypeToken<List<SecondHouseBargainRoomCountModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByType(params,
                "rabbit/v1/house/getHouseBargainsByRoomInfo", typeToken);
    }

    public static Observable<List<SecondHouseBargainAgentCountModel>> getHouseBargainsByAgentInfo(int house_id, int city_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("house_id", house_id);
        params.put("city_id", city_id);
        TypeToken<List<SecondHouseBargainAgentCountModel>> typeToken = new TypeToken<List<SecondHouseBargainAgentCountModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByType(params,
                "rabbit/v1/house/getHouseBargainsByAgentInfo", typeToken);
    }

    public static <T> Observable<T> getHouseRealSales(int houseId, int cityId, int size, int page, int sortType, final Class<T> clazz) {

        // houseId goes into the path and not the map. For example, houseId 88 requests
        // estimate/customer/house/88/realSales, with size, page and sortType passed through
        // unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("size", size);
        params.put("page", page);
        params.put("sortType", sortType);
        // userId is added only when UserManager holds a user, so a caller without a user sends no
        // userId key at all.
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUserId());
        }

        return DRCustomerNetController.getInstance().get(params, "estimate/customer/house/" + houseId + "/realSales", clazz);
    }

    public static <T> Observable<T> getHouseSalesRandOfPlate(int house_id, int city_id, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("house_id", house_id);
        params.put("city_id", city_id);

        return DRCustomerNetController.getInstance().get(params,
                "rabbit/v1/house/getHouseSalesRandOfPlate", clazz);
    }

    /**
     * Marked deprecated. getTimeLine returns the same model list type from another path and adds
     * an orderType key.
     */
    @Deprecated
    public static Observable<List<SecondHouseBasicInfoModel>> getHouseBasicInfo(int house_id, int city_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("house_id", house_id);
        params.put("city_id", city_id);
        TypeToken<List<SecondHouseBasicInfoModel>> typeToken = new TypeToken<List<SecondHouseBasicInfoModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByType(params,
                "superior/v1/house/getHouseBasicInfo", typeToken);
    }

    public static Observable<VillageEvaluateInfoModel> getVillageInfo(int cityId, int houseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("houseId", houseId);
        // Returns a single model rather than a list, so a plain Class is enough here.
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/house/getVillageInfo",
                VillageEvaluateInfoModel.class);
    }

    @Deprecated
    public static Observable<List<SecondHouseTimeLineModel>> getHouseTimeline(int houseId, int cityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);
        TypeToken<List<SecondHouseTimeLineModel>> typeToken = new TypeToken<List<SecondHouseTimeLineModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByType(params, "house/getHouseTimeline", typeToken);
    }

    /**
     * 根据楼盘名称模糊查询              Interface:house/getHouseNameFuzzyMatch
     */
    public static Observable<List<CommunitySearchDataModel>> getCommunityDataByHouseName(int city_id, String term) {
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", city_id);
        // term is stored as given. A null term still creates the key with a null value, because
        // HashMap accepts nulls.
        params.put("term", term);
        TypeToken<List<CommunitySearchDataModel>> typeToken = new TypeToken<List<CommunitySearchDataModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByType(params, "house/getHouseNameFuzzyMatch", typeToken);
    }

    /**
     * 楼盘成交趋势
     */
    public static Observable<PriceTrendModel> getDealTrendData(int cityId, int houseId) {
        HashMap<String, Object> params = new HashMap<>();
        // Only cityId goes in the map; houseId is spliced into the path.
        params.put("cityId", cityId);
        return DRCustomerNetController.getInstance().get(params,
                "estimate/customer/house/" + houseId + "/estatePriceTrend", PriceTrendModel.class);
    }

    //获取推荐经纪人
    public static Observable<List<HouseRecommendAgentModel>> getRecommendedSupervisorsEvaluate(int houseId, int cityId, int launchInterface) {
        Map<String, Object> params = new HashMap<>();
        // houseId is placed in the path, and the map uses city_id and a capitalised
        // LaunchInterface, so the keys differ from getRecommendedSupervisors.
        params.put("city_id", cityId);
        params.put("LaunchInterface", launchInterface);

        TypeToken<List<HouseRecommendAgentModel>> typeToken = new TypeToken<List<HouseRecommendAgentModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByType(params,
                "api/v1/houses/" + houseId + "/recommended_supervisors", typeToken);
    }


    public static <T> Observable<T> getBargainDetailInfo(int bargainId, int cityId, int sourcetype, String priceTag, Class<T> clazz) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("bargainId", bargainId);
        params.put("cityId", cityId);
        // The key sourcetype is all lower case. getNewBargainDetailInfo sends the same four keys
        // to another path with a fixed result model.
        params.put("sourcetype", sourcetype);
        params.put("priceTag", priceTag);

        return DRCustomerNetController.getInstance().get(params, "house/getBargainDetailInfo", clazz);
    }

    public static Observable<BargainDetailInfoModel> getNewBargainDetailInfo(int id, int cityId, int sourceType, String priceTag) {

        HashMap<String, Object> params = new HashMap<>();
        // The id argument is sent under the bargainId key, matching getBargainDetailInfo.
        params.put("bargainId", id);
        params.put("cityId", cityId);
        params.put("sourcetype", sourceType);
        params.put("priceTag", priceTag);

        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/customer/house/getNewBargainDetailInfo",
                BargainDetailInfoModel.class);
    }

    /**
     * 获取区域名
     *
     * @param cityId 城市id
     * @return model
     */
    public static Observable<List<DistrictModel>> getDistrictName(int cityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", cityId);

        TypeToken<List<DistrictModel>> typeToken = new TypeToken<List<DistrictModel>>() {
        };
        // The false and null options are passed straight to requestByTypeWithOptions. getPlateName
        // passes the same pair, while pushOrderInfo passes true.
        return DRCustomerNetController.getInstance().requestByTypeWithOptions(params,
                "house/getDistrictName", false, null, typeToken);
    }

    /**
     * 获取板块名
     *
     * @param districtId 区域id
     * @return model
     */
    public static Observable<List<DistrictModel>> getPlateName(int districtId) {
        Map<String, Object> params = new HashMap<>();
        // Keyed by district rather than city, so its results depend on an id taken from
        // getDistrictName's list.
        params.put("district_id", districtId);

        TypeToken<List<DistrictModel>> typeToken = new TypeToken<List<DistrictModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByTypeWithOptions(params,
                "house/getPlateName", false, null, typeToken);
    }

    public static <T> Observable<T> getHouseDetail(int houseId, int cityId, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);

        // Same path and keys as getHouseDetailMerge; the two differ only in name.
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/customer/house/detail", clazz);
    }


    public static Observable<List<SecondHouseTimeLineModel>> getTimeLine(int houseId, int cityId, int orderType) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);
        params.put("orderType", orderType);
        TypeToken<List<SecondHouseTimeLineModel>> typeToken = new TypeToken<List<SecondHouseTimeLineModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByType(params,
                "rabbit/v1/customer/house/timeLine", typeToken);
    }

    public static <T> Observable<T> getHouseEstateList(int targetId, int type, int estateType, int cityId,
                                                       FilterComplexConditionModel model, int pageNo, int pageSize, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("type", type);
        params.put("estateType", estateType);
        params.put("cityId", cityId);
        // complexCondition holds the filter model object itself rather than flattened keys, and
        // the post call decides how it is serialised.
        params.put("complexCondition", model);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return DRCustomerNetController.getInstance().post(params, "rabbit/v1/house/estate-list", clazz);
    }


    public static Observable<VillageCommentAgentModel> recommendAgentComment(int houseId, int cityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("houseId", houseId);
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/house/recommendAgentComment", VillageCommentAgentModel.class);
    }

    public static Observable<FindHouseModel> getFindHouseList(int pageSize, int pageNo, FindHouseFilterRequestModel model) {
        Map<String, Object> params = new HashMap<>();
        // With a model, the map returned by getRequestMap replaces the empty one and gets pageSize
        // and pageNo added. With a null model, an empty map is posted and the paging arguments are
        // not sent.
        if (model != null) {
            params = model.getRequestMap();
            params.put("pageSize", pageSize);
            params.put("pageNo", pageNo);
        }
        return DRCustomerNetController.getInstance().post(params, "rabbit/v1/house/findAreaEstateList", FindHouseModel.class);
    }

    public static <T> Observable<T> getEstateInfo(int estateId, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/house/fetched-estate-info", clazz);
    }

    public static <T> Observable<T> getHouseDetailMerge(int houseId, int cityId, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/customer/house/detail", clazz);
    }

    public static <T> Observable<T> getHouseArchive(int houseId, int cityId, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/house/archive", clazz);
    }

    public static <T> Observable<T> getHousePurchaseGuide(int houseId, int cityId, Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);
        // userId is read from UserManager on every call here, without the user check that
        // getHouseRealSales makes.
        params.put("userId", UserManager.getInstance().getUserId());
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/house/purchase-guide", clazz);
    }

    public static Observable<ComparePriceListModel> getComparePrice(int cityId, int houseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("houseId", houseId);
        // Returns a single comparison model, keyed by cityId and houseId.
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/house/price-relations", ComparePriceListModel.class);
    }


    public static Observable<Object> pushOrderInfo(int cityId, int houseId, String tel, int gender, String lastName, int accessType) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("houseId", houseId);
        params.put("tel", tel);
        params.put("gender", gender);
        params.put("lastName", lastName);
        params.put("accessType", accessType);
        // An Object token is used because requestByTypeWithOptions takes a TypeToken, so the
        // response is exposed as a plain Object.
        TypeToken<Object> typeToken = new TypeToken<Object>() {};
        // Passes true as the option, where the district and plate lookups pass false.
        return DRCustomerNetController.getInstance().requestByTypeWithOptions(params, "rabbit/v1/customer/newHouse/reservation", true, null, typeToken);
    }
}
