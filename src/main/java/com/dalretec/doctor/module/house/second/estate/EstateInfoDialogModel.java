/*
 * Holds the listing detail shown in the estate dialog, plus every agency that lists the same home.
 * Price units differ between fields: totalPriceMillion is in 万 while unitPrice is in yuan per
 * square metre, so 300.0 and 45000 describe a home of about 66.7 m². The boxed fields may be null,
 * but cityId and plateId are primitives and read 0 when absent.
 */
package com.dalretec.doctor.module.house.second.estate;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 挂牌房源详情（小区详情Dialog）；包装类型的字段在接口没有返回时为 null
 */
public class EstateInfoDialogModel extends ObservableModel {

    private String houseName;
    /**
     * cityId and plateId are primitives, so a missing value is 0 and cannot be told apart by a
     * null check.
     */
    private int cityId;
    private int plateId;
    private String districtName;
    private String plateName;
    // 总价，单位万
    private Double totalPriceMillion;
    // 单价，单位元/㎡
    private Integer unitPrice;
    private String evaluateResult;
    /**
     * The three room counts are boxed; check each one for null before formatting a layout such as
     * 3 rooms, 2 halls, 1 bath.
     */
    private Integer roomCount;
    private Integer livingRoomCount;
    private Integer bathroomCount;
    private String floorDesc;
    private String directionStr;
    private String createdAt;
    // 挂牌时长
    private String stayTime;
    // 房源描述
    private String content;
    // 挂牌此房源的中介公司
    private List<ListedOrgInfosModel> listedOrgInfos;

    public String getHouseName() {
        return houseName;
    }

    public int getCityId() {
        return cityId;
    }

    public int getPlateId() {
        return plateId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getPlateName() {
        return plateName;
    }

    public Double getTotalPriceMillion() {
        return totalPriceMillion;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public String getEvaluateResult() {
        return evaluateResult;
    }

    public Integer getRoomCount() {
        return roomCount;
    }

    public Integer getLivingRoomCount() {
        return livingRoomCount;
    }

    public Integer getBathroomCount() {
        return bathroomCount;
    }

    public String getFloorDesc() {
        return floorDesc;
    }

    public String getDirectionStr() {
        return directionStr;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStayTime() {
        return stayTime;
    }

    public String getContent() {
        return content;
    }

    public List<ListedOrgInfosModel> getListedOrgInfos() {
        return listedOrgInfos;
    }

    /**
     * 一家挂牌中介：名称、挂牌总价、挂牌日期和房源链接
     */
    public static class ListedOrgInfosModel extends ObservableModel {

        private int estateId;
        private String agentName;
        /**
         * The price arrives as preformatted text, so it is displayed as is and not compared
         * numerically with totalPriceMillion.
         */
        private String totalPriceStr;
        private String listedDate;
        private String url;

        public int getEstateId() {
            return estateId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getTotalPriceStr() {
            return totalPriceStr;
        }

        public String getListedDate() {
            return listedDate;
        }

        public String getUrl() {
            return url;
        }
    }
}
