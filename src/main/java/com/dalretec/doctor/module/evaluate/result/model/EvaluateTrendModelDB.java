/*
 * Converts a BargainTrend into chart data and three styled texts: the current month's average
 * price and the three- and six-month change rates. modelTransForm reads each part of the trend
 * once and writes it into a fresh model through the setters. Missing parts are left null, or false
 * for the direction flags. isThreeMonthUp and isSixMonthUp pair with the rate texts so a view can
 * pick an up or down style. The three texts are also public fields, so they can be read or written
 * without the accessors.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.module.evaluate.DRConstants;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.List;

/**
 * 描述：增长趋势
 */
public class EvaluateTrendModelDB {
    public Spanned currentPriceText;
    public Spanned threeMonthText;
    public Spanned sixMonthText;
    private boolean threeMonthUp;
    private boolean sixMonthUp;
    private List<Integer> trendData;
    private List<Integer> calcDates;


    /**
     * trend itself must be non-null because its fields are read directly. When increaseTrend is
     * null, none of the three texts is set, so all stay null and both flags stay false. A null
     * rate inside increaseTrend behaves differently: it gives "--" and true.
     */
    public static EvaluateTrendModelDB modelTransForm(EvaluateBargainInfoModel.BargainTrend trend) {
        EvaluateTrendModelDB model = new EvaluateTrendModelDB();

        // calcdate strings are converted by DRConstants.MathUtil.tranformMonthStringToInt. A list
        // that ArrayUtils.isEmptyList calls empty leaves calcDates null rather than an empty list.
        if (!ArrayUtils.isEmptyList(trend.calcdate)) {
            List<Integer> dates = DRConstants.MathUtil.tranformMonthStringToInt(trend.calcdate);
            model.setCalcDates(dates);
        }

        if (!ArrayUtils.isEmptyList(trend.datas)) {
            // The datas list is stored by reference, not copied.
            model.setTrendData(trend.datas);
        }

        if (trend.increaseTrend != null) {
            EvaluateBargainInfoModel.IncreaseTrend increaseTrend = trend.increaseTrend;
            //当月均价
            if (increaseTrend.currentMontAvgPrice == null) {
                SpannableStringBuilder priceSpan = new SpannableStringBuilder("--");
                model.setCurrentPriceText(priceSpan);
            } else {
                String priceStr = increaseTrend.currentMontAvgPrice + "元/㎡";
                SpannableStringBuilder priceSpan = new SpannableStringBuilder(priceStr);
                // The suffix 元/㎡ is three characters, so length - 3 is the split point. For
                // example, 8500 gives "8500元/㎡", with bold on "8500" and 14sp on the unit.
                // Changing the suffix means changing both offsets.
                priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, priceStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), priceStr.length() - 3, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                model.setCurrentPriceText(priceSpan);
            }

            //近三个月增长
            if (increaseTrend.threeMonthIncreaseRate == null) {
                SpannableStringBuilder threeSpan = new SpannableStringBuilder("--");
                model.setThreeMonthText(threeSpan);
                model.setThreeMonthUp(true);
            } else {
                // The sign is chosen by rate > 0 and then the absolute value is appended, so the
                // text never holds two minus signs. A rate of exactly 0 takes "-" and sets
                // threeMonthUp to false.
                StringBuilder priceStr = new StringBuilder(increaseTrend.threeMonthIncreaseRate > 0 ? "+" : "-");
                priceStr.append(Math.abs(increaseTrend.threeMonthIncreaseRate)).append("%");
                SpannableStringBuilder threeSpan = new SpannableStringBuilder(priceStr);
                // Bold runs from index 1 to just before the final %, which covers the digits only.
                // The two 14sp spans cover the sign at index 0 and the % at the end.
                threeSpan.setSpan(new StyleSpan(Typeface.BOLD), 1, priceStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                threeSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                threeSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), priceStr.length() - 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                model.setThreeMonthText(threeSpan);
                model.setThreeMonthUp(increaseTrend.threeMonthIncreaseRate > 0);
            }

            //近六个月增长
            if (increaseTrend.sixMonthIncreaseRate == null) {
                SpannableStringBuilder sixSpan = new SpannableStringBuilder("--");
                model.setSixMonthText(sixSpan);
                // A missing six-month rate shows "--" but still marks the direction as up, the
                // same as the three-month case.
                model.setSixMonthUp(true);
            } else {
                StringBuilder priceStr = new StringBuilder(increaseTrend.sixMonthIncreaseRate > 0 ? "+" : "-");
                priceStr.append(Math.abs(increaseTrend.sixMonthIncreaseRate)).append("%");
                SpannableStringBuilder sixSpan = new SpannableStringBuilder(priceStr);
                sixSpan.setSpan(new StyleSpan(Typeface.BOLD), 1, priceStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sixSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sixSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), priceStr.length() - 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                model.setSixMonthText(sixSpan);
                model.setSixMonthUp(increaseTrend.sixMonthIncreaseRate > 0);

            }
        }


        return model;
    }

    public Spanned getCurrentPriceText() {
        return currentPriceText;
    }

    public void setCurrentPriceText(Spanned currentPriceText) {
        this.currentPriceText = currentPriceText;
    }

    public Spanned getThreeMonthText() {
        return threeMonthText;
    }

    public void setThreeMonthText(Spanned threeMonthText) {
        this.threeMonthText = threeMonthText;
    }

    public Spanned getSixMonthText() {
        return sixMonthText;
    }

    public void setSixMonthText(Spanned sixMonthText) {
        this.sixMonthText = sixMonthText;
    }

    public boolean isThreeMonthUp() {
        return threeMonthUp;
    }

    public void setThreeMonthUp(boolean threeMonthUp) {
        this.threeMonthUp = threeMonthUp;
    }

    public boolean isSixMonthUp() {
        return sixMonthUp;
    }

    public void setSixMonthUp(boolean sixMonthUp) {
        this.sixMonthUp = sixMonthUp;
    }

    public List<Integer> getTrendData() {
        return trendData;
    }

    public void setTrendData(List<Integer> trendData) {
        this.trendData = trendData;
    }

    public List<Integer> getCalcDates() {
        return calcDates;
    }

    public void setCalcDates(List<Integer> calcDates) {
        this.calcDates = calcDates;
    }
}
