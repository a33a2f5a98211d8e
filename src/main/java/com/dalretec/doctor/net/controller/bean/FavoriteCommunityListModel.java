/*
 * Observable model wrapping one public list of favorite-community models, which stays null until
 * something assigns it.
 */
package com.dalretec.doctor.net.controller.bean;

import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 作用: 关注——楼盘
 */

public class FavoriteCommunityListModel extends ObservableModel {

    public List<FavoriteCommunityModel> list;

}
