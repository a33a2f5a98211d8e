/*
 * Mirrors the evaluation result payload as public fields, grouped into nested types for house
 * identity, estate layout, price evaluation, sale period, an ad and a list of store manager
 * evaluations. Each nested type is an inner, non-static class, so any instance of one is tied to
 * an enclosing EvaluateResultModel. Apart from getRoomTypeStr, the types hold no logic, and other
 * model classes read these fields to build display text.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class EvaluateResultModel extends DRModel {
    public HouseBaseInfo houseBasicInfo;
    public EstateInfo estateInfo;
    public SuperEvaluate superEvaluate;
    public BargainPeriod bargainPeriod;
    public EvaluateAdModel advertisement;
    public List<StoreManagerEvaluate> storeManagerEvaluateList;

    /**
     * Primitive ids and statuses default to 0, while samePlateHouseRank is an Integer and can be
     * null.
     */
    public class HouseBaseInfo extends DRModel {
        public int houseId;
        public int cityId;
        public String houseName;
        public String districtName;
        public String plateName;
        public int houseType;
        public int districtId;
        public int plateId;
        public int invoteStatus;
        public int subscribeStatus;
        public Integer samePlateHouseRank;//同版块中排名
    }

    public class EstateInfo extends DRModel {
        public Integer room;
        public Integer livingRoom;
        public Integer bathRoom;

        /**
         * Appends only the non-null counts, in room, living room, bath order. For example, 3, 2
         * and 1 give "3室2厅1卫  ", while a null bathRoom leaves no trailing spaces. If all three are
         * null, the result is an empty string.
         */
        public String getRoomTypeStr(){
            StringBuilder sb = new StringBuilder();
            if (room != null) {
                sb.append(room).append("室");
            }
            if (livingRoom != null) {
                sb.append(livingRoom).append("厅");
            }
            if (bathRoom != null) {
                sb.append(bathRoom).append("卫").append("  ");
            }
            return sb.toString();
        }
        public Integer area;
        public Integer totalFloor;
        public Integer floor;
        public String direction;
        /**
         * Unlike the Integer fields around it, inviteEvaluate is a primitive and defaults to 0
         * rather than null.
         */
        public int inviteEvaluate;
        public Integer samePlateEstateCount;
        public String building;
    }

    public class SuperEvaluate extends DRModel {
        public Integer quotationPrice;

        public Integer quotationTotalPrice;

        public Integer unitPrice;

        public String unitPriceDesc;

        public String trend;

        public Double trendDirection; //0表示没有趋势 大于0表示上涨 小于0表示下跌
    }

    public class BargainPeriod extends DRModel {
        public Integer bargainCycle; //预估成交周期 int 天

        public String bargainCycleText;

        public Integer avgBargainCycle;

        public String avgBargainCycleText;

        public Integer quotationCount; //在售 int 套

        public Integer threeMonthSalesCount; //近三个月成交 int 套
    }

    public class StoreManagerEvaluate extends DRModel {
        public Integer storeManagerId;
        public String storeManagerName;
        public String headerPicUrl;
        public Integer type;
        public Integer agentId;
        public String agentName;
        public String mobile;
        public Integer storeId;
        public String storeName;
        public String lastEvaluationDate;
        public Integer evaluateType;
        public String label;
        public Integer evaluationPrice;
        public String  storeDetailUrl;
    }
}
