/*
 * Holds the chart data for second-hand housing price trends: a listing (quote) series, a deal
 * (bargain) series, an optional forecast month, and the shared x-axis labels in date. Call
 * handleData after these are filled and before the note and trend getters. It derives quotePrice,
 * quoteMonth, quoteTrend and their bargain counterparts from the last non-zero point of each
 * series. getTempDate turns the labels into rising month numbers, and getForecastFlagList marks
 * which x positions are forecast. Both handleData and getTempDate parse labels through
 * getIntMonth, which falls back to 0 on bad input.
 */
package com.dalretec.doctor.module.house.second.bean;

import android.text.TextUtils;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.ArrayList;
import java.util.List;

public class SecondHousePriceTrendModel extends ObservableModel {

    //挂牌均价
    private QuoteModel quote;
    //成交均价
    private BargainModel bargain;
    //预测均价
    private GuessDealAvgPriceModel guessDealAvgPrice;
    //成交、预测 x轴标签
    private List<String> date;

    //挂牌均价
    private int quotePrice;
    //挂牌均价-月份（如11月）
    private int quoteMonth;
    //挂牌均价环比
    private Integer quoteTrend;
    //成交均价
    private int bargainPrice;
    //成交均价-月份（如11月）
    private int bargainMonth;
    //成交均价环比
    private Integer bargainTrend;
    //最后一个月是不是预测
    private boolean isBargainMonthForecast;

    //临时处理数据，将date的数据单位转换为月数
    private List<Integer> tempDate;
    public int validYear,validMonth;

    public QuoteModel getQuote() {
        return quote;
    }

    public void setQuote(QuoteModel quote) {
        this.quote = quote;
    }

    public BargainModel getBargain() {
        return bargain;
    }

    public void setBargain(BargainModel bargain) {
        this.bargain = bargain;
    }

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public int getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(int quotePrice) {
        this.quotePrice = quotePrice;
    }

    public Integer getQuoteTrend() {
        return quoteTrend;
    }

    /**
     * Returns only the magnitude, so +10 and -10 both show as "10", and the direction must come
     * from getQuoteTrend. null shows as "--"; it stays null for a one-point series and is set to
     * null when the previous price is 0.
     */
    public String getQuoteTrendStr() {
        return quoteTrend == null ? "--" : String.valueOf(Math.abs(quoteTrend));
    }

    public void setQuoteTrend(int quoteTrend) {
        this.quoteTrend = quoteTrend;
    }

