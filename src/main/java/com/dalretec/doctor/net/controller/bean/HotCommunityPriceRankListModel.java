/*
 * Observable model holding a total count and an array of inner entries. Each entry carries a house
 * id, a name, an integer price and a percent.
 */
package com.dalretec.doctor.net.controller.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 作用：热门楼盘均价排行榜
 */
public class HotCommunityPriceRankListModel extends ObservableModel {
    public int totalcount;
    public HotCommunityModel[] datas;

    public class HotCommunityModel extends ObservableModel {
        public int houseId;
        public String houseName;
        public int sinPrice;
        public float percent;
    }
}
