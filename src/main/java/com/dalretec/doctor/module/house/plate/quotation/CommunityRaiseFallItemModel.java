/*
 * Holds one community's rise or fall entry: house id, name, average price and a raw rise value
 * that getRaisePercent formats.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.MoneyUtil;

public class CommunityRaiseFallItemModel extends DRModel {

    @SerializedName("houseId")
    public int house_id;

    @SerializedName("houseName")
    public String name;

    @SerializedName("avgPrice")
    public int av_price;

    public int rise;

    /**
     * The sign is dropped and the value divided by 100 before formatting and adding "%", so rise
     * -1234 becomes 12.34 first.
     */
    public String getRaisePercent() {
        return MoneyUtil.keep2DecimalIfNeed(Math.abs(rise) / 100f) + "%";
    }
}
