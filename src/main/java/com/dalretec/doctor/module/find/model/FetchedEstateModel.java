/*
 * Carries one estate listing's data through getter and setter pairs: identity and type, picture
 * URLs, a nested set of score values, room counts, area, days listed, prices and a count of
 * listing organisations. Every field except the two int identifiers is a boxed or reference type,
 * so an unset or absent value reads as null rather than zero. The nested ScoreTagModel groups
 * three more Double values under one field.
 */
package com.dalretec.doctor.module.find.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class FetchedEstateModel extends DRModel {
    /**
     * This and estateType are held as primitive int while their accessors take and return Integer,
     * so the getter never returns null (it reads 0 when unset), and passing null to the setter
     * throws NullPointerException on unboxing.
     */
    private int estateId;
    private int estateType;
    /**
     * The setter assigns the caller's list directly without copying it, so later changes made
     * through that list show here too.
     */
    private List<String> picUrl;
    private ScoreTagModel scoreTags;
    /**
     * Boxed so that a missing score stays null; callers must check before unboxing.
     */
    private Double score;
    private Integer roomCount;
    private Integer livingRoomCount;
    private Integer bathroomCount;
    private Integer area;
    private Integer listedDay;
    // 总价
    private Double totalPriceMillion;
    // 原总价
    private Double oldTotalPriceMillion;
    private Double unitPriceMillion;
    // 降价总价
    private Double priceDifferentMillion;
    private Integer listedOrgCount;

    public Integer getEstateType() {
        return estateType;
    }

    public void setEstateType(Integer estateType) {
        this.estateType = estateType;
    }

    public Integer getEstateId() {
        return estateId;
    }

    public void setEstateId(Integer estateId) {
        this.estateId = estateId;
    }

    public List<String> getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The accessor pair is named after ScoreTagModel while the field is scoreTags, so anything
     * matching by property name sees scoreTagModel through these methods but scoreTags on the
     * field itself.
     */
    public ScoreTagModel getScoreTagModel() {
        return scoreTags;
    }

    public void setScoreTagModel(ScoreTagModel scoreTags) {
        this.scoreTags = scoreTags;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(Integer roomCount) {
        this.roomCount = roomCount;
    }

    public Integer getLivingRoomCount() {
        return livingRoomCount;
    }

    public void setLivingRoomCount(Integer livingRoomCount) {
        this.livingRoomCount = livingRoomCount;
    }

    public Integer getBathroomCount() {
        return bathroomCount;
    }

    public void setBathroomCount(Integer bathroomCount) {
        this.bathroomCount = bathroomCount;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public Integer getListedDay() {
        return listedDay;
    }

    public void setListedDay(Integer listedDay) {
        this.listedDay = listedDay;
    }

    public Integer getListedOrgCount() {
        return listedOrgCount;
    }

    public void setListedOrgCount(Integer listedOrgCount) {
        this.listedOrgCount = listedOrgCount;
    }

    public Double getTotalPriceMillion() {
        return totalPriceMillion;
    }

    public void setTotalPriceMillion(Double totalPriceMillion) {
        this.totalPriceMillion = totalPriceMillion;
    }

    public Double getOldTotalPriceMillion() {
        return oldTotalPriceMillion;
    }

    public void setOldTotalPriceMillion(Double oldTotalPriceMillion) {
        this.oldTotalPriceMillion = oldTotalPriceMillion;
    }

    public Double getUnitPriceMillion() {
        return unitPriceMillion;
    }

    public void setUnitPriceMillion(Double unitPriceMillion) {
        this.unitPriceMillion = unitPriceMillion;
    }

    public Double getPriceDifferentMillion() {
        return priceDifferentMillion;
    }

    public void setPriceDifferentMillion(Double priceDifferentMillion) {
        this.priceDifferentMillion = priceDifferentMillion;
    }

    /**
     * Groups three Double scores: browse, priceDiff and pubDate. Each is null until set, and no
     * range is enforced.
     */
    public static class ScoreTagModel extends DRModel {
        private Double browse;
        private Double priceDiff;
        private Double pubDate;

        public Double getBrowse() {
            return browse;
        }

        public void setBrowse(Double browse) {
            this.browse = browse;
        }

        public Double getPriceDiff() {
            return priceDiff;
        }

        public void setPriceDiff(Double priceDiff) {
            this.priceDiff = priceDiff;
        }

        public Double getPubDate() {
            return pubDate;
        }

        public void setPubDate(Double pubDate) {
            this.pubDate = pubDate;
        }
    }
}
