/*
 * Holds the home page's city data: the current city, plate or metro station, the location, the new
 * and second-hand price trends, and the village and school-district lists. handleData runs on the
 * filled object and returns it, so it can be chained after parsing. It gives each present trend
 * both TrendItemModel entries and tags every village item as TYPE_VILLAGE, so views can read the
 * trends without null checks and tell the two lists apart. The text returned by CityModel's
 * getters is built from the raw numeric fields, with 0 read as no data.
 */
package com.dalretec.doctor.module.main.home.bean;

import android.text.TextUtils;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class HomeCityModel extends ObservableModel {

    public static class LocationInfoModel extends ObservableModel {
        public double lat;
        public double lng;
    }

    public static class StationInfo extends ObservableModel {
        public int id; //地铁站id
        public String name;
        public int lineId;
        public String bargainDesc;
    }

    public class CityModel extends ObservableModel {
        public int plateId;            //板块id
        public String plateName;       //板块名称
        public int plateRanking;       //排名

        public int cityId;
        public String cityName;
        public String cityQuotationEntrance;    //城市行情入口

        public StationInfo stationInfo;     //地铁站信息

        public int estateCount;         //成交数量
        public int months;              //成交月份
        public int price;               //均价
        public int cityLevel;

        /**
         * A metro station with id above 0 wins over a plate, and plateId 0 falls back to the city:
         * station id 12 named X gives "X（地铁）", while no station and plateId 0 gives cityName.
         */
        public String getName() {
            if (stationInfo != null && stationInfo.id > 0) {
                return stationInfo.name + "（地铁）";
            }
            return plateId == 0 ? cityName : plateName + "（板块）";
        }

        public String getEstateStr() {
            //地铁成交描述, 为空才显示常规描述
            if (stationInfo != null && !TextUtils.isEmpty(stationInfo.bargainDesc)) {
                return stationInfo.bargainDesc;
            }
            // With no station text, 0 deals give an empty string; months 0 reads as last month, so
            // 5 deals give "上月成交5套", while months 3 gives "3月成交5套".
            if (estateCount == 0) {
                return "";
            }
            if (months == 0) {
                return "上月成交" + estateCount + "套";
            }
            return months + "月成交" + estateCount + "套";
        }

        /**
         * A price of 0 shows as "--" instead of 0.
         */
        public String getPriceStr() {
            if (price == 0) {
                return "--";
            }
            return String.valueOf(price);
        }
    }

    public CityModel city;
    public LocationInfoModel locationInfo;

    public TrendModel trend;
    public VillageListMode village;
    public VillageListMode schoolDistrict;

    /**
     * TrendItemModel is an inner class, so the instances created here are bound to this
     * HomeCityModel. Only the village list is tagged; schoolDistrict items keep whatever itemType
     * the data set, which is the int default 0, equal to TYPE_SCHOOL, if nothing set it.
     */
    public HomeCityModel handleData() {
        if (trend != null) {
            if (trend.secondHouse == null) {
                trend.secondHouse = new TrendItemModel();
            }
            if (trend.newHouse == null) {
                trend.newHouse = new TrendItemModel();
            }
        }
        if (village != null && village.list != null) {
            for (int i = 0; i < village.list.size(); i ++) {
                village.list.get(i).itemType = HomeCityModel.VillageModel.TYPE_VILLAGE;
            }
        }
        return this;
    }

    public class TrendModel extends ObservableModel {
        public String title;
        public TrendItemModel newHouse;
        public TrendItemModel secondHouse;
    }

    public class TrendItemModel extends ObservableModel {
        public String avglabelName;
        public int price;
        public Float priceTrend;

        public String saleslabelName;
        public Float saleTrend;
        public int saleCount;
        public String saleUnit;

        public String stocklabelName;
        public Float onSellTrend;
        public int onSellCount;
        public String stockUnit;

        /**
         * Usable when any of saleCount, onSellCount or price is non-zero; the Float trend fields
         * and the labels are not checked.
         */
        @Override
        public boolean dataCanUse() {
            return saleCount != 0 || onSellCount != 0 || price != 0;
        }
    }

    public class VillageListMode extends ObservableModel {
        public String title;
        public List<VillageModel> list;
    }

    public class VillageModel extends DRModel {
        public static final int TYPE_SCHOOL = 0;
        public static final int TYPE_VILLAGE = 1;

        public int isFirst;     //0 二手房，1 新房

        public String name;
        public int price;
        public int ranking;

        public int distance;

        public int id;

        public int itemType;

        /**
         * Both 1 and 4 count as a new house; every other value, 0 included, reads as second-hand.
         */
        public boolean isFirst() {
            return isFirst == 1 || isFirst == 4;
        }

        /**
         * TYPE_SCHOOL equals 0, so an item never tagged by handleData counts as a school.
         */
        public boolean isSchool() {
            return itemType == TYPE_SCHOOL;
        }
    }
}
