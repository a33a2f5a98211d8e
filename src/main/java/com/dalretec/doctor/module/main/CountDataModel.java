/*
 * Holds one month's deal and listing counts, each with its period-over-period rate and its rank in
 * the plate and in the district. The fields are plain public ints with no base model.
 */
package com.dalretec.doctor.module.main;

/**
 * 每月成交与挂牌套数统计，及其环比和在板块、区域中的排名。
 */
public class CountDataModel {

    public int month;

    public int bargainCount;
    public int bargainCountRate;
    public int bargainCountPlateRank;
    public int bargainCountDistrictRank;

    public int listedCount;
    public int listedCountRate;
    public int listedCountPlateRank;
    public int listedCountDistrictRank;

    public String plateName;
    public String districtName;
}
