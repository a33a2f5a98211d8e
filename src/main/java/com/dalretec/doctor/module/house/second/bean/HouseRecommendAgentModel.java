/*
 * Data model for one recommended agent as parsed by Gson, with name, contact and store fields, an
 * avatar, a superior id, a selection flag and a source text.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 推荐经纪人model
 */

public class HouseRecommendAgentModel extends ObservableModel {
    private int userId, labelType;
    /**
     * Read from the JSON key house_id rather than the field name.
     */
    @SerializedName("house_id")
    private int houseId;
    /**
     * No annotation, so Gson matches these by their exact field names, including the capitalised
     * RongID and the snake-case default_url.
     */
    private String name, contactinfo, storename, RongID, agent, default_url;
    private int gender;
    /**
     * The JSON key url fills avatarUrl.
     */
    @SerializedName("url")
    private String avatarUrl;
    /**
     * The JSON key superior_id fills superiorId.
     */
    @SerializedName("superior_id")
    private int superiorId;
    /**
     * 判断是否已选中
     */
    private boolean isSelect;
    /**
     * 来源
     */
    private String fromContent;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactinfo() {
        return contactinfo;
    }

    public void setContactinfo(String contactinfo) {
        this.contactinfo = contactinfo;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRongID() {
        return RongID;
    }

    public void setRongID(String rongID) {
        RongID = rongID;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getDefault_url() {
        return default_url;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public int getSuperiorId() {
        return superiorId;
    }

    public void setSuperiorId(int superiorId) {
        this.superiorId = superiorId;
    }

    /**
     * Plain flag with no link to any other field; it starts as false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns an empty string instead of null, so callers can use the result without a null check.
     */
    public String getFromContent() {
        return fromContent == null ? "" : fromContent;
    }

    public void setFromContent(String fromContent) {
        this.fromContent = fromContent;
    }


}
