/*
 * Builds the house summary for the evaluation result: a name, a location line and a detail line,
 * plus ids and a display mode. modelTransform derives the two lines from EvaluateResultModel and
 * passes everything to getModel. getModel can also be called directly with ready-made strings.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;

/**
 * 描述：房源信息
 *
 */
public class HouseDescriptionModelDB {
    private String houseName;
    private String locationText;
    private String detailText;
    private int houseId;
    private int cityId;
    private int displayMode;


    /**
     * Both estateInfo and houseBasicInfo are dereferenced without checks, so the model must carry
     * them. houseType 1 shows only the area. Any other type, with room 3, living 2, bath 1, area
     * 89, floor 5 of 18 and direction 南, gives "3室2厅1卫  89㎡  5/18层  南".
     */
    public static HouseDescriptionModelDB modelTransform(EvaluateResultModel model, int displayMode) {
        EvaluateResultModel.EstateInfo estateInfo = model.estateInfo;
        EvaluateResultModel.HouseBaseInfo houseBaseInfo = model.houseBasicInfo;

        StringBuilder detailSb = new StringBuilder();
        if (model.houseBasicInfo.houseType != 1) {
            if (estateInfo.room != null) {
                detailSb.append(estateInfo.room).append("室");
            }
            if (estateInfo.livingRoom != null) {
                detailSb.append(estateInfo.livingRoom).append("厅");
            }
            if (estateInfo.bathRoom != null) {
                detailSb.append(estateInfo.bathRoom).append("卫").append("  ");
            }
        }

        if (estateInfo.area != null) {
            detailSb.append(estateInfo.area).append("㎡").append("  ");
        }

        if (model.houseBasicInfo.houseType != 1) {
            // The floor text needs both values; if either is missing, neither is shown.
            if (estateInfo.floor != null && estateInfo.totalFloor != null) {
                detailSb.append(RabbitStringUtils.getNotNullInteger(estateInfo.floor)).append("/").append(RabbitStringUtils.getNotNullInteger(estateInfo.totalFloor)).append("层").append("  ");
            }

            detailSb.append(RabbitStringUtils.getNoNullString(estateInfo.direction));
        }

        StringBuilder locationSb = new StringBuilder();
        locationSb.append(RabbitStringUtils.getNoNullString(houseBaseInfo.districtName));
        // The hyphen goes in only when both names are non-empty. District A with plate B gives
        // "A-B", and a lone value appears with no separator.
        if (!StringUtils.isEmpty(houseBaseInfo.plateName) && !StringUtils.isEmpty(houseBaseInfo.districtName)) {
            locationSb.append("-");
        }
        locationSb.append(RabbitStringUtils.getNoNullString(houseBaseInfo.plateName));

        return getModel(model.houseBasicInfo.houseId, model.houseBasicInfo.cityId, houseBaseInfo.houseName, locationSb.toString(), detailSb.toString(), displayMode);
    }

    /**
     * Passes the three strings through RabbitStringUtils.getNoNullString and stores the ids and
     * displayMode as given.
     */
    public static HouseDescriptionModelDB getModel(int houseId, int cityId, String houseName, String location, String detail, int displayMode) {
        HouseDescriptionModelDB model = new HouseDescriptionModelDB();
        model.houseId = houseId;
        model.cityId = cityId;
        model.displayMode = displayMode;
        model.houseName = RabbitStringUtils.getNoNullString(houseName);
        model.locationText = RabbitStringUtils.getNoNullString(location);
        model.detailText = RabbitStringUtils.getNoNullString(detail);

        return model;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getLocationText() {
        return locationText;
    }

    public String getDetailText() {
        return detailText;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getDisplayMode() {
        return displayMode;
    }
}
