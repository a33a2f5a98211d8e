/*
 * Gathers the house-listing calls: share config, price evaluation, listing details and counters,
 * agent recommendations, resident comments and votes, feature and listing filters, loan quota,
 * ads, and a pair of estate clean-up calls. Each method builds a map and forwards it to one method
 * of the DRCustomerNetController singleton: get, post, delete, postWithFlag, postForType or
 * postForTypeWithFlag. Several paths put ids straight into the URL and leave the map empty.
 * Optional values are dropped instead of being sent empty: storeId when empty, userId when not
 * positive or when 0, and picture URLs when there are none. Both clean-up calls send the same
 * fixed appKey with the estateId, and the second also sends a timestamp and sign supplied by the
 * caller.
 */
package com.dalretec.doctor.net.controller;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.module.evaluate.result.model.FangDaiBaoAdModel;
import com.dalretec.doctor.module.house.HouseDetailModel;
import com.dalretec.doctor.module.house.comment.HouseCommentModel;
import com.dalretec.doctor.module.house.comment.HouseCommentVoteResultModel;
import com.dalretec.doctor.module.house.comment.list.HouseCommentTagList;
import com.dalretec.doctor.module.house.comment.list.HouseUploadCommentModel;
import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.module.house.resource.model.HouseResourceNewModel;
import com.dalretec.doctor.module.house.second.bean.VillageScoreModel;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.net.controller.bean.FromToModel;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class EstateController extends BaseController {


    public static Observable<ShareModel> getShareConfig(int detailId, int pageMarker, int cityId) {
        Map<String, Object> map = new HashMap<>();
        // All three keys are snake_case. The flag passed to postWithFlag is false, the same as in
        // the region lookups.
        map.put("detail_id", detailId);
        map.put("page_marker", pageMarker);
        map.put("city_id", cityId);
        return DRCustomerNetController.getInstance()
                .postWithFlag(map, "estate/allShareConfig", false, ShareModel.class);
    }

    public static <T> Observable<T> requestEvalPrice(Map<String, Object> map, Class<T> clazz) {
        // The caller's map is posted as given, with no keys added or checked, so the caller
        // decides every parameter.
        return DRCustomerNetController.getInstance().post(map, "api/v1/estate/estimate/evalprice", clazz);
    }

    public static <T> Observable<T> getEstateData(Map<String, Object> map, Class<T> clazz) {
        // The substring removes the last character, so "api/v1/estate/" becomes the path
        // "api/v1/estate" without the trailing slash. The caller's map is posted unchanged.
        return DRCustomerNetController.getInstance().post(map, "api/v1/estate/".substring(0, "api/v1/estate/".length() - 1), clazz);
    }

    /**
     * 获取历史成交的list数据
     */
    public static <T> Observable<T> getEvaluateListData(int userId, int customerId, int page, int pageSize,
                                                        Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // userId is sent only when positive, while customerId is always sent.
        if (userId > 0) {
            map.put("userId", userId);
        }
        map.put("customerId", customerId);
        // Turns the 1-based page into an offset. Page 2 with pageSize 10 gives start 10 and count
        // 10.
        map.put("start", (page - 1) * pageSize);
        map.put("count", pageSize);
        return DRCustomerNetController.getInstance().get(map, "api/v1/estate/evaluation", clazz);
    }

    /**
     * 删除单个挂牌实例
     *
     * @param evaluationId : 挂牌记录id
     * @param userId       : DR用户id
     */
    public static <T> Observable<T> deleteEvaluateListItem(int evaluationId, int userId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // Both ids go into the path and the map stays empty. For example, evaluationId 15 and
        // userId 7 give "api/v1/estate/evaluation/15/7", sent as a DELETE.
        return DRCustomerNetController.getInstance().delete(map,
                "api/v1/estate/evaluation/" + evaluationId + "/" + userId, clazz);
    }


    /**
     * 获取房源的描述信息**
     */
    public static <T> Observable<T> getHouseDescriptionData(int estateId, String storeId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" the same way, so neither one adds storeId to the
        // query.
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        // estateId becomes the last path segment, so 123 gives "api/v1/estate/123".
        return DRCustomerNetController.getInstance().get(map,
                "api/v1/estate/" + estateId, clazz);
    }

    /**
     * 获取房源的评估信息**
     */
    public static <T> Observable<T> getEvaluateResultData(int estateId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // The result path is built from the same base, so estateId 123 gives
        // "api/v1/estate/123/estimate" with no query parameters.
        return DRCustomerNetController.getInstance().get(map,
                "api/v1/estate/" + estateId + "/estimate", clazz);
    }
    public static <T> Observable<T> getHouseInfoAccessCount(int estateId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // The access and fav counters differ only in their last path segment. Both send an empty
        // map.
        return DRCustomerNetController.getInstance().get(map,
                "api/v1/estate/" + estateId + "/count/access", clazz);
    }

    public static <T> Observable<T> getHouseInfoFavCount(int estateId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        return DRCustomerNetController.getInstance().get(map,
                "api/v1/estate/" + estateId + "/count/fav", clazz);
    }


    /**
     * 获取推荐的优质经纪人**
     */
    public static <T> Observable<T> getRecommendAgents(int estateId, int cityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // Uses snake_case keys, unlike the camelCase keys of the comment calls below.
        map.put("estate_id", estateId);
        map.put("city_id", cityId);
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/newestate/getHouseSalesSuperiorList", clazz);
    }

    /**
     * 获取房源的评论列表数据
     *
     * @param houseId:房源id
     * @param cityId           ： 城市id
     * @param type                ： 0--推荐（条件没有全部满足的数据 默认） 1--条件筛选
     */

    public static Observable<List<HouseCommentModel>> getHouseCommentList(int cityId, int houseId, int type,
                                                                                 int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("houseId", houseId);
        map.put("type", type);
        map.put("page", page);
        map.put("pageSize", pageSize);
        // type is forwarded as given; the Javadoc lists 0 and 1. page and pageSize are passed
        // through unconverted, unlike the start and count methods in this class. The TypeToken
        // keeps the element type for deserialization.
        return DRCustomerNetController.getInstance().postForType(map, "rabbit/v1/houseComment/getCommentList",
                new TypeToken<List<HouseCommentModel>>() {
                });
    }

    /**
     * 获取单个评论的详情**
     *
     * @param houseId:房源id
     * @param cityId           ： 城市id
     * @param commentId  :评论id
     */
    public static Observable<HouseCommentModel> getHouseCommentDetail(int cityId, int houseId, int commentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("houseId", houseId);
        map.put("commentId", commentId);
        // Deserializes a single comment into HouseCommentModel, the same element type that the
        // list call returns.
        return DRCustomerNetController.getInstance()
                .get(map, "rabbit/v1/houseComment/getCommentDetail", HouseCommentModel.class);
    }

    /**
     * 赞/踩
     *
     * @param isUp    : true--赞  false--踩
     * @param cityId           :城市id
     * @param houseId :房源id
     * @param commentId  : 评论id
     * @param userId             : 用户id
     * @param customerId       :客户id
     */
    public static Observable<HouseCommentVoteResultModel> updateCommentVoteCnt(boolean isUp, int userId,
                                                                                      int customerId, int cityId, int houseId, int commentId) {

        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("userId", userId);
        map.put("cityId", cityId);
        map.put("houseId", houseId);
        // An up vote (isUp true) is sent as type 1 and a down vote (false) as type 2, so 0 is
        // never sent.
        map.put("type", isUp ? 1 : 2);
        map.put("commentId", commentId);
        return DRCustomerNetController.getInstance()
                .get(map, "rabbit/v1/houseComment/updateCommentVoteCnt", HouseCommentVoteResultModel.class);
    }

    /**
     * 根据房源id获取该房源的评论内容及总体评价**
     *
     * @param cityId  城市id
     * @param houseId 房源id
     */
    public static Observable<VillageScoreModel> getCommentsForHouse2(int cityId,
                                                                            int houseId) {

        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("houseId", houseId);
        // A plain GET with cityId and houseId, deserialized into VillageScoreModel.
        return DRCustomerNetController.getInstance()
                .get(map, "rabbit/v1/houseComment/getCommentsForHouse2", VillageScoreModel.class);
    }

    /**
     * 获取特征返销因素的数据*
     *
     * @param cityId
     * @param houseId
     */
    public static Observable<List<FilterIdNameModel>> getFeatureList(int cityId, int houseId) {

        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("houseId", houseId);

        // Posts the map and deserializes the reply as List<FilterIdNameModel> through the
        // TypeToken.
        return DRCustomerNetController.getInstance().postForType(map, "/estimate/houseComment/getFeatureList",
                new TypeToken<List<FilterIdNameModel>>() {
                });
    }

    /**
     * 获取可以选的房源列表
     *
     * @param cityId                   城市id
     * @param houseId
     * @param totalPriceList
     * @param area
     * @param rooms                    ：几居
     * @param featureIdList
     * @param page
     */
    @Deprecated
    public static Observable<List<ListedHouseItemModel>> getHangOutEstateList(int cityId, int houseId,
                                                                              List<FromToModel> totalPriceList, List<FromToModel> area,
                                                                              int[] rooms, int[] featureIdList, int page, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("houseId", houseId);
        // Null list and array arguments are replaced with empty ones, so every key is always
        // present. A null totalPriceList sends an empty list, and a null rooms sends an int array
        // of length 0.
        map.put("totalPrice", totalPriceList == null ? new ArrayList<>(0) : totalPriceList);
        map.put("area", area == null ? new ArrayList<>(0) : area);
        map.put("livingRooms", rooms == null ? new int[0] : rooms);
        map.put("feature", featureIdList == null ? new int[0] : featureIdList);
        map.put("page", page);
        map.put("pageSize", pageSize);
        // Passes true and null as the flag and fourth arguments, along with a TypeToken for the
        // list type. How postForTypeWithFlag uses them is decided in that method.
        return DRCustomerNetController.getInstance().postForTypeWithFlag(map,
                "/estimate/houseComment/getHangOutEstateList", true, null, new TypeToken<List<ListedHouseItemModel>>() {
                });
    }

    /**
     * 获取点评的标签数据
     *
     * @param cityId
     * @param houseId
     */
    public static Observable<HouseCommentTagList> getHouseCommentTagList(int cityId, int houseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("houseId", houseId);
        return DRCustomerNetController.getInstance()
                .get(map, "rabbit/v1/houseComment/getCommentTagDescList",
                        HouseCommentTagList.class);
    }

    /**
     * 添加点评
     */

    public static Observable addHouseComment(HouseUploadCommentModel model) {
        HashMap<String, Object> map = new HashMap<>();
        // The model's fields are read directly, so a null model throws a NullPointerException
        // here. Each field is copied under its own key.
        map.put("cityId", model.cityId);
        map.put("houseId", model.houseId);
        map.put("schoolScores", model.schoolScores);
        map.put("wyScores", model.wyScores);
        map.put("dinningScores", model.dinningScores);
        map.put("shoppingScores", model.shoppingScores);
        map.put("envScorings", model.envScorings);
        map.put("sparkingScorings", model.sparkingScorings);
        map.put("contents", model.contents);
        // Picture URLs are added only for a non-null, non-empty array, so an empty array leaves
        // the key out. The key is the singular uploadPicUrl, while the field is uploadPicUrls.
        if (model.uploadPicUrls != null && model.uploadPicUrls.length > 0) {
            map.put("uploadPicUrl", model.uploadPicUrls);
        }
        // The reply is deserialized as plain Object and the method returns a raw Observable, so no
        // typed model comes back.
        return DRCustomerNetController.getInstance().post(map, "rabbit/v1/houseComment/addHouseComment", Object.class);
    }

    /**
     * 是否定位到评论用户
     *
     */
    public static Observable locationCommentUser(int cityId, int houseId, double lat, double lnt) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("houseId", houseId);

        // Latitude and longitude are sent as doubles under the keys lat and lnt, spelled as shown.
        map.put("lat", lat);
        map.put("lnt", lnt);

        // Like addHouseComment, this returns a raw Observable of Object.
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/houseComment/locationCommentUser", Object.class);
    }

    /**
     * 获取房贷宝的额度信息
     *
     * @param cityId
     * @param estateId
     */
    public static Observable<FangDaiBaoAdModel> dbCreditQry(int cityId, int estateId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("estateId", estateId);

        // A GET with cityId and estateId, deserialized into FangDaiBaoAdModel.
        return DRCustomerNetController.getInstance()
                .get(map, "rabbit/v1/estimate/dbCreditQry", FangDaiBaoAdModel.class);
    }

    /**
     * 获取房源详情的广告信息
     */
    public static Observable<HouseResourceNewModel> getHouseResourceAD(int estateId, int cityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("cityId", cityId);

        // A GET with estateId and cityId, deserialized into HouseResourceNewModel.
        return DRCustomerNetController.getInstance()
                .get(map, "rabbit/v1/estate/ads", HouseResourceNewModel.class);

    }


    /**
     * 获取房源详情，storeId 非空时传递，userId 非0时传递
     */

    public static Observable<HouseDetailModel> getEstateInfo(int estateId, String storeId, int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        // storeId is sent only when StringUtils.isNotEmpty accepts it.
        if (StringUtils.isNotEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        // userId is left out only when it is exactly 0, so negative ids are still sent.
        // getEvaluateListData, by contrast, requires a positive value.
        if (userId!=0){
            map.put("userId",userId);
        }
        // The path ends in a slash and estateId travels in the query map. getHouseDescriptionData
        // instead puts estateId into the path itself.
        return DRCustomerNetController.getInstance()
                .get(map, "rabbit/v1/estate/", HouseDetailModel.class);
    }

    /**
     * 获取房源清除接口的签名信息
     *
     * @param estateId 房源ID
     */
    public static <T> Observable<T> getCleanEstateSign(int estateId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        // Sends a fixed appKey literal with the estateId. cleanOtherOrganizationOfflineEstate
        // sends the same literal.
        map.put("appKey", "cleanEstateSecretKey");
        return DRCustomerNetController.getInstance()
                .get(map, "rabbit/v1/estate/getCleanEstateSign", clazz);
    }

    /**
     * 清除其他机构下线的房源数据接口
     *
     * @param estateId
     * @param timestamp
     * @param sign
     */
    public static <T> Observable<T> cleanOtherOrganizationOfflineEstate(int estateId, long timestamp, String sign, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        // timestamp and sign are placed as given; nothing here computes or checks them. The whole
        // map goes out through delete.
        map.put("timestamp", timestamp);
        map.put("sign", sign);
        map.put("appKey", "cleanEstateSecretKey");
        return DRCustomerNetController.getInstance()
                .delete(map, "rabbit/v1/estate/cleanOtherOrganizationOfflineEstate", clazz);
    }

}
