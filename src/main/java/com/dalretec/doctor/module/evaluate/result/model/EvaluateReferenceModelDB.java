/*
 * Builds the deal reference section from a BargainConsult, producing two lists of EvaluateDealInfo
 * rows: one for the same house type and one for the same building. Each list holds up to three
 * rows in a fixed order (price range with the most deals, highest deal, lowest deal), and each row
 * is added only when its source object is non-null. Both builders use the same formatting and
 * differ only in their input type. getSameList and getOtherList expose the two lists, and
 * isShowContent tells whether either list has content.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据流集合：成交参考model
 */
public class EvaluateReferenceModelDB {
    private String title;
    private List<EvaluateDealInfo> sameHouseTypeItems;
    private List<EvaluateDealInfo> sameBuildingItems;


    /**
     * bargainConsult must be non-null. When a section is null, its list field is never set and
     * stays null.
     */
    public static EvaluateReferenceModelDB modelTransform(EvaluateBargainInfoModel.BargainConsult bargainConsult) {
        EvaluateReferenceModelDB evaluateReferenceModelDB = new EvaluateReferenceModelDB();
        evaluateReferenceModelDB.setTitle("成交参考");
        if (bargainConsult.sameHouseType != null) {
            evaluateReferenceModelDB.setSameHouseTypeItems(evaluateReferenceModelDB.buildSameHouseTypeItems(bargainConsult.sameHouseType));
        }
        if (bargainConsult.sameBuilding != null) {
            evaluateReferenceModelDB.setSameBuildingItems(evaluateReferenceModelDB.buildSameBuildingItems(bargainConsult.sameBuilding));
        }
        return evaluateReferenceModelDB;
    }

