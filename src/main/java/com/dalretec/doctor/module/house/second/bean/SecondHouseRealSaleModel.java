/*
 * Describes one completed sale record, filled by Gson from JSON whose keys may be camelCase or
 * snake_case; each @SerializedName lists the accepted spellings for its field. The price tag is
 * kept as a raw Object and converted on demand by getPriceTag. The record can travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the same
 * fields in the same order, so the two must be changed together.
 */
package com.dalretec.doctor.module.house.second.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.io.Serializable;

public class SecondHouseRealSaleModel extends DRModel implements Parcelable {
    //交易时间
    @SerializedName(value = "date", alternate = {"bargainDate"})
    private String date;
    //房屋面积
    private int area;
    //房产证成交价
    @SerializedName(value = "tprice", alternate = {"totalPrice"})
    private int tprice;
    //经纪人名称
    @SerializedName(value = "agent_name", alternate = {"agentName"})
    private String agent_name;
    //公司 营业店名称
    @SerializedName(value = "fullStoreName", alternate = {"full_store_name"})
    private String fullStoreName;
    //业主
    @SerializedName(value = "superiorName", alternate = {"superior_name"})
    private String superiorName;
    //成交单价
    @SerializedName(value = "sprice", alternate = {"avgPrice"})
    private int sprice;
    //是否一房一价
    @SerializedName(value = "isFirst", alternate = {"is_first", "if_first","firstHand"})
    private int isFirst;
    //评估价
    @SerializedName(value = "evalTotalprice", alternate = {"eval_totalprice"})
    private int evalTotalprice;
    //楼盘名
    private String building;
    //标签
    @SerializedName(value = "priceTag", alternate = {"tag", "price_tag"})
    private Object priceTag;
    /**
     * Accepts only this one key, unlike most neighbouring fields.
     */
    @SerializedName(value = "superior_phone_num")
    private String superiorPhoneNum;
    @SerializedName(value = "bargainid", alternate = "bargainId")
    private int bargainid;
    @SerializedName(value = "source_id", alternate = "sourceId")
    private int source_id;
    //房屋所在的楼层
    @SerializedName(value = "roominfo", alternate = {"roomInfo"})
    private String roominfo;
    /**
     * 成交门店的销售数量
     */
    @SerializedName("store_sales_count")
    private int storeSalesCount;
    private String floorText;
    private int cityId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getTprice() {
        return tprice;
    }

