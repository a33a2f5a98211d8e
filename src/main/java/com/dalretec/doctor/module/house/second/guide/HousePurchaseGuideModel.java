/*
 * Holds the parsed response of the purchase guide request: one data object with four sections,
 * each a plain bean of private fields behind getters and setters. The fragment checks districtInfo
 * and plateInfo for null to decide whether those sections are numbered and bound, while the
 * quotation and deal sections are passed on without that check. AnalysisResultBean, nested inside
 * DistrictInfoBean, is a shared text block reused by the plate, quotation and deal sections.
 * Numbers are stored as boxed Integer and Double, so any of them can be null and must be checked
 * before unboxing.
 */
package com.dalretec.doctor.module.house.second.guide;

import com.dalretec.doctor.module.main.CountDataModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * Top-level response object. Its one field, data, is null until something assigns it.
 */
public class HousePurchaseGuideModel extends DRModel {

    /**
     * Public and read directly by the fragment as presenter.guideData.data, unlike the sections
     * inside it, which sit behind accessors.
     */
    public DataBin data;



    /**
     * Groups the four sections of the guide, and any of them may be null. The fragment treats a
     * null district or plate section as one to skip, and numbers the sections that remain.
     */
    public static class DataBin extends DRModel {

        private DistrictInfoBean districtInfo;
        private PlateInfoBean plateInfo;
        private HouseQuotationBean houseQuotation;
        private DealAdviseBean dealAdvise;

        /**
         * Returns null when no district section was set. In that case bindData leaves
         * districtLayout alone and numbering starts with the plate section, so a present plate
         * gets 1 and the quotation gets 2.
         */
        public DistrictInfoBean getDistrictInfo() {
            return districtInfo;
        }

        public void setDistrictInfo(DistrictInfoBean districtInfo) {
            this.districtInfo = districtInfo;
        }

        /**
         * Returns null when no plate section was set. In that case bindData skips plateLayout and
         * gives the quotation the number that plate would have taken.
         */
        public PlateInfoBean getPlateInfo() {
            return plateInfo;
        }

        public void setPlateInfo(PlateInfoBean plateInfo) {
            this.plateInfo = plateInfo;
        }

        /**
         * The fragment does not check this section for null before passing the whole model to the
         * quotation layout.
         */
        public HouseQuotationBean getHouseQuotation() {
            return houseQuotation;
        }

        public void setHouseQuotation(HouseQuotationBean houseQuotation) {
            this.houseQuotation = houseQuotation;
        }

        /**
         * The fragment does not check this section for null before passing the whole model to the
         * deal layout.
         */
        public DealAdviseBean getDealAdvise() {
            return dealAdvise;
        }

        public void setDealAdvise(DealAdviseBean dealAdvise) {
            this.dealAdvise = dealAdvise;
        }

        /**
         * Deal advice section, made of three measured parts plus a text result. Its analysisResult
         * reuses DistrictInfoBean.AnalysisResultBean, so the same three text fields apply.
         */
        public static class DealAdviseBean extends DRModel{

            private SaturationBean saturation;
            private ActivityBean activity;
            private LandlordDiscountFactorBean landlordDiscountFactor;
            /**
             * Text result for the deal advice section, of the shared AnalysisResultBean type.
             */
            private DistrictInfoBean.AnalysisResultBean analysisResult;

            public SaturationBean getSaturation() {
                return saturation;
            }

            public void setSaturation(SaturationBean saturation) {
                this.saturation = saturation;
            }

            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public LandlordDiscountFactorBean getLandlordDiscountFactor() {
                return landlordDiscountFactor;
            }

            public void setLandlordDiscountFactor(LandlordDiscountFactorBean landlordDiscountFactor) {
                this.landlordDiscountFactor = landlordDiscountFactor;
            }

            public DistrictInfoBean.AnalysisResultBean getAnalysisResult() {
                return analysisResult;
            }

            public void setAnalysisResult(DistrictInfoBean.AnalysisResultBean analysisResult) {
                this.analysisResult = analysisResult;
            }

            /**
             * Pairs a listed date and a bargain date with a description, a Double factor and two
             * Integer prices. The dates are kept as raw strings and are not parsed or checked
             * here.
             */
            public static class LandlordDiscountFactorBean extends DRModel {

