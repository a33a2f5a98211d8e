/*
 * Observable model wrapping one public list of article models, null until something assigns it.
 */
package com.dalretec.doctor.net.controller.bean;

import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 作用：关注-文章
 */
public class FavoriteArticleListModel extends ObservableModel {
    public List<DrArticleModel> list;
}
