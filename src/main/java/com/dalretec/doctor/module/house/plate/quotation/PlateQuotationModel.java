/*
 * A bean grouping a plate's quotation sections: statistics, hot communities, active banners, hot
 * room types, schools and stores. Each section is a private field behind a getter and setter pair,
 * and any of them can be null when unset.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class PlateQuotationModel extends DRModel {

    private PlateStatisticsModel plateData;
    private PlateHotCellModel hotHouse;
    private List<PlateBannerModel> activeBanner;
    private PlateHotHouseTypeModel hotRoomType;
    private List<PlateSchoolItemModel> plateSchool;
    private List<PlateStoreItemModel> storeList;

    /**
     * Each accessor stores or returns the given reference unchanged, so lists passed in or handed
     * out are shared with the caller rather than copied.
     */
    public PlateStatisticsModel getPlateData() {
        return plateData;
    }

    public void setPlateData(PlateStatisticsModel plateData) {
        this.plateData = plateData;
    }

    public PlateHotCellModel getHotHouse() {
        return hotHouse;
    }

    public void setHotHouse(PlateHotCellModel hotHouse) {
        this.hotHouse = hotHouse;
    }

    public List<PlateBannerModel> getActiveBanner() {
        return activeBanner;
    }

    public void setActiveBanner(List<PlateBannerModel> activeBanner) {
        this.activeBanner = activeBanner;
    }

    public PlateHotHouseTypeModel getHotRoomType() {
        return hotRoomType;
    }

    public void setHotRoomType(PlateHotHouseTypeModel hotRoomType) {
        this.hotRoomType = hotRoomType;
    }

    public List<PlateSchoolItemModel> getPlateSchool() {
        return plateSchool;
    }

    public void setPlateSchool(List<PlateSchoolItemModel> plateSchool) {
        this.plateSchool = plateSchool;
    }

    public List<PlateStoreItemModel> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<PlateStoreItemModel> storeList) {
        this.storeList = storeList;
    }
}