                private String listedDate;
                private String bargainDate;
                private String desc;
                /**
                 * Boxed, so an absent factor reads as null, and unboxing it into a double without
                 * a check throws NullPointerException.
                 */
                private Double factor;
                private Integer currentBargainPrice;
                private Integer prevListedPrice;

                public String getListedDate() {
                    return listedDate;
                }

                public void setListedDate(String listedDate) {
                    this.listedDate = listedDate;
                }

                public String getBargainDate() {
                    return bargainDate;
                }

                public void setBargainDate(String bargainDate) {
                    this.bargainDate = bargainDate;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public Double getFactor() {
                    return factor;
                }

                public void setFactor(Double factor) {
                    this.factor = factor;
                }

                public Integer getCurrentBargainPrice() {
                    return currentBargainPrice;
                }

                public void setCurrentBargainPrice(Integer currentBargainPrice) {
                    this.currentBargainPrice = currentBargainPrice;
                }

                public Integer getPrevListedPrice() {
                    return prevListedPrice;
                }

                public void setPrevListedPrice(Integer prevListedPrice) {
                    this.prevListedPrice = prevListedPrice;
                }
            }

            /**
             * Carries listed and bargain dates, a description, a current listed count, a previous
             * bargain count and a month value. Here month is a Double, while the month fields of
             * the chart beans are Integer, so the two cannot be compared without conversion.
             */
            public static class SaturationBean extends DRModel{

                private String listedDate;
                private String bargainDate;
                private String desc;
                private Integer currentListedCount;
                private Integer prevBargainCount;
                /**
                 * A Double, so it can hold a fractional value. Like the other boxed fields it is
                 * null when not supplied.
                 */
                private Double month;

                public String getListedDate() {
                    return listedDate;
                }

                public void setListedDate(String listedDate) {
                    this.listedDate = listedDate;
                }

                public String getBargainDate() {
                    return bargainDate;
                }

                public void setBargainDate(String bargainDate) {
                    this.bargainDate = bargainDate;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public Integer getCurrentListedCount() {
                    return currentListedCount;
                }

                public void setCurrentListedCount(Integer currentListedCount) {
                    this.currentListedCount = currentListedCount;
                }

                public Integer getPrevBargainCount() {
                    return prevBargainCount;
                }

                public void setPrevBargainCount(Integer prevBargainCount) {
                    this.prevBargainCount = prevBargainCount;
                }

                public Double getMonth() {
                    return month;
                }

                public void setMonth(Double month) {
                    this.month = month;
                }
            }

            /**
             * Holds currentBargainCount, prevListedCount and rate, all Integer. rate holds whole
             * numbers only, and no range is enforced here.
             */
            public static class ActivityBean extends DRModel{

                private Integer currentBargainCount;
                private Integer prevListedCount;
                private Integer rate;

                public Integer getCurrentBargainCount() {
                    return currentBargainCount;
                }

                public void setCurrentBargainCount(Integer currentBargainCount) {
                    this.currentBargainCount = currentBargainCount;
                }

                public Integer getPrevListedCount() {
                    return prevListedCount;
                }

                public void setPrevListedCount(Integer prevListedCount) {
                    this.prevListedCount = prevListedCount;
                }

                public Integer getRate() {
                    return rate;
                }

                public void setRate(Integer rate) {
                    this.rate = rate;
                }
            }
        }

        /**
         * Quotation section holding a list of price points, a list of count points, max, min and
         * middle statistics, and separate text results for price and for count.
         */
        public static class HouseQuotationBean extends DRModel{

            /**
             * Each entry is one year-and-month point. The list may be null or empty, and nothing
             * here sorts it, so its order is the order in which it was filled.
             */
            private List<PriceDataBean> priceData;
            private PriceDataStatisticsModel priceDataStatistics;
            /**
             * The element type is CountDataModel from the main module; CountDataBean below is a
             * distinct class, so changing it does not affect this list.
             */
            private List<CountDataModel> countData;
            /**
             * Price and count each get their own text result, both of the shared
             * AnalysisResultBean type.
             */
            private DistrictInfoBean.AnalysisResultBean priceAnalysisResult;
            private DistrictInfoBean.AnalysisResultBean countAnalysisResult;

