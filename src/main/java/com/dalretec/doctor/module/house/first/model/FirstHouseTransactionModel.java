/*
 * Holds the transaction-history section: price trend, monthly market figures, historic total and
 * unit prices, a plate recommendation and recent listings. handleData works in place and returns
 * the same object. It turns the price trend into index-aligned month and price lists, and stamps
 * the city id onto every recent listing. It also fills the plate recommendation with the house,
 * city and plate ids, a name with "板块" appended and a fixed title. MarketInfoModel and MonthModel
 * override dataCanUse, so callers can tell whether any month has usable figures.
 */
package com.dalretec.doctor.module.house.first.model;

import com.dalretec.doctor.module.house.housetype.model.HistoryHouseDealModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRecommendModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 成交历史信息
 * </pre>
 */
public class FirstHouseTransactionModel extends ObservableModel {
    // 价格走势
    private PriceTrendModel priceTrend;

    // 市场信息
    private MarketInfoModel marketInfo;

    // 历史总价
    private HistoryHouseDealModel totalPrice;

    // 历史单价
    private HistoryHouseDealModel unitPrice;

    // 板块推荐
    private SecondHouseRecommendModel plateRecommend;

    // 近期房源
    private List<SecondHouseRealSaleModel> realSales;


    public PriceTrendModel getPriceTrend() {
        return priceTrend;
    }

    public void setPriceTrend(PriceTrendModel priceTrend) {
        this.priceTrend = priceTrend;
    }

