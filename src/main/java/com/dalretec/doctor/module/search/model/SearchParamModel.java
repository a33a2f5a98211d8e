/*
 * The parameters for a search request: target type and id, price and sale count values, chosen
 * filter groups, keywords and optional coordinates with a flag for sending them.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchParamModel extends ObservableModel implements Serializable {

    /**
     * 目标类型，默认3
     */
    public int type = 3;
    /**
     * 目标id（根据type有各自意义）
     */
    public int targetId;
    /**
     * 价格
     */
    public int[] price;
    /**
     * 出售时长
     */
    public int[] saleCount;

    /**
     * 包含筛选组
     */
    public List<SearchGroupModel> more;
    /**
     * 关键字
     */
    public String keywords;

    /**
     * 纬度
     */
    public double lat;
    /**
     * 经度
     */
    public double lng;

    /**
     * 城市
     */
    public final int cityId;



    public Map nearLocation;

    /**
     * 发送纬度、经度的信息
     */
    public boolean sendLocationData;

    /**
     * cityId is final, so searching another city needs a new instance.
     */
    public SearchParamModel(int cityId) {
        this.cityId = cityId;
    }

}