            public List<PriceDataBean> getPriceData() {
                return priceData;
            }

            public void setPriceData(List<PriceDataBean> priceData) {
                this.priceData = priceData;
            }

            public List<CountDataModel> getCountData() {
                return countData;
            }

            public void setCountData(List<CountDataModel> countData) {
                this.countData = countData;
            }

            /**
             * The accessors are named for statisticsModel while the field is priceDataStatistics;
             * callers read and write it only through these two methods.
             */
            public PriceDataStatisticsModel getStatisticsModel() {
                return priceDataStatistics;
            }

            public void setStatisticsModel(PriceDataStatisticsModel priceDataStatistics) {
                this.priceDataStatistics = priceDataStatistics;
            }

            public DistrictInfoBean.AnalysisResultBean getPriceAnalysisResult() {
                return priceAnalysisResult;
            }

            public void setPriceAnalysisResult(DistrictInfoBean.AnalysisResultBean priceAnalysisResult) {
                this.priceAnalysisResult = priceAnalysisResult;
            }

            public DistrictInfoBean.AnalysisResultBean getCountAnalysisResult() {
                return countAnalysisResult;
            }

            public void setCountAnalysisResult(DistrictInfoBean.AnalysisResultBean countAnalysisResult) {
                this.countAnalysisResult = countAnalysisResult;
            }

            /**
             * A count point for one year and month. It holds bargain and listed counts, their
             * rates and their ranks within the plate and the district, plus district and plate
             * names as plain strings.
             */
            public static class CountDataBean extends DRModel {

                private Integer year;
                private Integer month;
                /**
                 * A primitive boolean, so it defaults to false and can never be null, unlike
                 * predicted in PriceDataBean.
                 */
                private boolean predicted;
                private String districtName;
                private String plateName;
                private Integer bargainCount;
                private Double bargainCountRate;
                private Integer bargainCountPlateRank;
                /**
                 * Ranks are boxed Integers with no range enforced here, and null means no rank was
                 * supplied.
                 */
                private Integer bargainCountDistrictRank;
                private Integer listedCount;
                private Double listedCountRate;
                private Integer listedCountPlateRank;
                private Integer listedCountDistrictRank;

                public Integer getYear() {
                    return year;
                }

                public void setYear(Integer year) {
                    this.year = year;
                }

                public Integer getMonth() {
                    return month;
                }

                public void setMonth(Integer month) {
                    this.month = month;
                }

                public boolean isPredicted() {
                    return predicted;
                }

                public void setPredicted(boolean predicted) {
                    this.predicted = predicted;
                }

                public Integer getBargainCount() {
                    return bargainCount;
                }

                public void setBargainCount(Integer bargainCount) {
                    this.bargainCount = bargainCount;
                }

                public Double getBargainCountRate() {
                    return bargainCountRate;
                }

                public void setBargainCountRate(Double bargainCountRate) {
                    this.bargainCountRate = bargainCountRate;
                }

                public Integer getBargainCountPlateRank() {
                    return bargainCountPlateRank;
                }

                public void setBargainCountPlateRank(Integer bargainCountPlateRank) {
                    this.bargainCountPlateRank = bargainCountPlateRank;
                }

                public Integer getBargainCountDistrictRank() {
                    return bargainCountDistrictRank;
                }

                public void setBargainCountDistrictRank(Integer bargainCountDistrictRank) {
                    this.bargainCountDistrictRank = bargainCountDistrictRank;
                }

                public Integer getListedCount() {
                    return listedCount;
                }

                public void setListedCount(Integer listedCount) {
                    this.listedCount = listedCount;
                }

                public Double getListedCountRate() {
                    return listedCountRate;
                }

                public void setListedCountRate(Double listedCountRate) {
                    this.listedCountRate = listedCountRate;
                }

                public Integer getListedCountPlateRank() {
                    return listedCountPlateRank;
                }

                public void setListedCountPlateRank(Integer listedCountPlateRank) {
                    this.listedCountPlateRank = listedCountPlateRank;
                }

