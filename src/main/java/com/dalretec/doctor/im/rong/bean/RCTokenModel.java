package com.dalretec.doctor.im.rong.bean;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * @des 融云token
 */
public class RCTokenModel extends ObservableModel {
    /**
     * RongToken
     */
    @SerializedName(value = "imToken", alternate = {"RongToken"})
    public String rongToken;
}
