/*
 * Holds one plate's houses as parsed from JSON and trims them for display. handleData runs after
 * parsing: it stamps the city and selected house ids, suffixes the plate name, flags the selected
 * house and cuts the list to at most five entries, keeping the last slot for the selected house.
 * The entries are edited in place, so readers of the list see the flags, index and city id it
 * sets.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseSaleRandModel extends ObservableModel {

    @SerializedName(value = "plate_id")
    private int plateId;
    @SerializedName(value = "plate_name")
    private String  plateName;
    private List<HousesModel> houses;

    /**
     * No JSON mapping is declared for these two; handleData sets both.
     */
    private int cityId;
    private int houseId;

    public int getPlateId() {
        return plateId;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public List<HousesModel> getHouses() {
        return houses;
    }

    public void setHouses(List<HousesModel> houses) {
        this.houses = houses;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    /**
     * True only for a non-null, non-empty list.
     */
    @Override
    public boolean dataCanUse() {
        return houses != null && houses.size() > 0;
    }

    /**
     * Returns this for chaining; a null or empty list leaves the whole model untouched, plate name
     * included. Calling it again appends the suffix a second time.
     */
    public SecondHouseSaleRandModel handleData(int houseId,int cityId){
        if(houses != null && houses.size() != 0){
            setCityId(cityId);
            setHouseId(houseId);
            setPlateName(getPlateName()+"板块");
            List<SecondHouseSaleRandModel.HousesModel> list = new ArrayList<>();
            // Becomes true once the selected house has been seen, which lifts the hold on the
            // fifth slot.
            boolean containSelf = false;
            for (int i = 0; i < houses.size(); i++) {
                if(list.size() >= 5){
                    break;
                }
                SecondHouseSaleRandModel.HousesModel filterModel = houses.get(i);
                if(filterModel.getHouseId() == houseId){
                    filterModel.setSelfHouse(true);
                    containSelf = true;
                }else{
                    filterModel.setSelfHouse(false);
                }
                // 最后一个位置留给当前房源
                if(list.size() == 4 && !containSelf){
                    continue;
                }
                // The index is the 1-based position in the unfiltered list, so a selected house
                // taken from position 7 keeps 7 though it is shown fifth.
                filterModel.setIndex(i+1);
                filterModel.setCityId(cityId);
                list.add(filterModel);
            }
            // Clearing and refilling keeps the same list object, so references already taken from
            // getHouses see the trimmed contents.
            houses.clear();
            houses.addAll(list);
        }
        return this;
    }

    public static class HousesModel extends ObservableModel {

        @SerializedName(value = "house_id")
        private int houseId;
        @SerializedName(value = "house_name")
        private String houseName;
        private int count;
        private int rank;
        private double sinprice;
        private boolean isSelfHouse;
        private int index;
        private int cityId;

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public double getSinprice() {
            return sinprice;
        }

        public void setSinprice(double sinprice) {
            this.sinprice = sinprice;
        }

        public boolean isSelfHouse() {
            return isSelfHouse;
        }

        public void setSelfHouse(boolean selfHouse) {
            isSelfHouse = selfHouse;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }
    }
}
