/*
 * Holds the header data for a plate: the latest average price, price rate and valuation month, the
 * plate's id and name, and a list of monthly price points. A loader calls handleData once after
 * parsing to reverse the month list before the model is shown.
 */
package com.dalretec.doctor.module.house.plate.head;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.StringUtils;

import java.util.Collections;
import java.util.List;

public class PlateHeadModel extends ObservableModel {

    /**
     * Kept as a String but read through getLatestPriceRate as an int.
     */
    private String latestPriceRate;
    private String latestAvgPrice;
    private String latestValMonth;
    /**
     * If Gson's default field naming is used, these capitalised fields only match JSON keys
     * spelled exactly "Id" and "Name".
     */
    private int Id;
    private String Name;
    private List<MonthsModel> months;

    public String getLatestAvgPrice() {
        return latestAvgPrice;
    }

    public void setLatestAvgPrice(String latestAvgPrice) {
        this.latestAvgPrice = latestAvgPrice;
    }

    public String getLatestValMonth() {
        return latestValMonth;
    }

    public void setLatestValMonth(String latestValMonth) {
        this.latestValMonth = latestValMonth;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Converts the stored string on every call, so callers get an int even though the setter takes
     * text.
     */
    public int getLatestPriceRate() {
        return StringUtils.toInt(latestPriceRate);
    }

    public void setLatestPriceRate(String latestPriceRate) {
        this.latestPriceRate = latestPriceRate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<MonthsModel> getMonths() {
        return months;
    }

    public void setMonths(List<MonthsModel> months) {
        this.months = months;
    }

    /**
     * Reverses the list in place and returns the same instance, so it can be used inside a map
     * step. For example, [Jan, Feb, Mar] becomes [Mar, Feb, Jan]. A null list is left as is, and
     * calling this twice restores the first order.
     */
    public PlateHeadModel handleData() {
        if (months != null) {
            Collections.reverse(months);
        }
        return this;
    }

    /**
     * One month's price point, where the snake_case keys avg_price and price_rate map to camelCase
     * fields.
     */
    public static class MonthsModel extends DRModel {

        private int valyear;
        private int valmonth;
        @SerializedName("avg_price")
        private int avgPrice;
        @SerializedName("price_rate")
        private int priceRate;

        public int getValyear() {
            return valyear;
        }

        public void setValyear(int valyear) {
            this.valyear = valyear;
        }

        public int getValmonth() {
            return valmonth;
        }

        public void setValmonth(int valmonth) {
            this.valmonth = valmonth;
        }

        public int getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(int avgPrice) {
            this.avgPrice = avgPrice;
        }

        public int getPriceRate() {
            return priceRate;
        }

        public void setPriceRate(int priceRate) {
            this.priceRate = priceRate;
        }
    }
}
