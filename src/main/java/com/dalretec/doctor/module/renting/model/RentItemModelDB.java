/*
 * Display-ready row for the rental list, built by RentModel from each raw item. It holds the ids,
 * the image URL and the title. It also holds a joined detail line, a styled price and the labels.
 */
package com.dalretec.doctor.module.renting.model;

import android.text.Spannable;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class RentItemModelDB extends DRModel {
    private int plateId;
    /**
     * Filled from the raw item's estateId.
     */
    private long houseId;
    private String houseName;
    private String imageUrl;
    private String rentTitle;
    /**
     * Room type, area and direction joined with " | ", skipping the parts that are missing.
     */
    private String rentHouseDetail;
    /**
     * Stays null when the raw price is 0, so whatever shows the row must handle a missing price.
     */
    private Spannable rentHousePrice;
    /**
     * Set to the raw item's own labels list, so it may be null when the response has none.
     */
    private List<String> labList;//标签

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getPlateId() {
        return plateId;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRentTitle() {
        return rentTitle;
    }

    public void setRentTitle(String rentTitle) {
        this.rentTitle = rentTitle;
    }

    public String getRentHouseDetail() {
        return rentHouseDetail;
    }

    public void setRentHouseDetail(String rentHouseDetail) {
        this.rentHouseDetail = rentHouseDetail;
    }

    public Spannable getRentHousePrice() {
        return rentHousePrice;
    }

    public void setRentHousePrice(Spannable rentHousePrice) {
        this.rentHousePrice = rentHousePrice;
    }

    public List<String> getLabList() {
        return labList;
    }

    public void setLabList(List<String> labList) {
        this.labList = labList;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }
}
