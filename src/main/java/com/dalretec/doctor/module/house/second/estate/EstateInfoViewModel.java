/*
 * Adapts an EstateInfoDialogModel into display strings for the estate dialog's data binding. Each
 * text getter falls back to "--" when the model is null, and the string fields also fall back to
 * "--" when they are empty. getInfo and getLocationText join several fields into one line.
 */
package com.dalretec.doctor.module.house.second.estate;

import android.databinding.BaseObservable;
import android.text.TextUtils;

public class EstateInfoViewModel extends BaseObservable {
    private EstateInfoDialogModel model;

    public EstateInfoViewModel(EstateInfoDialogModel model) {
        this.model = model;
    }

    public EstateInfoDialogModel getModel() {
        return model;
    }

    public String getPriceText() {
        // The price values have only the null-model fallback; the number is shown exactly as
        // String.valueOf renders it.
        return model == null ? "--" : String.valueOf(model.getTotalPriceMillion());
    }

    public String getUnitPriceText() {
        return model == null ? "--" : String.valueOf(model.getUnitPrice());
    }

    public String getEvaluateResultText() {
        return model == null || TextUtils.isEmpty(model.getEvaluateResult()) ? "--" : model.getEvaluateResult();
    }

    public String getCreatedAtText() {
        return model == null || TextUtils.isEmpty(model.getCreatedAt()) ? "--" : model.getCreatedAt();
    }

    public String getDirectionText() {
        return model == null || TextUtils.isEmpty(model.getDirectionStr()) ? "--" : model.getDirectionStr();
    }

    public String getFloorDescText() {
        return model == null || TextUtils.isEmpty(model.getFloorDesc()) ? "--" : model.getFloorDesc();
    }

    public String getStayTime() {
        return model == null || TextUtils.isEmpty(model.getStayTime()) ? "--" : model.getStayTime();
    }

    public String getContent() {
        return model == null || TextUtils.isEmpty(model.getContent()) ? "--" : model.getContent();
    }

    /**
     * Room layout, floor, direction and year in one line, for example "3室2厅1卫 | 中楼层 | 南 | 2005".
     */
    public String getInfo() {
        // Each part has its own "--" fallback, so a null model gives "-- | -- | -- | --".
        return getRoomLayoutText() + " | " + getFloorDescText() + " | " + getDirectionText() + " | " + getCreatedAtText();
    }

    /**
     * Text of the link that opens the plate page.
     */
    public String getLinkText() {
        // The plate name is appended as it is, with no fallback for empty text.
        return model == null ? "--" : model.getPlateName() + "板块  >";
    }

    public String getRoomLayoutText() {
        String text;
        if (model == null) {
            text = "--";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(model.getRoomCount() + "室" + model.getLivingRoomCount() + "厅");
            // The bathroom part is added only when its count is non-null; for example, 3 rooms, 2
            // living rooms and no bathroom count give "3室2厅".
            if (model.getBathroomCount() != null) {
                builder.append(model.getBathroomCount() + "卫");
            }
            text = builder.toString();
        }
        return text;
    }

    public String getLocationText() {
        StringBuilder builder = new StringBuilder();
        builder.append("区域：");
        // The result always starts with the area label. With a model, it adds the district, a
        // dash, the plate name and an arrow; without one, it adds "--".
        return model == null ? builder.append("--").toString() :
                builder.append(model.getDistrictName() + "-" + model.getPlateName()).append("  >").toString();
    }
}
