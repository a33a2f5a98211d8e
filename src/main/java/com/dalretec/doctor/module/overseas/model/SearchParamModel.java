/*
 * Holds the request parameters of an overseas search: paging, city, coordinates, keyword and a
 * ComplexConditionModel carrying the three filter option lists. The constructor builds the
 * condition tree eagerly. clear and setData then write straight into its three OutLandFilterModel
 * children without null checks, so those children must stay non-null. clear returns the request to
 * a bare city query, while setData swaps in a city and new filter selections in one call.
 */
package com.dalretec.doctor.module.overseas.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.io.Serializable;
import java.util.List;

public class SearchParamModel extends ObservableModel implements Serializable {
    public int pageSize;
    public int pageNo;
    public int cityId;
    public double lat;
    public double lng;
    public int keywordType;
    public String keyword;
    public int takeInCityId;
    public ComplexConditionModel complexCondition;

    /**
     * Zeroes paging and coordinates, blanks keyword to an empty string rather than null, drops all
     * three option lists and switches city; takeInCityId keeps its value.
     */
    public void clear(int cityId) {
        lat = 0;
        lng = 0;
        keywordType = 0;
        keyword = "";
        complexCondition.conditionOrder.options = null;
        complexCondition.conditionRoomType.options = null;
        complexCondition.conditionTotalPrice.options = null;
        pageSize = 0;
        pageNo = 0;
        this.cityId = cityId;
    }

    /**
     * The lists are stored by reference, so later changes the caller makes to them show up in this
     * request; paging, keyword and coordinates keep their values.
     */
    public void setData(int cityId,
                        List<SearchFilterOverseasModel.OptionModel> conditionTotalPrice,
                        List<SearchFilterOverseasModel.OptionModel> conditionRoomType,
                        List<SearchFilterOverseasModel.OptionModel> conditionOrder) {
        this.cityId = cityId;
        complexCondition.conditionTotalPrice.options = conditionTotalPrice;
        complexCondition.conditionRoomType.options = conditionRoomType;
        complexCondition.conditionOrder.options = conditionOrder;
    }

    public SearchParamModel(int cityId) {
        this.cityId = cityId;
        complexCondition = new ComplexConditionModel();
    }

    public static class ComplexConditionModel extends ObservableModel implements Serializable {
        public SearchFilterOverseasModel.OutLandFilterModel conditionTotalPrice;
        public SearchFilterOverseasModel.OutLandFilterModel conditionRoomType;
        public SearchFilterOverseasModel.OutLandFilterModel conditionOrder;

        public SearchFilterOverseasModel.OutLandFilterModel getConditionTotalPrice() {
            return conditionTotalPrice;
        }

        public void setConditionTotalPrice(SearchFilterOverseasModel.OutLandFilterModel conditionTotalPrice) {
            this.conditionTotalPrice = conditionTotalPrice;
        }

        /**
         * Creating all three sections here is what lets clear and setData dereference them
         * directly.
         */
        public ComplexConditionModel() {
            conditionTotalPrice = new SearchFilterOverseasModel.OutLandFilterModel();
            conditionRoomType = new SearchFilterOverseasModel.OutLandFilterModel();
            conditionOrder = new SearchFilterOverseasModel.OutLandFilterModel();
        }

        public SearchFilterOverseasModel.OutLandFilterModel getConditionRoomType() {
            return conditionRoomType;
        }

        public void setConditionRoomType(SearchFilterOverseasModel.OutLandFilterModel conditionRoomType) {
            this.conditionRoomType = conditionRoomType;
        }

        public SearchFilterOverseasModel.OutLandFilterModel getConditionOrder() {
            return conditionOrder;
        }

        public void setConditionOrder(SearchFilterOverseasModel.OutLandFilterModel conditionOrder) {
            this.conditionOrder = conditionOrder;
        }
    }
}
