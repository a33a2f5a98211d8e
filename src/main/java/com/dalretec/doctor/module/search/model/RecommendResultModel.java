/*
 * The matched header shown above the search results, typed by the constants below;
 * SearchResultListModel puts it first in the list, with adapter item type 0, only when its
 * dataCanUse check passes.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 匹配结果
 */
public class RecommendResultModel extends DRModel {
    /**
     * 区县
     */
    public static final int TYPE_DISTRICT = 1;

    /**
     * 板块
     */
    public static final int TYPE_PLATE = 2;

    /**
     * 地铁站
     */
    public static final int TYPE_STATION = 3;

    public int id;
    /**
     * 名字
     */
    public String title;
    /**
     * 二手房数量
     */
    public String subTitle;
    /**
     * 价格
     */
    public int price;
    /**
     * 最大优惠
     */
    public String bargainDesc;

    /**
     * 涨跌幅
     */
    public Float priceRate;

    /**
     * 类型，参见上面的 TYPE_ 常量
     */
    public int type;

}
