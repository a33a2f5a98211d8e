/*
 * Observable model wrapping one public list of favorite-house models, null until something assigns
 * it.
 */
package com.dalretec.doctor.net.controller.bean;

import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 作用: 关注-房源
 */

public class FavoriteHouseListModel extends ObservableModel {

    public List<FavoriteHouseModel> list;

}
