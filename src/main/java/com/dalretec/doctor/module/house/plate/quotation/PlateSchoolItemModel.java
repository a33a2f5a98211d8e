/*
 * One school entry for a plate. Gson maps the SchoolId and SchoolName keys onto camel-case fields,
 * while imgUrl and sinPriceRange bind by name.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.DRModel;

public class PlateSchoolItemModel extends DRModel {
    @SerializedName("SchoolId")
    public int schoolId;
    @SerializedName("SchoolName")
    public String schoolName;
    public String imgUrl;
    public String sinPriceRange;

}
