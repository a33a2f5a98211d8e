package com.dalretec.doctor.module.house.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalretec.doctor.module.house.filter.util.HouseFilterHelper;

/**
 * <pre>
 *     desc   : 板块房源列表（HouseFilterActivity）的入参：筛选目标、排序、标题和预选的总价/户型/面积项
 * </pre>
 */
public class HouseFilterExtraModel implements Parcelable {

    private int filter;
    private int sort;
    private String title;
    // 预选的筛选项id，见 HouseFilterHelper
    private int[] priceIds;
    private int[] roomIds;
    private int[] areaIds;

    public HouseFilterExtraModel(int filter, int sort, String title) {
        this.filter = filter;
        this.sort = sort;
        this.title = title;
    }

    /**
     * 按总价、户型、面积区间算出预选项，区间都为0表示不预选
     */
    public HouseFilterExtraModel(int filter, int sort, String title, int fromPrice, int toPrice,
                                 int fromRoom, int toRoom, int fromArea, int toArea) {
        this(filter, sort, title);
        this.priceIds = HouseFilterHelper.getSelectPrices(fromPrice, toPrice);
        this.roomIds = HouseFilterHelper.getSelectRooms(fromRoom, toRoom);
        this.areaIds = HouseFilterHelper.getSelectAreas(fromArea, toArea);
    }

    protected HouseFilterExtraModel(Parcel in) {
        filter = in.readInt();
        sort = in.readInt();
        title = in.readString();
        priceIds = in.createIntArray();
        roomIds = in.createIntArray();
        areaIds = in.createIntArray();
    }

    public int getFilter() {
        return filter;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public int[] getPriceIds() {
        return priceIds;
    }

    public int[] getRoomIds() {
        return roomIds;
    }

    public int[] getAreaIds() {
        return areaIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(filter);
        dest.writeInt(sort);
        dest.writeString(title);
        dest.writeIntArray(priceIds);
        dest.writeIntArray(roomIds);
        dest.writeIntArray(areaIds);
    }

    public static final Creator<HouseFilterExtraModel> CREATOR = new Creator<HouseFilterExtraModel>() {
        @Override
        public HouseFilterExtraModel createFromParcel(Parcel in) {
            return new HouseFilterExtraModel(in);
        }

        @Override
        public HouseFilterExtraModel[] newArray(int size) {
            return new HouseFilterExtraModel[size];
        }
    };
}
