package com.dalretec.doctor.module.house.filter.model;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * <pre>
 *     desc   : 在售房源模块
 * <pre>
 */
public class ListedHouseItemModel extends DRModel {

    public String picUrl;//小区图片地址
    /**
     * Accepts either JSON key for the name field.
     */
    @SerializedName(value = "house_name", alternate = "houseName")
    public String cellName;//小区名
    public String roomInfo;//房间信息
    public String area;//面积
    public int listedDays;//挂牌天数
    public int listedOrg;//挂牌机构
    /**
     * Prices are whole numbers in units of 万.
     */
    public int newTotalPrice;//最新总价 （万元）
    public int oldTotalPrice;//原始总价 （万元）
    /**
     * The sign is used for display: zero hides the old price, positive and negative select
     * different styles.
     */
    public int diffPrice;//降价（万元）
    public String nameInfo;//小区名+板块
    public String drEvaluateResult;//未来趋势
    public String unitPrice;//单价
    public int estateId;
}
