/*
 * Holds one fuzzy-search suggestion: the matched word and its type, one of the TYPE_ constants
 * declared here.
 */
package com.dalretec.doctor.module.overseas.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 模糊搜索数据
 */

public class SearchThinkOverseasModel extends ObservableModel {
    public static final int TYPE_ALL = 0;//全部搜索
    public static final int TYPE_POSTCODE = 1;//邮编
    public static final int TYPE_ADDRESS = 2;//地址

    public int type;
    public String matchWord;
}
