/*
 * Bundles the listing page's three house lists and its hot-estate picks into one response object.
 * The lists are public fields read directly, while the hot picks come through HotHouseModel's two
 * getters, either of which may be null. Each pick subclasses SecondHouseRecommendModel so that it
 * can be passed to code expecting that type.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.module.find.model.FetchedEstateModel;
import com.dalretec.doctor.module.renting.model.RentModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 二手房小区挂牌页的合并数据：挂牌房源、出租房源、优质房源和同总价段/同街道热门小区
 */
public class SecondHouseDetailMergeModel extends ObservableModel {

    public List<FetchedEstateModel> fetchedEstateList;
    public List<RentModel.RentItemModel> rentEstateList;
    public List<OptimizationEstateModel> platformedEstateList;
    public HotHouseModel hotHouse;

    public static class HotHouseModel extends ObservableModel {

        // 同总价段热门
        private HotHouseItemModel pricePeriod;
        // 同街道热门
        private HotHouseItemModel street;

        public HotHouseItemModel getPricePeriod() {
            return pricePeriod;
        }

        public HotHouseItemModel getStreet() {
            return street;
        }
    }

    /**
     * 字段与推荐小区相同，取出后作为 SecondHouseRecommendModel 展示
     */
    public static class HotHouseItemModel extends SecondHouseRecommendModel {

        /**
         * Returns this same object upcast to the parent type, not a copy, so edits through either
         * reference affect both.
         */
        public SecondHouseRecommendModel getSecondHouseRecommendModel() {
            return this;
        }
    }
}
