/*
 * Holds an optional plate location and an optional subway location as public fields, each a nested
 * model with ids and names.
 */
package com.dalretec.doctor.module.find.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class FindHouseLocationModel extends DRModel {

    public FindHouseLocationModel.PlateInfoModel plateInfo;
    public FindHouseLocationModel.SubwayInfoModel subwayInfo;


    public static class PlateInfoModel extends DRModel {

        /**
         * Starts at -1 while the other ids start at 0, so an unset plate can be told apart from
         * plate id 0.
         */
        public int plateId = -1;

        public String plateName;

        public int districtId;

        public String districtName;
    }

    public static class SubwayInfoModel extends DRModel {

        public int lineId;

        public String lineName;

        public int stationId;

        public String stationName;
    }
}
