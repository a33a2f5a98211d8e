/*
 * Holds a rental detail response: the detail with its facilities, location and photos, plus a list
 * of recommended houses. The Spannable fields and each recommended house's houseDetail and
 * rentPriceStr are display fields. RentDetailPresenter fills them from the other values after
 * loading.
 */
package com.dalretec.doctor.module.renting.model;

import android.text.Spannable;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

public class RentDetailModel extends DRModel {

    public RentDetail detail;

    public Spannable houseType;
    public Spannable houseArea;
    public Spannable rentPrice;

    public List<RecommendHouse> list;

    public class RentDetail extends DRModel {
        public String roomType;
        /**
         * Boxed so that a missing area stays null; the presenter then shows "--" instead of 0.
         */
        public Float area;
        public int rentPrice;
        public String address;
        public String houseName;
        public String tel;
        public List<String> labels;
        public List<Facility> facilities;
        public List<String> estateUrls;
        public RentLocation map;
    }

    public class Facility extends DRModel {
        public String iconUrl;
        public String name;
    }

    public class RentLocation extends DRModel {
        public float lng;
        public float lat;
    }

    public class RecommendHouse extends DRModel {
        public long estateId;
        public String roomType;
        public Float area;
        public int rentPrice;
        public String rentType;
        public String fitmentType;
        public String defaultUrl;
        public String houseDetail;
        public String rentPriceStr;
    }

    /**
     * This dereferences detail, so call it only after a response that carries a detail has been
     * loaded.
     */
    public boolean isEmptyFacility() {
        return ArrayUtils.isEmptyList(detail.facilities);
    }
}
