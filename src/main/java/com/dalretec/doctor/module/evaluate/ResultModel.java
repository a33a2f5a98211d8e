/*
 * Holds an evaluation's result figures and maps them to an EvaluateTrendItemModel. The sign of
 * conclusion and the sign of threeSinpriceTrend each pick one of three labels.
 */
package com.dalretec.doctor.module.evaluate;

import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.MoneyUtil;

public class ResultModel extends ObservableModel {
    private int threeSinprice; // 三个月内小区均价
    private float conclusion; // 0-趋势持平  +涨  -跌
    private int estateId; // 估价id
    private int highPrice; // 估价查询范围内最高价格
    private int lowPrice; // 估价查询范围最低价格
    private int threeSalesCount;// 三个月成交量
    private int saleCountTrend;
    private int threeSinpriceTrend;/*走势*/

    public int getThreeSinprice() {
        return threeSinprice;
    }

    public void setThreeSinprice(int threeSinprice) {
        this.threeSinprice = threeSinprice;
    }

    public float getConclusion() {
        return conclusion;
    }

    public void setConclusion(float conclusion) {
        this.conclusion = conclusion;
    }

    public int getThreeSalesCount() {
        return threeSalesCount;
    }

    public void setThreeSalesCount(int threeSalesCount) {
        this.threeSalesCount = threeSalesCount;
    }

    public int getSaleCountTrend() {
        return saleCountTrend;
    }

    public void setSaleCountTrend(int saleCountTrend) {
        this.saleCountTrend = saleCountTrend;
    }

    public int getThreeSinpriceTrend() {
        return threeSinpriceTrend;
    }

    public void setThreeSinpriceTrend(int threeSinpriceTrend) {
        this.threeSinpriceTrend = threeSinpriceTrend;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public int getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(int lowPrice) {
        this.lowPrice = lowPrice;
    }

    public int getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(int highPrice) {
        this.highPrice = highPrice;
    }

    public EvaluateTrendItemModel transformToDB() {
        EvaluateTrendItemModel model = new EvaluateTrendItemModel();
        model.setTitle(String.valueOf(MoneyUtil.inWanYuan(getHighPrice())));
        // The stored value is truncated to int, so 0.7 becomes 0, while the label test below uses
        // the float and still reads 0.7 as rising.
        model.setValue3((int) conclusion);
        // Exactly 0 gives the flat label, positive the rising one and negative the falling one.
        if (conclusion == 0) {
            model.setTitle("持平");
        } else {
            model.setTitle(conclusion > 0 ? "看涨" : "下跌");
        }
        model.setNumber(threeSalesCount);
        model.setChangeValue(saleCountTrend);
        model.setChangeTrend(threeSinpriceTrend);
        // The subtitle uses the same three-way sign test on the price trend: 0 stable, positive
        // up, negative down.
        if (threeSinpriceTrend == 0) {
            model.setSubtitle("走势稳定");
        } else {
            model.setSubtitle(threeSinpriceTrend > 0 ? "走势上涨" : "走势下跌");
        }
        return model;
    }
}
