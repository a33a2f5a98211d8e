/*
 * Holds a house type's past deals: one sales-rate entry plus the highest and lowest priced deals,
 * each of which decides for itself whether its data is complete. The outer model counts as usable
 * when any one of the three entries is usable. The two price entries turn their raw fields into
 * display text: unit price, area rounded to whole square metres, total price in 万, and building
 * plus floor. Gson alternate names let the same fields read either key spelling.
 */
package com.dalretec.doctor.module.house.housetype.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.Utils;

public class HistoryHouseDealModel extends ObservableModel {
    public SalesRate salesRate;

    public HighestPrice highestPrice;

    public LowestPrice lowestPrice;

    /**
     * Null-safe: a missing entry is simply not valid, so the other entries can still make the
     * model usable.
     */
    public boolean salesRateValid(){
        return salesRate!=null && salesRate.dataCanUse();
    }

    public boolean highestPriceValid(){
        return highestPrice!=null && highestPrice.dataCanUse();
    }

    public boolean lowestPriceValid(){
        return lowestPrice!=null && lowestPrice.dataCanUse();
    }

    @Override
    public boolean dataCanUse() {
        // One usable entry is enough.
        return highestPriceValid() || lowestPriceValid() || salesRateValid();
    }

    public static class SalesRate extends ObservableModel{
        public String rate;

        /**
         * Gson fills this field from either "priceSegment" or "pricePeriod" in the JSON.
         */
        @SerializedName(value = "priceSegment", alternate = {"pricePeriod"})
        public String priceSegment;

        public int salesCount;

        public String getRateDesc(){
            // Shows "--" as a placeholder when no rate came back, whether null or empty.
            return StringUtils.isEmpty(rate) ? "--" : rate;
        }

        /**
         * Writes priceSegment, the same field the "pricePeriod" JSON key maps to.
         */
        public void setPricePeriod(String priceSegment){
            this.priceSegment = priceSegment;
        }

        public String getPricePeriodDesc(){
            return priceSegment;
        }

        @Override
        public boolean dataCanUse() {
            return !StringUtils.isEmpty(rate) && !StringUtils.isEmpty(priceSegment);
        }
    }

    public static class HighestPrice extends ObservableModel{
        /**交易单价*/
        public int sinPrice;
        /**建筑面积*/
        public float area;
        /**户型*/
        @SerializedName(value= "roomType",alternate={"roomtype"})
        public String roomType;

        /** 楼栋 */
        public String building;

        /** 楼层 */
        public int floor;

        /** 楼层长描述 */
        public String floorText;

        /**
         * Accepts both "bargainDate" and the all-lowercase "bargaindate" key.
         */
        @SerializedName(value= "bargainDate",alternate={"bargaindate"})
        public String bargainDate;

        public String getUnitPriceDesc(){
            return sinPrice+"元/平";
        }

        public String getTotalPriceDesc(){
            // Area is rounded to a whole number first, multiplied by the unit price, and then
            // turned into 万 with half-up rounding. For example, sinPrice 12345 and area 88.4 give
            // 88, then 1086360, then 108.636 + 0.5, so the result is "109万".
            int i =  (int)(((sinPrice*(int)(area+0.5f))/10000f)+0.5);
            return i+"万";
        }

        public String getRoomDesc(){
            return (int)(area+0.5f)+"平";
        }

        public String getBuildingDesc(){
            // A non-empty floorText wins. Otherwise the text comes from Utils.getFloorDesc(floor).
            String floorStr = !TextUtils.isEmpty(floorText) ? floorText : Utils.getFloorDesc(floor);
            // The "号 " prefix is added whenever building is non-null, even if it is empty.
            return (building == null ? "" : building + "号 ") + floorStr;
        }

        @Override
        public boolean dataCanUse() {
            // Needs a positive unit price and a room type. Area, floor and date are not checked.
            return sinPrice > 0 && !StringUtils.isEmpty(roomType);
        }
    }

    public static class LowestPrice extends ObservableModel{
        /**交易单价*/
        public int sinPrice;
        /**建筑面积*/
        public float area;
        /**户型*/
        @SerializedName(value= "roomType",alternate={"roomtype"})
        public String roomType;

        /** 楼栋 */
        public String building;

        /** 楼层 */
        public int floor;

        /** 楼层长描述 */
        public String floorText;

        @SerializedName(value= "bargainDate",alternate={"bargaindate"})
        public String bargainDate;

        public String getUnitPriceDesc(){
            return sinPrice+"元/平";
        }

        public String getTotalPriceDesc(){
            // This is the same rounding as HighestPrice, but the product is taken in float. For
            // example, sinPrice 25000 and area 89.6 give 90, then 2250000, so the result is
            // "225万".
            int i =  (int)((((float)(int)(area+0.5f)*sinPrice)/10000f)+0.5);
            return i+"万";
        }

        public String getRoomDesc(){
            return (int)(area+0.5f)+"平";
        }

        public String getBuildingDesc(){
            String floorStr = !TextUtils.isEmpty(floorText) ? floorText : Utils.getFloorDesc(floor);
            return (building == null ? "" : building + "号 ") + floorStr;
        }

        @Override
        public boolean dataCanUse() {
            // Same rule as HighestPrice: a positive unit price and a non-empty room type.
            return sinPrice > 0 && !StringUtils.isEmpty(roomType);
        }
    }
}