    //业务层转换同户型成交列表
    private List<EvaluateDealInfo> buildSameHouseTypeItems(EvaluateBargainInfoModel.SameHouseType sameHouseType) {
        List<EvaluateDealInfo> list = new ArrayList<>();
        // The first row gets label "最多", the price range as subtitle, the deal share as label, and
        // the deal count as tip. If pricePeriod is null, the subtitle is left unset.
        if (sameHouseType.salesRate != null) {
            EvaluateBargainInfoModel.SalesRate salesRate = sameHouseType.salesRate;
            EvaluateDealInfo dealInfo1 = new EvaluateDealInfo();
            dealInfo1.setTitle("最多");
            dealInfo1.setEnabled(true);
            if (salesRate.pricePeriod != null) {
                // A null bound is passed as null to the null-safe helper; 1200000 to 1500000
                // shows "120-150万".
                String pricePeriod = RabbitStringUtils.getNotNullInteger(salesRate.pricePeriod.from == null ? null : salesRate.pricePeriod.from / 10000) +
                        "-" + RabbitStringUtils.getNotNullInteger(salesRate.pricePeriod.to == null ? null : salesRate.pricePeriod.to / 10000) + "万";
                dealInfo1.setSubtitle(pricePeriod);
            }
            dealInfo1.setContent("总价区间");
            if (salesRate.rate == null) {
                dealInfo1.setLabel("--");
            } else {
                // A rate of 35 shows as "35%", and a null rate shows as "--".
                dealInfo1.setLabel(salesRate.rate + "%");
            }
            dealInfo1.setNote("成交占比");
            dealInfo1.setTip(RabbitStringUtils.getNotNullInteger(salesRate.salesCount));
            dealInfo1.setRemark2("成交套数");
            list.add(dealInfo1);
        }

        // The highest row shows unit price and total price, with room type, area, building and
        // floor as its note.
        if (sameHouseType.highestPrice != null) {
            EvaluateBargainInfoModel.HighestPrice highestPrice = sameHouseType.highestPrice;
            EvaluateDealInfo dealInfo2 = new EvaluateDealInfo();
            dealInfo2.setTitle("最高");
            dealInfo2.setEnabled(true);
            dealInfo2.setSubtitle(RabbitStringUtils.getNotNullInteger(highestPrice.sinPrice) + "元/㎡");
            if (highestPrice.area != null && highestPrice.sinPrice != null) {
                // Casting to double before multiplying keeps a large area times unit price from
                // overflowing int. Adding 0.5 before truncating rounds to the nearest 万, so 89 ㎡
                // at 56000 gives 498.4 + 0.5 = 498.9, shown as "498万".
                int totalPrice = (int) ((double) highestPrice.area * highestPrice.sinPrice / 10000 + 0.5);
                dealInfo2.setContent(totalPrice + "万");
            } else {
                dealInfo2.setContent("--");
            }
            dealInfo2.setLabel(RabbitStringUtils.getNoNullString(highestPrice.roomType));
            // With area 89, building "3" and a floor, the note starts "89㎡ 3号 " followed by
            // getFloorDesc's text. An empty building drops the "号 " suffix, and a null floor adds
            // nothing.
            String note = RabbitStringUtils.getNotNullInteger(highestPrice.area) + "㎡ " +
                    RabbitStringUtils.getNoNullString(highestPrice.building) +
                    (StringUtils.isEmpty(highestPrice.building) ? "" : "号 ") +
                    (highestPrice.floor == null ? "" : Utils.getFloorDesc(highestPrice.floor));
            dealInfo2.setNote(note);
            dealInfo2.setTip(RabbitStringUtils.getNoNullString(highestPrice.bargainDate));
            dealInfo2.setRemark2("成交日期");
            list.add(dealInfo2);

        }
        // The lowest row is the only disabled row, and its tip caption is 挂牌日期 instead of 成交日期.
        if (sameHouseType.lowestPrice != null) {
            EvaluateBargainInfoModel.LowestPrice lowestPrice = sameHouseType.lowestPrice;
            EvaluateDealInfo dealInfo3 = new EvaluateDealInfo();
            dealInfo3.setTitle("最低");
            dealInfo3.setEnabled(false);
            // Here a null unit price shows as "--", whereas the highest row passes its unit price
            // through getNotNullInteger.
            if (lowestPrice.sinPrice == null) {
                dealInfo3.setSubtitle("--");
            } else {
                dealInfo3.setSubtitle(lowestPrice.sinPrice + "元/㎡");
            }
            if (lowestPrice.area != null && lowestPrice.sinPrice != null) {
                // Uses the same rounding as the highest row: 60 ㎡ at 40000 gives 240.0 + 0.5,
                // shown as "240万".
                int totalPrice = (int) ((double) lowestPrice.area * lowestPrice.sinPrice / 10000 + 0.5);
                dealInfo3.setContent(totalPrice + "万");
            } else {
                dealInfo3.setContent("--");
            }
            dealInfo3.setLabel(RabbitStringUtils.getNoNullString(lowestPrice.roomType));
            String note3 = RabbitStringUtils.getNotNullInteger(lowestPrice.area) + "㎡ " +
                    RabbitStringUtils.getNoNullString(lowestPrice.building) +
                    (StringUtils.isEmpty(lowestPrice.building) ? "" : "号 ") +
                    (lowestPrice.floor == null ? "" : Utils.getFloorDesc(lowestPrice.floor));
            dealInfo3.setNote(note3);
            dealInfo3.setTip(RabbitStringUtils.getNoNullString(lowestPrice.bargainDate));
            dealInfo3.setRemark2("挂牌日期");
            list.add(dealInfo3);
        }
        return list;
    }

