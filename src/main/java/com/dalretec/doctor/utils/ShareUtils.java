/*
 * Builds share-page links by appending a hash route and query parameters to the base URL from
 * PropertyUtils.getCustomerShareApiBaseUrl. Every link except the video one starts from that base.
 * Integer IDs go in as decimal text, so estateId 42 gives a URL ending in
 * "estate-result?estate_id=42".
 */
package com.dalretec.doctor.utils;

/**
 * 分享链接获取工具类
 */
public class ShareUtils {

    /**
     * 取得楼盘的测评结果分享页的url
     *
     * @param estateId 楼盘ID
     */
    public static String getEstateResultShareUrl(int estateId) {
        return PropertyUtils.getCustomerShareApiBaseUrl() + "/angularApp2/index_share.html#/estate-result?estate_id=" + estateId;
    }

    /**
     * 取得板块分享页的url
     *
     * @param plateId 板块ID
     * @param cityId  城市ID
     */
    public static String getPlateShareUrl(int plateId, int cityId) {
        // City ID comes first in the query, then plate ID, the reverse of the parameter order.
        return PropertyUtils.getCustomerShareApiBaseUrl() + "/angularApp2/index_share.html#/plate?city_id=" + cityId
                + "&plate_id=" + plateId;
    }

    /**
     * 取得小区分享页的url
     *
     * @param houseId 小区ID
     * @param cityId  城市ID
     */
    public static String getVillageShareUrl(int houseId, int cityId) {
        return PropertyUtils.getCustomerShareApiBaseUrl() + "/angularApp2/index_share.html#/house?city_id=" + cityId
                + "&house_id=" + houseId;
    }

    /**
     * 取得房源分享页的url
     *
     * @param houseId 房源ID
     */
    public static String getHouseResourceShareUrl(int houseId) {
        // The house ID is sent as estate_id with from_type=house, so this route reuses the estate
        // detail page.
        return PropertyUtils.getCustomerShareApiBaseUrl() + "/angularApp2/index_share.html#/estate-detail?from_type=house&estate_id=" + houseId;
    }

    /**
     * 取得文章详情分享页的url
     *
     * @param articleId 文章ID
     */
    public static String getDrDetailShareUrl(int articleId) {
        return PropertyUtils.getCustomerShareApiBaseUrl() + "/angularApp2/index_share.html#/dr2/article?article_id=" + articleId;
    }

    /**
     * 取得作者展示页的链接
     *
     * @param authorId 作者ID
     */
    public static String getDrAuthorShareUrl(int authorId) {
        return PropertyUtils.getCustomerShareApiBaseUrl() + "/angularApp2/index_share.html#/dr2/author?author_id=" + authorId;
    }

    /**
     * 取得门店详情页的url
     *
     * @param storeId   门店ID
     * @param cityId    城市ID
     * @param storeName 门店名称
     * @param plateName 板块名称
     */
    @Deprecated
    public static String getStoreDetailUrl(int storeId, int cityId, String storeName, String plateName) {
        // The two names are concatenated as passed, so a null name becomes the text "null".
        return PropertyUtils.getCustomerShareApiBaseUrl() + "/angularApp2/index_share.html#/store-detail?store_id=" + storeId
                + "&city_id=" + cityId + "&storeName=" + storeName + "&plate_name=" + plateName;
    }

    public static String getVideoUrl(String videoUrl){
        // Uses a fixed host instead of the configurable base, and appends videoUrl as given in the
        // src parameter.
        return "https://share.videoshare.example/videoSrc/index.html?src=" + videoUrl;
    }
}
