/*
 * Gson-mapped data for one store and its keeper, read by PlateStoreListViewHolder. Several private
 * fields take different JSON keys through SerializedName and are reached only through their
 * getters and setters. The remaining fields are public and filled by field name.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 经纪人信息
 */

public class PlateStoreItemModel extends DRModel {
    /** 经纪人id */
    public int storeId;

    /**
     * Shown in the row's store-position text.
     */
    public String storeName;

    /**
     * Shown after the "店长-" prefix, and passed as the name when a conversation is opened.
     */
    public String kpName;

    /** 成功签约套数 */
    @SerializedName("storeDealNum")
    private int estatedSales;

    /** 在售房源数 */
    @SerializedName("saleEstateNum")
    private int estateSales;

    /** 从业年限 */
    public String workYear;

    /** 评分 */
    @SerializedName("storeScore")
    private String stars;

    /** 经纪人电话 */
    @SerializedName("contactinfo")
    private String storeMobile;

    /**
     * Mapped from JSON key defaultPicUrl; separate from headerUrl, which the row uses for the
     * avatar.
     */
    @SerializedName("defaultPicUrl")
    private String imgUrl;

    /** 评分说明 */
    public String scoreMeaning;

    private String storeDetailUrl;

    /** 经纪人头像 */
    public String headerUrl;

    /** 城市ID */
    public int cityId;

    /**
     * Sent as plateId in PlateActivity tracking, and passed to the conversation screen.
     */
    public int fromId;
    /**
     * fromInfo and extraMsg are passed unchanged to ConversationActivity.
     */
    public String fromInfo;
    public String extraMsg;
    /**
     * Conversation target id. A value of zero or below hides the chat icon, and zero blocks
     * opening a chat with a "数据错误" toast.
     */
    public int targetId;

    public String storeIntroduce;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * estateSales (JSON saleEstateNum) and estatedSales (JSON storeDealNum) differ by one letter;
     * the row's sale count reads estateSales.
     */
    public int getEstateSales() {
        return estateSales;
    }

    public void setEstateSales(int estateSales) {
        this.estateSales = estateSales;
    }

    public int getEstatedSales() {
        return estatedSales;
    }

    public void setEstatedSales(int estatedSales) {
        this.estatedSales = estatedSales;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getStoreDetailUrl() {
        return storeDetailUrl;
    }

    public void setStoreDetailUrl(String storeDetailUrl) {
        this.storeDetailUrl = storeDetailUrl;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }
}
