/*
 * Holds one search result row: identifiers, display name, detail and picture URLs, price strings,
 * room counts, area with its unit, and location names.
 */
package com.dalretec.doctor.module.overseas.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class SearchListItemModel extends DRModel {

    public int type;
    public String estateId;
    public String estateName;
    public String estateDetailedUrl;
    public String picUrl;
    public String totalPrice;
    public String totalPriceWanYuan;
    public double bedroom;
    public double bathroom;
    public double area;
    public String areaUnit;
    public String countryName;
    public String cityName;
}
