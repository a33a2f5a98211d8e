/*
 * Defines the shapes of deal data. A consult section holds same-house-type and same-building
 * statistics, each made of a sales rate with a price period, a highest deal and a lowest deal. A
 * trend section holds a list of months and average prices. BargainTrend.transformToDB turns the
 * trend into an EvaluateTrendModel and works out 3-month and 6-month change percentages, which it
 * can only do when exactly six monthly values are present. All nested types are inner classes, not
 * static ones.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import com.dalretec.doctor.module.evaluate.DRConstants;
import com.dalretec.doctor.module.evaluate.EvaluateTrendModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class EvaluateBargainInfoModel extends DRModel {
    public BargainConsult bargainConsult;
    public BargainTrend bargainTrend;
    public class BargainConsult extends DRModel {
        public SameHouseType sameHouseType;
        public SameBuilding sameBuilding;
    }
    public class SameHouseType extends DRModel {
        public SalesRate salesRate;
        public HighestPrice highestPrice;
        public LowestPrice lowestPrice;
    }
    public class SameBuilding extends DRModel {
        public SalesRate salesRate;
        public HighestPrice highestPrice;
        public LowestPrice lowestPrice;
    }
    public class SalesRate extends DRModel {
        public PricePeriod pricePeriod;
        public Integer rate;
        public Integer salesCount;
    }
    public class PricePeriod extends DRModel {
        public Integer from;
        public Integer to;
    }
    public class HighestPrice extends DRModel {
        public String building;
        public Integer floor;
        public Integer area;
        public String roomType;
        public Integer sinPrice;
        public String bargainDate;
    }
    public class LowestPrice extends DRModel {
        public String building;
        public Integer floor;
        public Integer area;
        public String roomType;
        public Integer sinPrice;
        public String bargainDate;
    }
    public class BargainTrend extends DRModel {
        public List<String> calcdate;
        public List<Integer> datas;
        public IncreaseTrend increaseTrend;

        /**
         * Returns null when datas is null or empty, and also when any exception is thrown during
         * conversion, so callers must be able to handle a null trend.
         */
        public EvaluateTrendModel transformToDB() {
            EvaluateTrendModel db = null;
            if (datas == null || datas.size() == 0) { // 安全判断
                return null;
            }
            try { // 数据转换 防止崩溃底层空数据
                db = unsafelyTransformToDB();
            } catch (Exception e) {
                return null;
            }
            return db;
        }

        /**
         * Only called after transformToDB has checked that datas is non-empty, which keeps the
         * last-element read below within range.
         */
        private EvaluateTrendModel unsafelyTransformToDB() {
            EvaluateTrendModel trend3 = new EvaluateTrendModel();
            // 3月涨幅
            Float rate3 = get3MonthRaiseRate();
            if (rate3 != null) {
                // Rising is true for a 3-month rate of zero or more. The shown change is the
                // absolute value, so a rate of -4.5 is stored as 4.5 with rising false.
                trend3.setRising(rate3 >= 0.0f);
                trend3.setPriceChange(Math.abs(rate3));
            }

            // 6月涨幅
            Float rate6 = get6MonthRaiseRate();
            if (rate6 != null) {
                // The 6-month flag is set true for a rate of zero or more, following the same sign
                // rule used for the 3-month flag.
                trend3.setFalling(rate6 >= 0.0f);
                trend3.setPriceChangeDown(Math.abs(rate6));
            }

            // Month strings from calcdate are converted to integers and stored as downIds, while
            // the raw datas list goes into upIds.
            trend3.setDownIds(DRConstants.MathUtil.tranformMonthStringToInt(calcdate)); // 统计月份
            // The type field gets the latest monthly value, which is the last element.
            trend3.setType(datas.get(datas.size() - 1));
            trend3.setUpIds(datas);
            return trend3;
        }

        /**
         * 获取最近3个月的涨价数值（百分比）
         * 数据量不符返回null
         */
        public Float get3MonthRaiseRate() {
            // Compares index 5 (latest) with index 3. A null entry counts as 0. A latest value of
            // 0 or less gives null, and a previous value of 0 or less gives 100. For example,
            // 22000 against 20000 gives (1.1 - 1) * 100 = 10.0.
            Float result = null;
            if (datas.size() != 6) { // 非6个月数据 无法进行3m/6m的计算：成交均价环比上涨数据对比（多少%）
                return result;
            }
            float averageLatest = datas.get(5) == null ? 0.f : datas.get(5);
            if (averageLatest <= 0f) {
                return result;
            }
            float averagePrevious = datas.get(3) == null ? 0.f : datas.get(3);
            if (averagePrevious <= 0f) {
                return 100f;
            }
            result = (averageLatest / averagePrevious - 1) * 100f;
            return result;
        }

        /**
         * 获取最近6个月的涨价数值（百分比）
         * 数据量不符返回null
         */
        public Float get6MonthRaiseRate() {
            // Compares index 5 with index 0, using the same null, zero and 100 rules as the
            // 3-month rate. For example, 24000 against 20000 gives 20.0.
            Float result = null;
            if (datas.size() != 6) { // 非6个月数据 无法进行3m/6m的计算：成交均价环比上涨数据对比（多少%）
                return result;
            }
            float averageLatest = datas.get(5) == null ? 0.f : datas.get(5);
            if (averageLatest <= 0f) {
                return result;
            }
            float average6MonthPrevious = datas.get(0) == null ? 0.f : datas.get(0);
            if (average6MonthPrevious <= 0f) {
                return 100f;
            }
            result = (averageLatest / average6MonthPrevious - 1) * 100f;
            return result;
        }
    }
    public class IncreaseTrend extends DRModel {
        public Double sixMonthIncreaseRate;
        public Double threeMonthIncreaseRate;
        public Integer currentMontAvgPrice;
    }

}