    public MarketInfoModel getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfoModel marketInfo) {
        this.marketInfo = marketInfo;
    }

    public HistoryHouseDealModel getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(HistoryHouseDealModel totalPrice) {
        this.totalPrice = totalPrice;
    }

    public HistoryHouseDealModel getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(HistoryHouseDealModel unitPrice) {
        this.unitPrice = unitPrice;
    }

    public SecondHouseRecommendModel getPlateRecommend() {
        return plateRecommend;
    }

    public void setPlateRecommend(SecondHouseRecommendModel plateRecommend) {
        this.plateRecommend = plateRecommend;
    }

    public List<SecondHouseRealSaleModel> getRealSales() {
        return realSales;
    }

    public void setRealSales(List<SecondHouseRealSaleModel> realSales) {
        this.realSales = realSales;
    }

    // 处理参数
    public FirstHouseTransactionModel handleData(int houseId, int cityId, int plateId, String plateName) {
        // Each part is processed only when present; a null price trend, an empty or null realSales
        // list or a null recommendation is skipped without error.
        if (priceTrend != null) {
            priceTrend.handleData();
        }

        if (!ArrayUtils.isEmptyList(realSales)) {
            for (int i = 0; i < realSales.size(); i++) {
                realSales.get(i).setCityId(cityId);
            }
        }

        if (plateRecommend != null) {
            plateRecommend.setHouseId(houseId);
            plateRecommend.setCityId(cityId);
            plateRecommend.setPlateId(plateId);
            // Java string concatenation turns a null plateName into "null板块".
            plateRecommend.setPlateName(plateName + "板块");
            plateRecommend.setTitle("同板块热门");
        }

        return this;
    }

    /**
     * 价格走势-详情
     */
    public static class PriceTrendModel extends ObservableModel {

        /**
         * house and plate each carry a raw month-by-month list; handleData derives their prices
         * lists and the shared months list from it.
         */
        private PriceModel house;
        private PriceModel plate;

        /**
         * Filled by handleData; it keeps its previous value, possibly null, when house has no
         * entries.
         */
        private List<Integer> months;

        public PriceModel getHouse() {
            return house;
        }

        public void setHouse(PriceModel house) {
            this.house = house;
        }

        public PriceModel getPlate() {
            return plate;
        }

        public void setPlate(PriceModel plate) {
            this.plate = plate;
        }

        public List<Integer> getMonths() {
            return months;
        }

        public void setMonths(List<Integer> months) {
            this.months = months;
        }

        public static class PriceModel extends ObservableModel {

            private String name;
            private List<ListModel> list;
            private List<Integer> prices;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListModel> getList() {
                return list;
            }

            public void setList(List<ListModel> list) {
                this.list = list;
            }

            public void setPrices(List<Integer> prices) {
                this.prices = prices;
            }

            public List<Integer> getPrices() {
                return prices;
            }
        }

        public static class ListModel extends ObservableModel {

            private int year;
            private int month;

            private int price;
            private double trend;

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public double getTrend() {
                return trend;
            }

            public void setTrend(double trend) {
                this.trend = trend;
            }

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

        }

        /**
         * Converts house.list into months, house prices and plate prices, where index i of each
         * list describes the same month, ready for drawing side by side. If house or its list is
         * null or empty, the method returns at once. Nothing is set then, so the earlier values
         * remain.
         */
        public void handleData() {
            PriceModel house = getHouse();
            PriceModel plate = getPlate();

            List<Integer> months = new ArrayList<>();
            List<Integer> housePrices = new ArrayList<>();
            List<Integer> platePrices = new ArrayList<>();


            if (house == null || ArrayUtils.isEmptyList(house.getList())) {
                return;
            }

            // Only the first entry's month is read; each later entry gets the previous value plus
            // one. So a list starting at month 11 with four entries yields 11, 12, 13, 14,
            // whatever months the later entries carry. A first month of 0 leaves m at 0, so the
            // next entry's month is read instead.
            int m = 0;
            for (int i = 0; i < house.getList().size(); i++) {

                ListModel listModel = house.getList().get(i);

                if (m == 0) {
                    m = listModel.getMonth();
                } else {
                    m++;
                }
                months.add(m);
                housePrices.add(listModel.getPrice());

                // Without plate data the plate list stays empty, while months and house prices are
                // still filled for every house entry.
                if (plate == null || ArrayUtils.isEmptyList(plate.getList())) {
                    continue;
                }

                // Plate prices follow the length of the house list: a shorter plate list is padded
                // with 0, and extra plate entries are dropped. For example, three house entries
                // and two plate entries give [p0, p1, 0].
                if (i >= plate.getList().size()) {
                    platePrices.add(0);
                } else {
                    ListModel platelistModel = plate.getList().get(i);
                    platePrices.add(platelistModel.getPrice());
                }

            }

            house.setPrices(housePrices);
            // plate may be null here, so its prices are set only when it exists; with an empty
            // plate list it receives an empty list.
            if (plate != null) {
                plate.setPrices(platePrices);
            }
            setMonths(months);
        }
    }


    /**
     * 市场信息
     */
    public static class MarketInfoModel extends ObservableModel {

        private MonthModel precedingMonth;

        private MonthModel lastMonth;

        private MonthModel currentMonth;

        public MonthModel getPrecedingMonth() {
            return precedingMonth;
        }

        public void setPrecedingMonth(MonthModel precedingMonth) {
            this.precedingMonth = precedingMonth;
        }

        public MonthModel getLastMonth() {
            return lastMonth;
        }

        public void setLastMonth(MonthModel lastMonth) {
            this.lastMonth = lastMonth;
        }

        public MonthModel getCurrentMonth() {
            return currentMonth;
        }

        public void setCurrentMonth(MonthModel currentMonth) {
            this.currentMonth = currentMonth;
        }

        /**
         * True when at least one of the three months is present and usable by its own dataCanUse;
         * all three null or unusable gives false.
         */
        @Override
        public boolean dataCanUse() {
            return (precedingMonth != null && precedingMonth.dataCanUse()) ||
                    (lastMonth != null && lastMonth.dataCanUse()) ||
                    (currentMonth != null && currentMonth.dataCanUse());
        }

        public static class MonthModel extends ObservableModel {

            private int price;
            private int count;

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            @Override
            public boolean dataCanUse() {
                // Both figures must be nonzero, e.g. price 20000 with count 0 is not usable.
                return (price != 0 && count != 0);
            }
        }
    }

}
