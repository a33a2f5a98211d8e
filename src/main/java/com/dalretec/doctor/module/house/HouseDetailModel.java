/*
 * Holds the house detail data and turns it into two display models. The four public fields are
 * filled from outside, in practice by whatever parses the data into it. toHouseDescriptionModeDB
 * reads only basicInfo, and toEvaluateResultModel reads only superEvaluate. Each method needs its
 * field to be non-null before it is called.
 */
package com.dalretec.doctor.module.house;

import com.dalretec.doctor.module.evaluate.EvaluatePriceInfo;
import com.dalretec.doctor.module.evaluate.EvaluateTrendItemModel;
import com.dalretec.doctor.module.house.resource.model.HouseSuperiorSaleModel;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.StringUtils;

public class HouseDetailModel extends DRModel {
    public BasicInfoModel basicInfo;
    public SuperEvaluateModel superEvaluate;
    public AgentInfo agentInfo;
    public HouseSuperiorSaleModel[] superiorList;

    /**
     * A single tag entry. BasicInfoModel.tags holds it by name only.
     */
    public class TagModel extends DRModel {
        public String name;
    }

    public class BasicInfoModel extends DRModel {
        public int houseId;
        public String houseName;
        public int estateId;
        public int cityId;
        public int isFirst;
        public int districtId;
        public int plateId;
        public String districtName;
        public String plateName;
        public int area;
        public int houseType;
        public int roomCount;
        public int livingRoomCount;
        public String floorDesc;
        public String direction;
        public String createdAt;
        public int quoteAvgPrice;
        public int quoteTotalPrice;
        public String buildingNo;
        public String roomStructure;
        public TagModel[] tags;
        public String desc;
        public int favId;
        public int collectCount;
        public int browseCount;
        public String estateRoomTypePic;
        public String[] estatePicsNew;
    }

    /**
     * The appraisal summary that toEvaluateResultModel copies into a trend item.
     */
    public class SuperEvaluateModel extends DRModel {

        public String evaluateResult;
        public int totalPrice;
        public int avgPrice;
    }

    public class AgentInfo extends DRModel {
        public String headUrl;
        public String homeUrl;
        public String name;
        public String storeName;
        public String mobile;
        public String rongID;
        public int brokerId;
        public int roleId;
        public String agentName;

        /**
         * 是否是主管
         */
        public boolean isManager() {
            // Only roleId 2 counts here. isAgentManager also accepts 1.
            return roleId == 2;
        }

        /**
         * True for roleId 1 or 2. Every other value, including the default 0, is false.
         */
        public boolean isAgentManager() {
            return roleId == 1 || roleId == 2;
        }
    }

    /**
     * Builds an EvaluatePriceInfo from basicInfo, passing each text field through
     * ObjectUtil.handleStrings with "--" and '-'. Location passes both the district and plate
     * names to that helper. The int fields are turned into strings with + "", so an unset area or
     * price reaches handleStrings as "0", not as null or empty.
     */
    public EvaluatePriceInfo toHouseDescriptionModeDB() {
        final EvaluatePriceInfo descriptionItemModel = new EvaluatePriceInfo();
        descriptionItemModel.floor = ObjectUtil.handleStrings("--", '-', basicInfo.floorDesc);
        descriptionItemModel.roomStructure = ObjectUtil.handleStrings("--", '-', basicInfo.roomStructure);
        descriptionItemModel.area = ObjectUtil.handleStrings("--", '-', basicInfo.area + "");
        descriptionItemModel.direction = ObjectUtil.handleStrings("--", '-', basicInfo.direction);
        descriptionItemModel.location = ObjectUtil.handleStrings("--", '-', basicInfo.districtName, basicInfo.plateName);
        descriptionItemModel.createdAt = ObjectUtil.handleStrings("--", '-', basicInfo.createdAt);
        descriptionItemModel.totalPrice = ObjectUtil.handleStrings("--", '-', basicInfo.quoteTotalPrice + "");
        descriptionItemModel.avgPrice = ObjectUtil.handleStrings("--", '-', basicInfo.quoteAvgPrice + "");
        // The building number is handled locally. Null, empty or "0" gives "--", and any other
        // value gets 号 appended, so "12" becomes "12号".
        descriptionItemModel.buildingNo = StringUtils.isNotEmpty(basicInfo.buildingNo)
                ? (basicInfo.buildingNo.equals("0") ? "--" : (basicInfo.buildingNo + "号")) : "--";
        return descriptionItemModel;
    }

    /**
     * Maps the appraisal's total price, average price and result text onto value1, value2 and the
     * title. It always sets the fixed label 报价评估.
     */
    public EvaluateTrendItemModel toEvaluateResultModel() {
        final EvaluateTrendItemModel evaluateResultModel = new EvaluateTrendItemModel();
        evaluateResultModel.setValue1(superEvaluate.totalPrice);
        evaluateResultModel.setValue2(superEvaluate.avgPrice);
        evaluateResultModel.setTitle(superEvaluate.evaluateResult);
        evaluateResultModel.label = "报价评估";
        return evaluateResultModel;
    }

}
