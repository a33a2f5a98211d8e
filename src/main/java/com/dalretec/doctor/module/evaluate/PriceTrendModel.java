/*
 * Turns a month list and a price series into an EvaluateTrendModel. Three- and six-month change
 * rates are derived from a series of exactly six values. transformToDB rejects empty data up front
 * and turns any exception during conversion into a null result.
 */
package com.dalretec.doctor.module.evaluate;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class PriceTrendModel extends ObservableModel {
    public List<String> calcdate; // 月份字符串
    public List<Integer> datas;

    public EvaluateTrendModel transformToDB() {
        if (datas == null || datas.size() == 0) {
            return null;
        }

        // Any exception thrown while converting, from the rate math or the month parsing, yields
        // null instead of propagating.
        try {
            return unsafelyTransformToDB();
        } catch (Exception ignore) {
        }

        return null;
    }

    private EvaluateTrendModel unsafelyTransformToDB() {
        EvaluateTrendModel trendModel = new EvaluateTrendModel();
        Float priceChangeRate3 = get3MonthRaiseRate();
        if (priceChangeRate3 != null) {
            trendModel.setRising(priceChangeRate3 >= 0);
            trendModel.setPriceChange(Math.abs(priceChangeRate3));
        }
        Float priceChangeRate6 = get6MonthRaiseRate();
        if (priceChangeRate6 != null) {
            // The six-month sign and magnitude go to the falling and down setters, using the same
            // >= 0 test as the three-month values above.
            trendModel.setFalling(priceChangeRate6 >= 0);
            trendModel.setPriceChangeDown(Math.abs(priceChangeRate6));
        }
        trendModel.setDownIds(DRConstants.MathUtil.tranformMonthStringToInt(calcdate));
        // The type is taken from the newest value, the last entry of datas.
        trendModel.setType(datas.get(datas.size() - 1));
        trendModel.setUpIds(datas);
        return trendModel;
    }


    /**
     * Needs exactly six points and compares index 5 against index 3, with null entries read as 0.
     * For example, 11000 against 10000 gives (1.1 - 1) * 100 = 10. A non-positive latest value
     * gives null, and a non-positive base gives 100.
     */
    public Float get3MonthRaiseRate() {
        if (datas.size() != 6) {
            return null;
        }

        float last = datas.get(5) == null ? 0 : datas.get(5);
        if (last <= 0) {
            return null;
        }

        float ordinal = datas.get(3) == null ? 0 : datas.get(3);
        if (ordinal <= 0) {
            return 100F;
        }
        return  ((last / ordinal) - 1) * 100;
    }

    /**
     * Same rule as the three-month rate, but the base is index 0, the oldest of the six values.
     */
    public Float get6MonthRaiseRate() {
        if (datas.size() != 6) {
            return null;
        }

        float last = datas.get(5) == null ? 0 : datas.get(5);
        if (last <= 0) {
            return null;
        }

        float ordinal = datas.get(0) == null ? 0 : datas.get(0);
        if (ordinal <= 0) {
            return 100F;
        }
        return  ((last / ordinal) - 1) * 100;
    }
}