                public Integer getListedCountDistrictRank() {
                    return listedCountDistrictRank;
                }

                public void setListedCountDistrictRank(Integer listedCountDistrictRank) {
                    this.listedCountDistrictRank = listedCountDistrictRank;
                }

                public String getDistrictName() {
                    return districtName;
                }

                public void setDistrictName(String districtName) {
                    this.districtName = districtName;
                }

                public String getPlateName() {
                    return plateName;
                }

                public void setPlateName(String plateName) {
                    this.plateName = plateName;
                }
            }

            /**
             * Holds maxValue, minValue and middleValue as Integers. Nothing here keeps them
             * ordered, so minValue ≤ middleValue ≤ maxValue holds only if whoever fills the bean
             * supplies them that way.
             */
            public static class PriceDataStatisticsModel extends DRModel{
                private Integer maxValue;
                private Integer minValue;
                private Integer middleValue;

                public Integer getMaxValue() {
                    return maxValue;
                }

                public void setMaxValue(Integer maxValue) {
                    this.maxValue = maxValue;
                }

                public Integer getMinValue() {
                    return minValue;
                }

                public void setMinValue(Integer minValue) {
                    this.minValue = minValue;
                }

                public Integer getMiddleValue() {
                    return middleValue;
                }

                public void setMiddleValue(Integer middleValue) {
                    this.middleValue = middleValue;
                }
            }

            /**
             * A price point for one year and month, with a bargain average price and a listed
             * average price, both Integer and both possibly null.
             */
            public static class PriceDataBean extends DRModel {

                private Integer year;
                private Integer month;
                /**
                 * Boxed Boolean that is null until set, and isPredicted returns it as is. A test
                 * such as if (point.isPredicted()) therefore throws NullPointerException on a
                 * point whose flag was never set.
                 */
                private Boolean predicted;
                private Integer bargainAvgPrice;
                private Integer listedAvgPrice;

                public Integer getYear() {
                    return year;
                }

                public void setYear(Integer year) {
                    this.year = year;
                }

                public Integer getMonth() {
                    return month;
                }

                public void setMonth(Integer month) {
                    this.month = month;
                }

                public Boolean isPredicted() {
                    return predicted;
                }

                /**
                 * Takes a primitive, so after any call the field holds true or false; only a bean
                 * whose setter was never called returns null.
                 */
                public void setPredicted(boolean predicted) {
                    this.predicted = predicted;
                }

                public Integer getBargainAvgPrice() {
                    return bargainAvgPrice;
                }

                public void setBargainAvgPrice(Integer bargainAvgPrice) {
                    this.bargainAvgPrice = bargainAvgPrice;
                }

                public Integer getListedAvgPrice() {
                    return listedAvgPrice;
                }

                public void setListedAvgPrice(Integer listedAvgPrice) {
                    this.listedAvgPrice = listedAvgPrice;
                }
            }


        }

        /**
         * Plate section with the same fields as DistrictInfoBean, but kept as a separate class, so
         * a change to one is not mirrored in the other. When it is null, the fragment neither
         * binds nor numbers it.
         */
        public static class PlateInfoBean extends DRModel{

            /**
             * Kept as a raw string and not parsed here.
             */
            private String statisticsDate;
            private Integer avgPrice;
            private Integer avgPriceRank;
            private Integer bargainCount;
            /**
             * Stored independently of the numeric bargainCount, and nothing here keeps the two in
             * agreement.
             */
            private String bargainCountText;
            private Integer bargainCountRank;
            private Integer totalPricePerSet;
            private Integer totalPricePerSetRank;
            private DistrictInfoBean.AnalysisResultBean analysisResult;

            public String getStatisticsDate() {
                return statisticsDate;
            }

            public void setStatisticsDate(String statisticsDate) {
                this.statisticsDate = statisticsDate;
            }

            public Integer getAvgPrice() {
                return avgPrice;
            }

            public void setAvgPrice(Integer avgPrice) {
                this.avgPrice = avgPrice;
            }

            public Integer getAvgPriceRank() {
                return avgPriceRank;
            }

            public void setAvgPriceRank(Integer avgPriceRank) {
                this.avgPriceRank = avgPriceRank;
            }

