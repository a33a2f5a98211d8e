/*
 * Builds the request calls for a plate page: price trend, quotation, life info, hot communities,
 * rise/fall ranking, listed houses and recommended stores. Each method fills a fresh map and sends
 * it through the DRCustomerNetController singleton. Some post with a caller-chosen class, one
 * unwraps a list from its response model, and two describe a generic list with a Gson TypeToken so
 * the element type survives erasure. Two calls turn page numbers into inclusive from/to offsets.
 * No state is kept between calls.
 */
package com.dalretec.doctor.net.controller;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.module.house.plate.quotation.CommunityRaiseFallItemModel;
import com.dalretec.doctor.module.house.plate.quotation.PlateStoreItemModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.net.controller.bean.plate.CommunityRankItemListModel;
import com.dalretec.doctor.net.controller.bean.plate.PlateQuotationModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class PlateController extends BaseController {
    /**
     * 获取板块价格详情
     *
     * @param cityId  城市id
     * @param plateId 板块id
     * @param c       模型类型
     */
    public static <T> Observable<T> getPriceTrendInfo(int cityId, int plateId, Class<T> c) {
        // getPriceTrendInfo, getPlateQuotationInfo and getPlateLifeInfo post the same cityId and
        // plateId pair; only the path and the response type differ.
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("plateId", plateId);
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/plate/getPriceTrendInfo", c);
    }

    /**
     * 板块房屋报价信息
     *
     * @param cityId  城市id
     * @param plateId 板块id
     */
    public static Observable<PlateQuotationModel> getPlateQuotationInfo(int cityId, int plateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("plateId", plateId);
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/plate/getQutationInfo", PlateQuotationModel.class);
    }

    /**
     * 获取板块生活资讯
     *
     * @param cityId  城市id
     * @param plateId 板块id
     * @param c       模型类型
     */
    public static <T> Observable<T> getPlateLifeInfo(int cityId, int plateId, Class<T> c) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("plateId", plateId);
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/plate/getLifeInfo", c);
    }
    
    /**
     * 获取板块下的热门小区
     *
     * @param plateId  板块id
     * @param cityId   城市id
     * @param sortType 排序方式
     * @param cp       当前页码
     * @param ps       每页多少条数据
     * @param c        模型类型
     */
    public static <T> Observable<T> getHotCommunityList(int plateId, int cityId, int sortType, int cp, int ps, Class<T> c) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("plateId", plateId);
        map.put("cityId", cityId);
        map.put("type", sortType);
        // cp is 1-based and becomes an inclusive zero-based range: cp 2 with ps 10 gives from 10
        // and to 19, while cp 1 gives 0 to ps-1.
        map.put("from", (cp - 1) * ps);
        map.put("to", cp * ps - 1);
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/plate/getHotHouses", c);
    }

    /**
     * 小区涨跌排行
     *
     * @param houseId  板块id
     * @param division 城市id
     * @param type     为true时传1，否则传2
     */
    public static Observable<List<CommunityRaiseFallItemModel>> getPlateHouseRiseOrFallRank(int houseId, int division, boolean type, int page, int pageSize) {
        // houseId and division are sent as plateId and cityId, and the boolean becomes type 1 for
        // true or 2 for false.
        HashMap map = new HashMap<>();
        map.put("plateId", houseId);
        map.put("cityId", division);
        map.put("type", type ? 1 : 2);
        map.put("page", page);
        map.put("pageSize", pageSize);
        // The reply is parsed as CommunityRankItemListModel and mapped to its datas list, so
        // subscribers get the bare list, or null when the parsed model is null.
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/plate/houseRiseOrFallRank", CommunityRankItemListModel.class)
                .map(new Func1<CommunityRankItemListModel, List<CommunityRaiseFallItemModel>>() {
                    @Override
                    public List<CommunityRaiseFallItemModel> call(CommunityRankItemListModel  communityRaiseFallModel) {
                        return communityRaiseFallModel == null ? null : communityRaiseFallModel.datas;
                    }
                });
    }

    /**
     * 获取热门小区的房源列表
     *
     * @param cityID      城市id
     * @param targetID    目标id
     * @param type        类型
     * @param price       总价区间
     * @param livingRooms 居室
     * @param area        面积区间
     * @param page        当前页码
     * @param pageSize    每页多少条数据
     */
    public static Observable<List<ListedHouseItemModel>> getEstates(int cityID, int targetID, int type, int[] price, int[] livingRooms, int[] area, int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // The city id goes out under the key cityID for this call.
        map.put("cityID", cityID);
        map.put("targetId", targetID);
        map.put("type", type);
        // Null filter arrays are replaced with empty int arrays, so totalprice, livingrooms and
        // area are always present in the request.
        map.put("totalprice", price == null ? new int[0] : price);
        map.put("livingrooms", livingRooms == null ? new int[0] : livingRooms);
        map.put("area", area == null ? new int[0] : area);
        // Uses the same 1-based page arithmetic as getHotCommunityList: page 3 with pageSize 20
        // gives from 40 and to 59.
        map.put("from", (page - 1) * pageSize);
        map.put("to", page * pageSize - 1);
        // The anonymous TypeToken subclass captures List<ListedHouseItemModel> so Gson can see the
        // element type at runtime.
        return DRCustomerNetController.getInstance().requestWithToken(map, "rabbit/v1/plate/getEstates", true, null, new TypeToken<List<ListedHouseItemModel>>() {
        });

    }

    /**
     * 板块列表获取推荐经纪人
     *
     * @param cityId  城市id
     * @param plateId 板块id
     */
    public static Observable<List<PlateStoreItemModel>> getRecommendStoreList(int cityId, int plateId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        // plateId is sent under the key houseId here.
        map.put("houseId", plateId);
        TypeToken<List<PlateStoreItemModel>> typeToken = new TypeToken<List<PlateStoreItemModel>>() {
        };
        return DRCustomerNetController.getInstance().requestWithToken(map, "rabbit/v1/plate/recommendStoreList", true, null, typeToken);
    }
}
