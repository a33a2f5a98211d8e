/*
 * Builds the request calls behind search: hot tags, filter conditions, city and area lists, result
 * lists and fuzzy keyword matches, with a domestic and an overseas variant where both exist. Every
 * method fills a fresh HashMap and passes it to the DRCustomerNetController singleton. It uses
 * getRequest with a class, request with a true flag for result lists, or getRequestWithToken with
 * a Gson TypeToken for list replies. The only outside state touched is the caller's
 * SearchParamModel, whose type field getSearchResultList may overwrite.
 */
package com.dalretec.doctor.net.controller;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.module.overseas.model.OverseasCityModel;
import com.dalretec.doctor.module.overseas.model.SearchFilterOverseasModel;
import com.dalretec.doctor.module.overseas.model.SearchThinkOverseasModel;
import com.dalretec.doctor.module.search.index.model.SearchThinkModel;
import com.dalretec.doctor.module.search.model.DistrictFilterModel;
import com.dalretec.doctor.module.search.model.SearchFilterItemsModel;
import com.dalretec.doctor.module.search.model.SearchParamModel;
import com.dalretec.doctor.module.search.model.SearchResultListModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class SearchController extends BaseController {
    /**
     * 获取热门搜索标签
     *
     * @param cityId 城市Id
     * @param clazz  返回对象类型
     * @param <T>    具体类型
     * @return 最终转换的对象
     */
    public static <T> Observable<T> getHotSearchTags(int cityId, Class<T> clazz) {
        // Only cityId is sent, and the caller chooses the class the reply is parsed into.
        HashMap map = new HashMap<>();
        map.put("cityId", cityId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/home/hotItem", clazz);
    }

    /**
     * 获取热门搜索标签-境外，请求中不带cityId
     *
     * @param cityId 城市Id
     * @param clazz  返回对象类型
     * @param <T>    具体类型
     * @return 最终转换的对象
     */
    public static <T> Observable<T> getHotSearchOverseasTags(int cityId, Class<T> clazz) {
        HashMap map = new HashMap<>();
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/overseas/hot-item", clazz);
    }

    /**
     * 获取搜索筛选条件
     *
     * @param cityId 城市Id
     * @return 具体筛选条件
     */
    public static Observable<SearchFilterItemsModel> getSearchCondition(int cityId) {
        HashMap map = new HashMap<>();
        map.put("cityId", cityId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/customer/house/searchCondition", SearchFilterItemsModel.class);
    }

    /**
     * 获取搜索筛选条件-境外
     *
     * @param cityId 城市ID
     * @return 筛选条件
     */
    public static Observable<SearchFilterOverseasModel> getSearchOverseasCondition(int cityId) {
        HashMap map = new HashMap<>();
        map.put("cityId", cityId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/config/overseas/getComplexCondition", SearchFilterOverseasModel.class);
    }

    /**
     * 获取境外城市列表
     *
     * @param cityId  城市Id
     * @param withAll 是否带有不限选项
     */
    public static Observable<OverseasCityModel> getOverseasCityList(int cityId, boolean withAll) {
        HashMap map = new HashMap<>();
        map.put("cityId", cityId);
        // withAll goes out under the key withUnlimitedOps4City.
        map.put("withUnlimitedOps4City", withAll);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/overseas/city-list", OverseasCityModel.class);
    }

    /**
     * 获取筛选区域列表
     *
     * @param cityId  城市Id
     * @param withAll 是否带有全部
     */
    public static Observable<DistrictFilterModel> getAreaList(int cityId, boolean withAll) {
        // Delegates with includePlate set to false, so withUnlimitedPlateOption is always sent as
        // false from this overload.
        return getAreaList(cityId, withAll, false);
    }

    /**
     * 获取筛选区域列表
     *
     * @param cityId       城市Id
     * @param withAll      是否带有全部
     * @param includePlate 是否带有板块不限选项
     */
    public static Observable<DistrictFilterModel> getAreaList(int cityId, boolean withAll, boolean includePlate) {
        HashMap map = new HashMap<>();
        map.put("cityId", cityId);
        // withAll maps to withNearAreaOptionChild and includePlate to withUnlimitedPlateOption;
        // the path lies under estimate rather than rabbit/v1.
        map.put("withNearAreaOptionChild", withAll);
        map.put("withUnlimitedPlateOption", includePlate);
        return DRCustomerNetController.getInstance().getRequest(map, "estimate/customer/house/areaList", DistrictFilterModel.class);
    }


    /**
     * 获取搜索结果列表
     *
     * @param paramModel 搜索相关参数
     * @param pageType   页面类型
     * @param cp         当前页码
     * @param ps         每页数量
     * @return 具体搜索结果
     */
    public static Observable<SearchResultListModel> getSearchResultList(SearchParamModel paramModel, int pageType, int cp, int ps) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", paramModel.cityId);
        map.put("keywords", paramModel.keywords);
        // A type of 0 or less is replaced by 3 before it goes into the map, and the write lands in
        // the caller's paramModel: passing type 0 sends 3 and leaves paramModel.type at 3
        // afterwards.
        if (paramModel.type <= 0) {
            paramModel.type = 3;
        }
        map.put("nearLocation", paramModel.nearLocation);
        map.put("type", paramModel.type);
        map.put("targetId", paramModel.targetId);
        map.put("lng", paramModel.lng);
        map.put("lat", paramModel.lat);
        // paramModel must be non-null because its fields are read directly; price, saleCount and
        // more are put in as whatever objects the model holds.
        map.put("price", paramModel.price);
        map.put("saleCount", paramModel.saleCount);
        map.put("more", paramModel.more);
        map.put("pageType", pageType);
        // cp and ps go out as page and pageSize unchanged, without the from/to arithmetic used in
        // PlateController.
        map.put("page", cp);
        map.put("pageSize", ps);
        return DRCustomerNetController.getInstance().request(map, "rabbit/v1/customer/house/search", true, SearchResultListModel.class);
    }

    /**
     * 获取搜索结果列表
     *
     * @param paramModel 搜索相关参数 境外
     * @param cp         当前页码
     * @param ps         每页数量
     * @param bucketType bucket
     * @param pageType   起始序号
     * @return 具体搜索结果
     */
    public static Observable<com.dalretec.doctor.module.overseas.model.SearchResultListModel> getSearchOverseasResultList(com.dalretec.doctor.module.overseas.model.SearchParamModel paramModel, int cp, int ps, int bucketType, int pageType) {
        HashMap<String, Object> map = new HashMap<>();
        // bucketType is sent as bucket and the pageType argument as startNo, alongside pageNo for
        // the page itself; unlike the domestic search, no field is defaulted here.
        map.put("bucket", bucketType);
        map.put("startNo", pageType);
        map.put("cityId", paramModel.cityId);
        map.put("keyword", paramModel.keyword);
        map.put("keywordType", paramModel.keywordType);
        map.put("lng", paramModel.lng);
        map.put("lat", paramModel.lat);
        map.put("pageNo", cp);
        map.put("pageSize", ps);
        map.put("takeInCityId", paramModel.takeInCityId);
        map.put("complexCondition", paramModel.complexCondition);
        // The fully qualified overseas result class is needed because the simple name
        // SearchResultListModel is already imported from the domestic search package.
        return DRCustomerNetController.getInstance().request(map, "rabbit/v1/overseas/estate/findEstate", true, com.dalretec.doctor.module.overseas.model.SearchResultListModel.class);
    }


    /**
     * 模糊匹配
     */
    public static Observable<List<SearchThinkModel>> fuzzyMach(int cityId, String keyword) {
        HashMap map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("keyword", keyword);
        // The anonymous TypeToken keeps List<SearchThinkModel> at runtime so the reply can be
        // parsed as a typed list; only cityId and keyword are sent.
        return DRCustomerNetController.getInstance().getRequestWithToken(map, "rabbit/v1/customer/house/fuzzyMach", new TypeToken<List<SearchThinkModel>>() {
        });
    }

    /**
     * 模糊匹配 境外
     */
    public static Observable<List<SearchThinkOverseasModel>> fuzzyMachOverseas(int cityId, String keyword) {
        HashMap map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("keyword", keyword);
        // Mirrors fuzzyMach with the overseas path and element type, sending the same cityId and
        // keyword pair.
        return DRCustomerNetController.getInstance().getRequestWithToken(map, "rabbit/v1/overseas/fuzzyMatch", new TypeToken<List<SearchThinkOverseasModel>>() {
        });
    }


}
