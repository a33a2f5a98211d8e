/*
 * Observable model grouping the parts of a plate quotation as public fields: basic info, a banner
 * list of second-hand house ad models, school items, room types and hot houses. Each field stays
 * null until assigned.
 */
package com.dalretec.doctor.net.controller.bean.plate;

import com.dalretec.doctor.module.house.plate.quotation.PlateHotCellModel;
import com.dalretec.doctor.module.house.plate.quotation.PlateHotHouseTypeModel;
import com.dalretec.doctor.module.house.plate.quotation.PlateSchoolItemModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseADModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 作用：区块报价model
 */
public class PlateQuotationModel extends ObservableModel{

    public BasicInfo basicInfo;
    public List<SecondHouseADModel> banner;
    public List<PlateSchoolItemModel> schools;
    public PlateHotHouseTypeModel roomtypes;
    public PlateHotCellModel houses;

    /**
     * Static, so it is created without an enclosing model; mixed-case names such as Rank and
     * BargainRate are matched exactly by Gson's default naming.
     */
    public static class BasicInfo extends ObservableModel {
        public int targetid;
        public int valyear;
        public int valmonth;
        public String Rank;
        public int avgPrice;
        public int price_rate;
        public float BargainRate;
        public String BargainCount;
        public float EstateRate;
        public String EstateCount;
    }
}
