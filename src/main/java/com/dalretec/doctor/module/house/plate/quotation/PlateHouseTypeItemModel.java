/*
 * One house-type row for a plate. Gson maps the lowercase roomtype, areasegment and pricesegment
 * keys onto camel-case fields, while count binds by its own name.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class PlateHouseTypeItemModel extends ObservableModel {
    @SerializedName("roomtype")
    public int roomType;

    public int count;

    @SerializedName("areasegment")
    public String areaSegment;

    @SerializedName("pricesegment")
    public String priceSegment;
}
