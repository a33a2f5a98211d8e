/*
 * Observable model holding a total count and an array of inner entries. Each entry carries a house
 * id, a name, an integer count and a percent.
 */
package com.dalretec.doctor.net.controller.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 作用：热门楼盘成交量排行榜
 */
public class HotCommunitySaleCountListModel extends ObservableModel {
    public int totalcount;
    public HotCommunityModel[] datas;

    public class HotCommunityModel extends ObservableModel {
        public int houseId;
        public String houseName;
        public int count;
        public float percent;
    }
}
