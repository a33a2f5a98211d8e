/*
 * Carries a residential-area summary (name, id, city, unit price, number of sales, first flag) as
 * a persisted, counted RongIM message with tag 2boss:house, which VillageMessageProvider renders.
 * It has two paired conversions: JSON through encode and the byte[] constructor, and Parcel
 * through writeToParcel and the Parcel constructor. Each must stay in step with its partner. The
 * no-argument constructor is protected, so unrelated classes in other packages build instances
 * through obtain.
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
 * @description 微聊-小区的消息对象
 */
@MessageTag(value = "2boss:house", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class VillageMessage extends MessageContent {
    /**
     * JSON keys differ from these field names: villageName is house_name, villageId is house_id,
     * unitPrice is sprice and turnoverNum is sale_count.
     */
    private int villageId;// 小区Id
    private String villageName;// 小区名称
    private int cityId;//城市id
    private int unitPrice;// 单价
    private int turnoverNum;// 成交量
    private int isFirst;

    /**
     * extra is protected, unlike the other fields. It holds the &-joined text that RongYunHelper
     * parses.
     */
    protected String extra;


    /**
     * This overload leaves isFirst at 0, so isFirstHouse returns false. Extra, user info and
     * mentions are also left unset.
     */
    public static VillageMessage obtain(String villageName, int villageId, int cityId, int unitPrice, int turnoverNum) {
        VillageMessage villageMessage = new VillageMessage();
        villageMessage.setVillageName(villageName);
        villageMessage.setCityId(cityId);
        villageMessage.setVillageId(villageId);
        villageMessage.setUnitPrice(unitPrice);
        villageMessage.setTurnoverNum(turnoverNum);
        return villageMessage;
    }

    public static VillageMessage obtain(String villageName, int villageId, int cityId, int unitPrice, int turnoverNum, int isFirst) {
        VillageMessage villageMessage = obtain(villageName, villageId, cityId, unitPrice, turnoverNum);
        // Set directly after the shorter obtain, so both overloads share the rest of the setup.
        villageMessage.isFirst = isFirst;
        return villageMessage;
    }

    /**
     * {@link  VillageMessage} 的构造函数
     */
    protected VillageMessage(){

    }

    /**
     * {@link VillageMessage} 的构造函数
     * @param data 消息实例数据
     */
    public VillageMessage(byte[] data){
        // UTF-8 is always supported, so this catch is not expected to run.
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // Every field read uses opt, so a missing key gives 0 or an empty string instead of
            // throwing. Parsing ends early only on malformed JSON or a user value that is not an
            // object.
            JSONObject json = new JSONObject(jsonstr);
            villageName = json.optString("house_name");
            villageId = json.optInt("house_id");
            cityId = json.optInt("city_id");
            unitPrice = json.optInt("sprice");
            turnoverNum = json.optInt("sale_count");
            // Uses the same is_first' key as encode, trailing quote included.
            isFirst = json.optInt("is_first'");

            extra = json.optString("extra");
            if (json.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        // Keys mirror the byte[] constructor. put drops a null villageName, and the decoder then
        // reads it back as an empty string.
        JSONObject json = new JSONObject();
        try {
            json.put("house_name", villageName);
            json.put("house_id", villageId);
            json.put("city_id", cityId);
            json.put("sprice", unitPrice);
            json.put("sale_count", turnoverNum);
            json.put("is_first'", isFirst);

            // extra is added only when it is non-empty.
            if (!TextUtils.isEmpty(getExtra())) {
                json.put("extra", getExtra());
            }


            if (this.getJSONUserInfo() != null) {
                json.putOpt("user", this.getJSONUserInfo());
            }

            if (this.getJsonMentionInfo() != null) {
                json.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }
        } catch (JSONException e) {
        }
        try {
            // If a put threw above, the payload holds only the keys put before it.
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
     * This write order is the contract with the Parcel constructor: name, id, city, price, sales
     * and first flag, then user info, mentions and extra.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, villageName);
        ParcelUtils.writeToParcel(dest, this.villageId);
        ParcelUtils.writeToParcel(dest, this.cityId);
        ParcelUtils.writeToParcel(dest, unitPrice);
        ParcelUtils.writeToParcel(dest, turnoverNum);
        ParcelUtils.writeToParcel(dest, isFirst);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, this.getExtra());
    }


    //序列化
    public static final Creator<VillageMessage> CREATOR = new Creator() {
        @Override
        public VillageMessage createFromParcel(Parcel source) {
            return new VillageMessage(source);
        }

        @Override
        public VillageMessage[] newArray(int size) {
            return new VillageMessage[size];
        }
    };

    /**
     * Reads must follow writeToParcel exactly, or values land in the wrong fields without any
     * error.
     */
    public VillageMessage(Parcel in) {
        this.villageName = ParcelUtils.readFromParcel(in);
        this.villageId = ParcelUtils.readIntFromParcel(in);
        this.cityId = ParcelUtils.readIntFromParcel(in);
        this.unitPrice = ParcelUtils.readIntFromParcel(in);
        this.turnoverNum = ParcelUtils.readIntFromParcel(in);
        this.isFirst = ParcelUtils.readIntFromParcel(in);

        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        this.setExtra(ParcelUtils.readFromParcel(in));
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getTurnoverNum() {
        return turnoverNum;
    }

    public void setTurnoverNum(int turnoverNum) {
        this.turnoverNum = turnoverNum;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Only the value 1 counts as first; 0 and every other value return false.
     */
    public boolean isFirstHouse() {
        return isFirst == 1;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    @Override
    public String toString() {
        // Includes extra but leaves out user info and mentions. The ids are wrapped in quotes even
        // though they are ints.
        return "VillageMessage{" +
                "villageName='" + villageName + '\'' +
                ", villageId='" + villageId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", unitPrice=" + unitPrice +
                ", turnoverNum=" + turnoverNum +
                ", isFirst=" + isFirst +
                ", extra='" + extra + '\'' +
                '}';
    }
}
