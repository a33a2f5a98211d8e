/*
 * Carries the details of one store as plain mutable state, with a getter and setter for each field
 * except verified, which only has a setter; no value is checked or derived, and the strings start
 * null.
 */
package com.dalretec.doctor.module.evaluate.result.model;

public class EvaluateStoreInfo {
    private String name;
    private String phone;
    private String address;
    private String avatarUrl;
    private String storeUrl;
    private String region;
    private String description;
    private String remark;
    /**
     * Primitive, so an unset score reads 0 and cannot be told apart from a real score of 0.
     */
    private int score;
    private boolean verified;
    /**
     * Boxed, unlike score, so an unset rank stays null; callers that unbox it to an int must check
     * for null first.
     */
    private Integer rank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The flag can be changed here, but nothing in this class reads it back.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
