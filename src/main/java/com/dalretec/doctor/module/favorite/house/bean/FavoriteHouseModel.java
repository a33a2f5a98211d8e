/*
 * Favorite house entry for the favorites list, with an int type code and a nested content record
 * of address, price, area and status fields. Equality and hashing are both derived from the
 * content record.
 */
package com.dalretec.doctor.module.favorite.house.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class FavoriteHouseModel extends DRModel {

    public static final int TYPE_INLAND = 1;
    public static final int TYPE_OUTLAND = 2;

    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_SOLD = 2;
    public static final int STATUS_OFF_SHELF = 3;

    public int type;

    public ContentModel content;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FavoriteHouseModel that = (FavoriteHouseModel) o;
        // Two distinct models are equal only when both have content and share cityId and favId; if
        // either content is null they are unequal.
        return content != null && that.content != null && content.cityId == that.content.cityId && content.favId == that.content.favId;
    }

    @Override
    public int hashCode() {
        // Hash mixes estateId, cityId and houseId with the factor 31 and needs content to be
        // non-null, e.g. estateId 1, cityId 2, houseId 3 gives 1, then 33, then 1026.
        int result = content.estateId;
        result = 31 * result + content.cityId;
        result = 31 * result + content.houseId;
        return result;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing FavoriteHouseModel
     * instance.
     */
    public class ContentModel extends DRModel {

        public int cityId;

        public String address;
        public int houseId;
        public String houseName;
        public int estateId;
        public String estatePicUrl;
        public int status;
        public String roomType;
        public int area;
        public String areaInfo;
        public int livingRooms;
        public float priceRaiseRate;
        public String plateName;
        public int favId;
        public String clickUrl;
        public int totalRooms;
        public String isFirst;
        public long createdTime;
        public double quotedPrice;
        public double evalHighPrice;
        public String totalPriceUSD;
        public String totalPriceCNY;

    }

}