    public int getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(int bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public Integer getBargainTrend() {
        return bargainTrend;
    }

    public String getBargainTrendStr() {
        return bargainTrend == null ? "--" : String.valueOf(Math.abs(bargainTrend));
    }

    public void setBargainTrend(int bargainTrend) {
        this.bargainTrend = bargainTrend;
    }

    public GuessDealAvgPriceModel getGuessDealAvgPrice() {
        return guessDealAvgPrice;
    }

    public void setGuessDealAvgPrice(GuessDealAvgPriceModel guessDealAvgPrice) {
        this.guessDealAvgPrice = guessDealAvgPrice;
    }

    /**
     * Built once and cached, so later changes to date are not reflected. date must be non-null
     * here. Every month after the first 12 gets 12 added, so the sequence keeps rising across a
     * year end: months 10, 11, 12, 1, 2 become 10, 11, 12, 13, 14.
     */
    public List<Integer> getTempDate() {
        if (tempDate == null){
            tempDate = new ArrayList<>();
            List<String> tempList = getDate();
            for (String s : tempList){
                tempDate.add(getIntMonth(s));
            }

            //数据跨年时，12月之后的月份加12，避免月份重复
            if (tempDate.contains(12)){
                int temp12index = tempDate.indexOf(12);
                for (int i=(temp12index+1);i<tempDate.size();i++){
                    Integer temp = tempDate.get(i);
                    tempDate.set(i,temp+12);
                }

            }
        }
        return tempDate;
    }
    /**
     * Takes the text between the first "-" and the first "月", so a label ending in "-11月" yields
     * 11. A null label, a missing "月" or non-numeric text throws, the exception is caught, and 0
     * is returned; the note getters show 0 as "上".
     */
    private int getIntMonth(String originalDateStr){
        int month = 0;
        try {
            int yearIndex =originalDateStr.indexOf("-");
            int monthIndex = originalDateStr.indexOf("月");
            String monthStr = originalDateStr.substring((yearIndex+1), monthIndex);
            month = Integer.parseInt(monthStr);
        }catch (Exception e){
            e.printStackTrace();

        }
        return month;
    }

    public void setTempDate(List<Integer> tempDate) {
        this.tempDate = tempDate;
    }

    /**
     * quoteMonth is 0 until handleData parses a month, which gives "上月挂牌均价"; 11 gives "11月挂牌均价".
     */
    public String getQuoteNote(){
        String noteMonth = quoteMonth == 0 ? "上" : String.valueOf(quoteMonth);
        String note = noteMonth + "月挂牌均价";
        return note;
    }

    /**
     * Inserts "预测" when handleData found that the latest deal month is the forecast month, for
     * example "11月预测成交均价".
     */
    public String getBargainNote(){
        String noteMonth = bargainMonth == 0 ? "上" : String.valueOf(bargainMonth);
        noteMonth += "月";
        String note = noteMonth + (isBargainMonthForecast ? "预测" : "") +  "成交均价";
        return note;
    }

    /**
     * Handles each series on its own, and only when it has at least one element; returns this for
     * chaining. Null entries are replaced by 0 inside the model's own list. date needs an entry at
     * every index the series reaches.
     */
    public SecondHousePriceTrendModel handleData(){
        //数据有效
        if (quote != null && quote.list != null && quote.list.size() > 0){
            //非零最后一个数据
            int nzLastIndex = 0;
            // Index of the non-zero point before nzLastIndex. With a single non-zero point, the
            // previous price resolves to 0, so the trend becomes null.
            int nzLastIndex1 = 0;
            List<Integer> list = quote.list;
            for (int i=0;i<list.size();i++){
                //避免空指针异常
                if (list.get(i) == null)
                    list.set(i, 0);
                // For [0, 5000, 0, 5500] the scan ends with nzLastIndex 3 and nzLastIndex1 1.
                if (list.get(i) != 0) {
                    nzLastIndex1 = nzLastIndex;
                    nzLastIndex = i;
                }
            }
            //最新挂牌均价
            quotePrice = list.get(nzLastIndex);
            // Uses the month of the latest non-zero price, not the month of the last label.
            quoteMonth = getIntMonth(date.get(nzLastIndex));
            if (list.size() > 1) {
                //上个挂牌均价
                Integer lastQuote = 0;
                if(nzLastIndex>0)//否则保留0
                   lastQuote=list.get(nzLastIndex1);
                //挂牌均价环比(被除数为0时默认环比也为0)
                if (quotePrice == 0){
                    // An all-zero series reaches here with quotePrice read from index 0, so its
                    // trend is 0 rather than "--".
                    quoteTrend = 0;
                }else if (lastQuote > 0){
                    // Percentage change rounded to the nearest integer: 5500 after 5000 gives 500
                    // / 5000 * 100 = 10, and 4750 after 5000 gives -5.
                    quoteTrend = Math.round(((float)(quotePrice - lastQuote)) * 1.0f / lastQuote*100.0f);
                }else {
                    //上个挂牌均价为0时，显示--
                    quoteTrend = null;
                }
            }
        }
        //数据有效
        if (bargain != null && bargain.list != null && bargain.list.size() > 0){
            //非0最后一个数据
            int nzLastIndex = 0;
            int nzLastIndex1 = 0;
            List<Integer> list = bargain.list;
            for (int i=0;i<list.size();i++){
                //避免空指针异常
                if (list.get(i) == null)
                    list.set(i, 0);
                if (list.get(i) != 0) {
                    nzLastIndex1 = nzLastIndex;
                    nzLastIndex = i;
                }
            }
            //最新成交均价
            bargainPrice = list.get(nzLastIndex);
            String monthStr = date.get(nzLastIndex);
            bargainMonth = getIntMonth(monthStr);
            //判断成交最后一个月是不是预测
            if (guessDealAvgPrice != null && guessDealAvgPrice.dataCanUse()) {
                // The two are compared as whole strings, so the label and valYearMon must use the
                // same format.
                isBargainMonthForecast = TextUtils.equals(monthStr, guessDealAvgPrice.getValYearMon());
            }
            if (list.size() > 1) {
                //上个成交均价
                Integer lastBargain = 0;
                if(nzLastIndex>0)//否则保留0
                    lastBargain = list.get(nzLastIndex1);
                //成交均价环比(被除数为0时默认环比也为0)
                if (bargainPrice == 0){
                    bargainTrend = 0;
                }else if (lastBargain > 0){
                    bargainTrend = Math.round(((float)(bargainPrice - lastBargain)) * 1.0f / lastBargain*100.0f);
                }else {
                    //上个成交均价为0时，显示--
                    bargainTrend = null;
                }
            }
        }
        return this;
    }

    /**预测年月返回是否有数据*/
    private class GuessDealAvgPriceModel extends ObservableModel{

        private String valYearMon;
        private Integer dealAvgPrice;

        public String getValYearMon() {
            return valYearMon;
        }

        public void setValYearMon(String valYearMon) {
            this.valYearMon = valYearMon;
        }

        public Integer getDealAvgPrice() {
            return dealAvgPrice;
        }

        public void setDealAvgPrice(Integer dealAvgPrice) {
            this.dealAvgPrice = dealAvgPrice;
        }

        /**
         * A forecast counts only with a positive price; a null or 0 price turns off the forecast
         * note, the flags and getForecastMonth.
         */
        @Override
        public boolean dataCanUse() {
            return dealAvgPrice != null && dealAvgPrice > 0;
        }
    }

    /**挂牌均价*/
    public static class QuoteModel extends ObservableModel{

        private String name;
        private List<Integer> list;
        private List<Integer> transformList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Integer> getList() {
            return list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }

        @Override
        public boolean dataCanUse() {
            return list != null && list.size() > 0;
        }
    }

    /**成交均价*/
    public static class BargainModel extends ObservableModel{

        private String name;
        private List<Integer> list;
        private List<Integer> tempList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Integer> getList() {
            return list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }

        @Override
        public boolean dataCanUse() {
            return list != null && list.size() > 0;
        }
    }

    /**
     * Returns null when there is no usable forecast. Otherwise it returns one inner list holding a
     * 0 or 1 for each date label, with 1 from the first label equal to valYearMon onward. Five
     * labels matching at index 3 give [0, 0, 0, 1, 1]; no match gives all zeros.
     */
    public List<List<Integer>> getForecastFlagList() {
        if (guessDealAvgPrice == null || !guessDealAvgPrice.dataCanUse())
            return null;

        List<List<Integer>> list = new ArrayList<>();
        int[] params = new int[date.size()];
        int forecastIndex = -1;
        for (int i = 0; i < date.size(); i++) {
            if (TextUtils.equals(date.get(i), guessDealAvgPrice.getValYearMon())) {
                forecastIndex = i;
                break;
            }
        }
        if (forecastIndex > -1) {
            for (int i = 0; i < params.length; i++) {
                if (i >= forecastIndex) {
                    params[i] = 1;
                }
            }
        }
        list.add(toIntList(params));
        return list;
    }

    private List<Integer> toIntList(int[] paramInt) {
        List<Integer> res = new ArrayList<>();
        if ((paramInt == null) || (paramInt.length == 0)) {
            return res;
        }
        for (int i = 0; i < paramInt.length; i++) {
            res.add(paramInt[i]);
        }
        return res;
    }

    /**
     * Returns "" when there is no usable forecast, so callers can test the result with isEmpty.
     */
    public String getForecastMonth() {
        if (guessDealAvgPrice != null && guessDealAvgPrice.dataCanUse()) {
            return guessDealAvgPrice.getValYearMon();
        }
        return "";
    }
}
