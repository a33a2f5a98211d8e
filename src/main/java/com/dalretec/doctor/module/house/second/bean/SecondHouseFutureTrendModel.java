/*
 * Future trend data for a house, fetched by SecondHousePresenter.loadFutureTrend and mapped by
 * Gson from snake-case JSON keys, with both rates kept as whole numbers.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 二手房未来趋势的Model
 */

public class SecondHouseFutureTrendModel extends ObservableModel {
    @SerializedName("quote_rate")
    private int quoteRate;
    @SerializedName("trend_result")
    private String trendResult;
    /**
     * No annotation, so it is filled from the JSON key description.
     */
    private String description;
    @SerializedName("change_rate")
    private int changeRate;

    public int getQuoteRate() {
        return quoteRate;
    }

    public void setQuoteRate(int quoteRate) {
        this.quoteRate = quoteRate;
    }

    public String getTrendResult() {
        return trendResult;
    }

    public void setTrendResult(String trendResult) {
        this.trendResult = trendResult;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(int changeRate) {
        this.changeRate = changeRate;
    }

    /**
     * Only delegates to the parent, so the result is exactly the ObservableModel check.
     */
    @Override
    public boolean dataCanUse() {
        return super.dataCanUse();
    }

}