    public void setTprice(int tprice) {
        this.tprice = tprice;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getFullStoreName() {
        return fullStoreName;
    }

    public void setFullStoreName(String fullStoreName) {
        this.fullStoreName = fullStoreName;
    }

    public String getSuperiorName() {
        return superiorName;
    }

    public void setSuperiorName(String superiorName) {
        this.superiorName = superiorName;
    }

    public int getSprice() {
        return sprice;
    }

    public void setSprice(int sprice) {
        this.sprice = sprice;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int flat) {
        this.isFirst = flat;
    }

    /**
     * True only for the value 2; a missing key leaves isFirst at 0, which reads as false.
     */
    public boolean isSecond() {
        return isFirst == 2;
    }
    public int getEvalTotalprice() {
        return evalTotalprice;
    }

    public void setEvalTotalprice(int evalTotalprice) {
        this.evalTotalprice = evalTotalprice;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    /**
     * Gson fills an Object field from a JSON object with a LinkedTreeMap, so the tag is read back
     * from that map; any other stored value, null included, gives null. Each call builds a new
     * PriceTagModel, and only when name is non-empty.
     */
    public PriceTagModel getPriceTag() {
        boolean retry = priceTag instanceof LinkedTreeMap;
        if (!retry) {
            return null;
        }
        try {
            LinkedTreeMap map = (LinkedTreeMap) priceTag;
            double id = 0;
            try {
                // Gson's untyped parsing turns JSON numbers into Double, hence the double cast. A
                // missing id, a null id or an id of another type leaves id at 0, because the
                // failure is caught here.
                id = (map != null && map.containsKey("id")) ? (double) map.get("id") : 0;
            }catch (Exception e){
                e.printStackTrace();
            }

            // A name or color that is not a string throws ClassCastException, which the outer
            // catch turns into a null result; an absent color stays null.
            String name = (String) map.get("name");
            String color = (String) map.get("color");
            if (!TextUtils.isEmpty(name)){
                PriceTagModel model = new PriceTagModel();
                // The cast truncates, so 3.0 becomes 3 and 3.9 would also become 3.
                model.setId((int)id);
                model.setName(name);
                model.setColor(color);

                return model;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    public void setPriceTag(PriceTagModel priceTag) {
        this.priceTag = priceTag;
    }
    public String getSuperiorPhoneNum() {
        return superiorPhoneNum;
    }

    public void setSuperiorPhoneNum(String superiorPhoneNum) {
        this.superiorPhoneNum = superiorPhoneNum;
    }

    public int getBargainid() {
        return bargainid;
    }

    public void setBargainid(int bargainid) {
        this.bargainid = bargainid;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public String getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(String roominfo) {
        this.roominfo = roominfo;
    }

    public int getStoreSalesCount() {
        return storeSalesCount;
    }

    public void setStoreSalesCount(int storeSalesCount) {
        this.storeSalesCount = storeSalesCount;
    }

    public String getFloorText() {
        return floorText;
    }

    public void setFloorText(String floorText) {
        this.floorText = floorText;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**价格标签*/
    public static class PriceTagModel extends ObservableModel implements Parcelable {

        private int id;
        private String name;
        private String color;

        /**
         * The tag is usable only when RabbitStringUtils.isEmpty reports the name as not empty; id
         * and color play no part.
         */
        @Override
        public boolean dataCanUse() {
            return !RabbitStringUtils.isEmpty(name);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, color in that order, which must match the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.color);
        }

        public PriceTagModel() {
        }

        protected PriceTagModel(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.color = in.readString();
        }

        /**
         * Parcelable needs this public static CREATOR so the framework can rebuild single tags and
         * arrays of them.
         */
        public static final Creator<PriceTagModel> CREATOR = new Creator<PriceTagModel>() {
            @Override
            public PriceTagModel createFromParcel(Parcel source) {
                return new PriceTagModel(source);
            }

            @Override
            public PriceTagModel[] newArray(int size) {
                return new PriceTagModel[size];
            }
        };
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeInt(this.area);
        dest.writeInt(this.tprice);
        dest.writeString(this.agent_name);
        dest.writeString(this.fullStoreName);
        dest.writeString(this.superiorName);
        dest.writeInt(this.sprice);
        dest.writeInt(this.isFirst);
        dest.writeInt(this.evalTotalprice);
        dest.writeString(this.building);
        // The cast to Serializable throws ClassCastException if priceTag holds an object that is
        // not Serializable.
        dest.writeSerializable((Serializable) this.priceTag);
        dest.writeString(this.superiorPhoneNum);
        dest.writeInt(this.bargainid);
        dest.writeInt(this.source_id);
        dest.writeString(this.roominfo);
        dest.writeInt(this.storeSalesCount);
        dest.writeString(this.floorText);
        dest.writeInt(this.cityId);
    }

    public SecondHouseRealSaleModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any other order would put values
     * into the wrong fields or misread types.
     */
    protected SecondHouseRealSaleModel(Parcel in) {
        this.date = in.readString();
        this.area = in.readInt();
        this.tprice = in.readInt();
        this.agent_name = in.readString();
        this.fullStoreName = in.readString();
        this.superiorName = in.readString();
        this.sprice = in.readInt();
        this.isFirst = in.readInt();
        this.evalTotalprice = in.readInt();
        this.building = in.readString();
        // Restores whatever object writeToParcel serialised, or null.
        this.priceTag = (Object) in.readSerializable();
        this.superiorPhoneNum = in.readString();
        this.bargainid = in.readInt();
        this.source_id = in.readInt();
        this.roominfo = in.readString();
        this.storeSalesCount = in.readInt();
        this.floorText = in.readString();
        this.cityId = in.readInt();
    }

    /**
     * Rebuilds records through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SecondHouseRealSaleModel> CREATOR = new Parcelable.Creator<SecondHouseRealSaleModel>() {
        @Override
        public SecondHouseRealSaleModel createFromParcel(Parcel source) {
            return new SecondHouseRealSaleModel(source);
        }

        @Override
        public SecondHouseRealSaleModel[] newArray(int size) {
            return new SecondHouseRealSaleModel[size];
        }
    };
}
