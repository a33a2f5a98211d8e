/*
 * Observable model wrapping one public list of favorite-author models, null until something
 * assigns it.
 */
package com.dalretec.doctor.net.controller.bean;

import com.dalretec.doctor.module.favorite.author.bean.FavoriteAuthorModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 作用: 关注-作者
 */

public class FavoriteAuthorListModel extends ObservableModel {

    public List<FavoriteAuthorModel> list;

}
