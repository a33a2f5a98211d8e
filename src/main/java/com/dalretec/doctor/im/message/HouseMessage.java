/*
 * Carries an estate listing (name, ids, room counts, area, prices, publish and house types, detail
 * URL) as a persisted, counted RongIM message with tag 2boss:estate. It has two paired
 * conversions. encode and the byte[] constructor map the fields to and from UTF-8 JSON.
 * writeToParcel and the Parcel constructor copy them in a fixed order between Android components.
 * Each pair must change together: JSON keys must match on both sides, and parcel reads must follow
 * the write order exactly. obtain sets every listing field; extra, user info and mentions are set
 * separately.
 */
package com.dalretec.doctor.im.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机APP微聊-楼盘的消息对象
 */
@MessageTag(value = "2boss:estate", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class HouseMessage extends MessageContent {

    /**
     * Named values for pubType and houseType. Nothing in this class restricts the fields to these
     * values.
     */
    public static final int PUB_TYPE_0 = 0x00;
    public static final int PUB_TYPE_1 = 0x01;

    public static final int HOUSE_TYPE_1 = 0x01;
    public static final int HOUSE_TYPE_2 = 0x02;

    /**
     * villageId and estateId are separate ids. In JSON, villageId is stored under the key
     * house_id.
     */
    private int estateId;// 楼盘ID
    private int villageId;// 小区ID
    private int cityId;//城市id

    private String houseName;// 楼盘名称
    private int rooms;//户型信息
    private int livingRooms;
    private double area;//面积
    private int unitPrice;//单价
    private int totalPrice;//总价
    private int isFirst;

    private String extra;

    private int pubType;
    private int houseType;
    private String estateDetailUrl;


    /**
     * Factory that fills every listing field through its setter. User info, mentions and extra
     * stay unset here.
     */
    public static HouseMessage obtain(String houseName, int estateId, int villageId, int cityId, int rooms, int livingRooms, double area, int unitPrice, int totalPrice, int isFirst, int houseType, String estateDetailUrl, int pubType) {
        HouseMessage houseMessage = new HouseMessage();
        houseMessage.setHouseName(houseName);
        houseMessage.setEstateId(estateId);
        houseMessage.setVillageId(villageId);
        houseMessage.setCityId(cityId);
        houseMessage.setRooms(rooms);
        houseMessage.setLivingRooms(livingRooms);
        houseMessage.setArea(area);
        houseMessage.setUnitPrice(unitPrice);
        houseMessage.setTotalPrice(totalPrice);
        houseMessage.setIsFirst(isFirst);
        houseMessage.setHouseType(houseType);
        houseMessage.setEstateDetailUrl(estateDetailUrl);
        houseMessage.setPubType(pubType);
        return houseMessage;
    }

    /**
     * {@link HouseMessage} 的构造函数
     */
    public HouseMessage(){}

    /**
     * {@link HouseMessage} 的构造函数
     *
     * @param data 消息实例数据
     */
    public HouseMessage(byte[] data) {
        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run.
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // Fields are read in order, and a JSONException skips everything after it. The opt
            // calls default missing keys to 0, NaN or an empty string. getInt and getString below
            // throw if pubType, houseType or estateDetailUrl is absent, which leaves the remaining
            // fields, extra and user info at their defaults.
            JSONObject json = new JSONObject(jsonstr);
            this.houseName = json.optString("house_name");
            // house_id holds villageId, the same key encode writes for it.
            this.villageId = json.optInt("house_id");
            this.estateId = json.optInt("estate_id");
            this.cityId = json.optInt("city_id");
            this.rooms = json.optInt("rooms");
            this.livingRooms = json.optInt("living_rooms");
            this.area = json.optDouble("area");
            this.unitPrice = json.optInt("unit_price");
            this.totalPrice = json.optInt("total_price");
            // The key is the literal is_first' with a trailing quote. It is the same string encode
            // writes, so the value survives a round trip.
            this.isFirst = json.optInt("is_first'");

            this.pubType = json.getInt("pubType");
            this.houseType = json.getInt("houseType");
            this.estateDetailUrl = json.getString("estateDetailUrl");

            this.extra = json.optString("extra");
            if (json.has("user")) {
                // parseJsonToUserInfo comes from the MessageContent base class and attaches sender
                // details only when a user object is present.
                this.setUserInfo(this.parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
        }

    }

    @Override
    public byte[] encode() {
        // Builds the payload that is sent. Its keys mirror the ones the byte[] constructor reads.
        JSONObject json = new JSONObject();

        try {
            json.put("house_name", this.houseName);
            json.put("house_id", this.villageId);
            json.put("estate_id", this.estateId);
            json.put("city_id", this.cityId);
            json.put("rooms", this.rooms);
            json.put("living_rooms", this.livingRooms);
            json.put("area", this.area);
            json.put("unit_price", this.unitPrice);
            json.put("total_price", this.totalPrice);
            json.put("is_first'", this.isFirst);
            json.put("pubType", this.pubType);
            json.put("houseType", this.houseType);
            // JSONObject.put with a null value removes the key instead of storing it, so a null
            // houseName or estateDetailUrl is left out of the payload.
            json.put("estateDetailUrl", this.estateDetailUrl);


            // extra is written only when it is non-empty. When it is left out, the decoder's
            // optString gives back an empty string.
            if (!TextUtils.isEmpty(this.getExtra())) {
                json.put("extra", this.getExtra());
            }

            // user and mentionedInfo come from the base class and are added only when present.
            if (this.getJSONUserInfo() != null) {
                json.putOpt("user", this.getJSONUserInfo());
            }

            if (this.getJsonMentionInfo() != null) {
                json.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }
        } catch (JSONException e) {
        }

        try {
            // Encoded as UTF-8 to match the byte[] constructor. If a put threw above, only the
            // keys put before it are sent.
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor: the listing fields, then
     * pubType, houseType and URL, then user info, mentions and extra last. A new field must go in
     * at the same position in both methods.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.houseName);
        ParcelUtils.writeToParcel(dest, this.estateId);
        ParcelUtils.writeToParcel(dest, this.villageId);
        ParcelUtils.writeToParcel(dest, this.cityId);
        ParcelUtils.writeToParcel(dest, this.rooms);
        ParcelUtils.writeToParcel(dest, this.livingRooms);
        ParcelUtils.writeToParcel(dest, this.area);
        ParcelUtils.writeToParcel(dest, this.unitPrice);
        ParcelUtils.writeToParcel(dest, this.totalPrice);
        ParcelUtils.writeToParcel(dest, this.isFirst);

        ParcelUtils.writeToParcel(dest, this.pubType);
        ParcelUtils.writeToParcel(dest, this.houseType);
        ParcelUtils.writeToParcel(dest, this.estateDetailUrl);

        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, this.getExtra());
    }

    /**
     * Android rebuilds instances read from a Parcel through this CREATOR, which calls the Parcel
     * constructor.
     */
    public static final Creator<HouseMessage> CREATOR = new Creator() {
        @Override
        public HouseMessage createFromParcel(Parcel source) {
            return new HouseMessage(source);
        }

        @Override
        public HouseMessage[] newArray(int size) {
            return new HouseMessage[size];
        }
    };

    /**
     * Reads must follow writeToParcel exactly, because one mismatch shifts every later value into
     * the wrong field.
     */
    public HouseMessage(Parcel in) {
        this.houseName = ParcelUtils.readFromParcel(in);
        this.estateId = ParcelUtils.readIntFromParcel(in);
        this.villageId = ParcelUtils.readIntFromParcel(in);
        this.cityId = ParcelUtils.readIntFromParcel(in);
        this.rooms = ParcelUtils.readIntFromParcel(in);
        this.livingRooms = ParcelUtils.readIntFromParcel(in);
        this.area = ParcelUtils.readDoubleFromParcel(in);
        this.unitPrice = ParcelUtils.readIntFromParcel(in);
        this.totalPrice = ParcelUtils.readIntFromParcel(in);
        this.isFirst = ParcelUtils.readIntFromParcel(in);

        this.pubType = ParcelUtils.readIntFromParcel(in);
        this.houseType = ParcelUtils.readIntFromParcel(in);
        this.estateDetailUrl = ParcelUtils.readFromParcel(in);

        // User info, mentions and extra go through base-class and public setters, while the fields
        // above are assigned directly.
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        this.setExtra(ParcelUtils.readFromParcel(in));
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getRooms() {
        return rooms;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public int getLivingRooms() {
        return livingRooms;
    }

    public void setLivingRooms(int livingRooms) {
        this.livingRooms = livingRooms;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * extra holds the &-joined key/value text that RongYunHelper parses.
     */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getPubType() {
        return pubType;
    }

    public void setPubType(int pubType) {
        this.pubType = pubType;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getEstateDetailUrl() {
        return estateDetailUrl;
    }

    public void setEstateDetailUrl(String estateDetailUrl) {
        this.estateDetailUrl = estateDetailUrl;
    }

}
