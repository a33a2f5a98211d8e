/*
 * Observable model holding a list of community rise/fall item models and a separate integer
 * totalCount field.
 */
package com.dalretec.doctor.net.controller.bean.plate;

import com.dalretec.doctor.module.house.plate.quotation.CommunityRaiseFallItemModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 作用：楼盘涨幅榜
 */
public class CommunityRankItemListModel extends ObservableModel {
    public List<CommunityRaiseFallItemModel> datas;
    public int totalCount;

}