            public Integer getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(Integer bargainCount) {
                this.bargainCount = bargainCount;
            }

            public String getBargainCountText() {
                return bargainCountText;
            }

            public void setBargainCountText(String bargainCountText) {
                this.bargainCountText = bargainCountText;
            }

            public Integer getBargainCountRank() {
                return bargainCountRank;
            }

            public void setBargainCountRank(Integer bargainCountRank) {
                this.bargainCountRank = bargainCountRank;
            }

            public Integer getTotalPricePerSet() {
                return totalPricePerSet;
            }

            public void setTotalPricePerSet(Integer totalPricePerSet) {
                this.totalPricePerSet = totalPricePerSet;
            }

            public Integer getTotalPricePerSetRank() {
                return totalPricePerSetRank;
            }

            public void setTotalPricePerSetRank(Integer totalPricePerSetRank) {
                this.totalPricePerSetRank = totalPricePerSetRank;
            }

            public DistrictInfoBean.AnalysisResultBean getAnalysisResult() {
                return analysisResult;
            }

            public void setAnalysisResult(DistrictInfoBean.AnalysisResultBean analysisResult) {
                this.analysisResult = analysisResult;
            }
        }

        /**
         * District section with average price, bargain count and total price per set, each with a
         * rank, plus the analysis text block. Its nested AnalysisResultBean is referenced by the
         * other sections too, so moving or renaming it affects all of them.
         */
        public static class DistrictInfoBean extends DRModel {

            private String statisticsDate;
            private Integer avgPrice;
            /**
             * Ranks are Integers with no range enforced here, and null means no rank was supplied.
             */
            private Integer avgPriceRank;
            private Integer bargainCount;
            /**
             * A string stored alongside bargainCount. Nothing derives one from the other, so
             * either can be set without the other.
             */
            private String bargainCountText;
            private Integer bargainCountRank;
            private Integer totalPricePerSet;
            private Integer totalPricePerSetRank;
            private AnalysisResultBean analysisResult;

            public String getStatisticsDate() {
                return statisticsDate;
            }

            public void setStatisticsDate(String statisticsDate) {
                this.statisticsDate = statisticsDate;
            }

            public Integer getAvgPrice() {
                return avgPrice;
            }

            public void setAvgPrice(Integer avgPrice) {
                this.avgPrice = avgPrice;
            }

            public Integer getAvgPriceRank() {
                return avgPriceRank;
            }

            public void setAvgPriceRank(Integer avgPriceRank) {
                this.avgPriceRank = avgPriceRank;
            }

            public Integer getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(Integer bargainCount) {
                this.bargainCount = bargainCount;
            }

            public String getBargainCountText() {
                return bargainCountText;
            }

            public void setBargainCountText(String bargainCountText) {
                this.bargainCountText = bargainCountText;
            }

            public Integer getBargainCountRank() {
                return bargainCountRank;
            }

            public void setBargainCountRank(Integer bargainCountRank) {
                this.bargainCountRank = bargainCountRank;
            }

            public Integer getTotalPricePerSet() {
                return totalPricePerSet;
            }

            public void setTotalPricePerSet(Integer totalPricePerSet) {
                this.totalPricePerSet = totalPricePerSet;
            }

            public Integer getTotalPricePerSetRank() {
                return totalPricePerSetRank;
            }

            public void setTotalPricePerSetRank(Integer totalPricePerSetRank) {
                this.totalPricePerSetRank = totalPricePerSetRank;
            }

            public AnalysisResultBean getAnalysisResult() {
                return analysisResult;
            }

            public void setAnalysisResult(AnalysisResultBean analysisResult) {
                this.analysisResult = analysisResult;
            }

            /**
             * Shared text block of mainText, desc and subTitle. It is used in five places: the
             * district, plate and deal advice sections, and the price and count results of the
             * quotation section.
             */
            public static class AnalysisResultBean extends DRModel {

                private String mainText;
                private String desc;
                private String subTitle;

                public String getMainText() {
                    return mainText;
                }

                public void setMainText(String mainText) {
                    this.mainText = mainText;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }
            }
        }

    }
}
