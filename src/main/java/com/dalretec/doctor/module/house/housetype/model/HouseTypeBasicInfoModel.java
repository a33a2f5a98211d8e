/*
 * Holds the basic facts of a house type as received (contact phone, name, area, price range,
 * images, tags, rank, deal count and whether it is collected), and maps the numeric sale status to
 * a display label.
 */
package com.dalretec.doctor.module.house.housetype.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class HouseTypeBasicInfoModel extends ObservableModel {
    /**
     * Sale status codes compared against status in getStatusDesc.
     */
    public static final int STATUS_ON_SELL   = 0;
    public static final int STATUS_WAIT_SELL = 1;
    public static final int STATUS_SELL_OUT  = 2;

    public String   phone;
    public String   name;
    public String   roomType;
    public String   area;
    public String   priceSegment;
    public String[] images;
    public String[] tags;
    public int status;
    public int rank;
    public int bargainCount;
    public boolean isCollection;


    public String getStatusDesc() {
        String statusDesc = "";
        // Any value other than 0, 1 or 2 falls through every case and yields an empty label.
        switch (status) {
            case STATUS_ON_SELL:
                statusDesc = "在售";
                break;
            case STATUS_WAIT_SELL:
                statusDesc = "待售";
                break;
            case STATUS_SELL_OUT:
                statusDesc = "售完";
                break;
        }
        return statusDesc;
    }
}