    //业务层转换同楼栋成交列表
    private List<EvaluateDealInfo> buildSameBuildingItems(EvaluateBargainInfoModel.SameBuilding sameBuilding) {
        // Builds the same three rows as the house-type builder, in the same order and with the
        // same formatting, from the same-building statistics.
        List<EvaluateDealInfo> list = new ArrayList<>();
        if (sameBuilding.salesRate != null) {
            EvaluateBargainInfoModel.SalesRate salesRate = sameBuilding.salesRate;
            EvaluateDealInfo dealInfo1 = new EvaluateDealInfo();
            dealInfo1.setTitle("最多");
            dealInfo1.setEnabled(true);

            if (salesRate.pricePeriod != null) {
                // Same rule as above: null bounds go to the helper and values are shown in units of 10000.
                String pricePeriod = RabbitStringUtils.getNotNullInteger(salesRate.pricePeriod.from == null ? null : salesRate.pricePeriod.from / 10000) +
                        "-" + RabbitStringUtils.getNotNullInteger(salesRate.pricePeriod.to == null ? null : salesRate.pricePeriod.to / 10000) + "万";
                dealInfo1.setSubtitle(pricePeriod);
            }
            dealInfo1.setContent("总价区间");

            if (salesRate.rate == null) {
                dealInfo1.setLabel("--");
            } else {
                dealInfo1.setLabel(salesRate.rate + "%");
            }
            dealInfo1.setNote("成交占比");
            dealInfo1.setTip(RabbitStringUtils.getNotNullInteger(salesRate.salesCount));
            dealInfo1.setRemark2("成交套数");
            list.add(dealInfo1);
        }

        if (sameBuilding.highestPrice != null) {
            EvaluateBargainInfoModel.HighestPrice highestPrice = sameBuilding.highestPrice;
            EvaluateDealInfo dealInfo2 = new EvaluateDealInfo();
            dealInfo2.setTitle("最高");
            dealInfo2.setEnabled(true);
            dealInfo2.setSubtitle(RabbitStringUtils.getNotNullInteger(highestPrice.sinPrice) + "元/㎡");
            if (highestPrice.area != null && highestPrice.sinPrice != null) {
                // Same overflow-safe rounding: 120 ㎡ at 50000 gives 600.5, which is truncated to
                // "600万".
                int totalPrice = (int) ((double) highestPrice.area * highestPrice.sinPrice / 10000 + 0.5);
                dealInfo2.setContent(totalPrice + "万");
            } else {
                dealInfo2.setContent("--");
            }
            dealInfo2.setLabel(RabbitStringUtils.getNoNullString(highestPrice.roomType));
            String note = RabbitStringUtils.getNotNullInteger(highestPrice.area) + "㎡ " +
                    RabbitStringUtils.getNoNullString(highestPrice.building) +
                    (StringUtils.isEmpty(highestPrice.building) ? "" : "号 ") +
                    (highestPrice.floor == null ? "" : Utils.getFloorDesc(highestPrice.floor));
            dealInfo2.setNote(note);
            dealInfo2.setTip(RabbitStringUtils.getNoNullString(highestPrice.bargainDate));
            dealInfo2.setRemark2("成交日期");
            list.add(dealInfo2);
        }

        if (sameBuilding.lowestPrice != null) {
            EvaluateBargainInfoModel.LowestPrice lowestPrice = sameBuilding.lowestPrice;
            EvaluateDealInfo dealInfo3 = new EvaluateDealInfo();
            dealInfo3.setTitle("最低");
            dealInfo3.setEnabled(false);
            if (lowestPrice.sinPrice == null) {
                dealInfo3.setSubtitle("--");
            } else {
                dealInfo3.setSubtitle(lowestPrice.sinPrice + "元/㎡");
            }
            if (lowestPrice.area != null && lowestPrice.sinPrice != null) {
                int totalPrice = (int) ((double) lowestPrice.area * lowestPrice.sinPrice / 10000 + 0.5);
                dealInfo3.setContent(totalPrice + "万");
            } else {
                dealInfo3.setContent("--");
            }
            dealInfo3.setLabel(RabbitStringUtils.getNoNullString(lowestPrice.roomType));
            // The note follows the same pattern: area, then building with "号 " when the building
            // is non-empty, then the floor description when floor is present.
            String note3 = RabbitStringUtils.getNotNullInteger(lowestPrice.area) + "㎡ " +
                    RabbitStringUtils.getNoNullString(lowestPrice.building) +
                    (StringUtils.isEmpty(lowestPrice.building) ? "" : "号 ") +
                    (lowestPrice.floor == null ? "" : Utils.getFloorDesc(lowestPrice.floor));
            dealInfo3.setNote(note3);
            dealInfo3.setTip(RabbitStringUtils.getNoNullString(lowestPrice.bargainDate));
            dealInfo3.setRemark2("挂牌日期");
            list.add(dealInfo3);
        }
        return list;

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same-house-type list, which may be null if that section was absent.
     */
    public List<EvaluateDealInfo> getSameList() {
        return sameHouseTypeItems;
    }

    public void setSameHouseTypeItems(List<EvaluateDealInfo> sameHouseTypeItems) {
        this.sameHouseTypeItems = sameHouseTypeItems;
    }

    /**
     * Returns the same-building list, which may be null if that section was absent.
     */
    public List<EvaluateDealInfo> getOtherList() {
        return sameBuildingItems;
    }

    public void setSameBuildingItems(List<EvaluateDealInfo> sameBuildingItems) {
        this.sameBuildingItems = sameBuildingItems;
    }

    /**
     * True when at least one of the two lists is non-empty according to ArrayUtils.isEmptyList.
     */
    public boolean isShowContent(){
        return !ArrayUtils.isEmptyList(sameHouseTypeItems) || !ArrayUtils.isEmptyList(sameBuildingItems);
    }
}
