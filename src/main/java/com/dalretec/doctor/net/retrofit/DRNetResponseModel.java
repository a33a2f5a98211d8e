/*
 * Common envelope that every DRNetApi method returns: code, message, untyped body and extra bytes.
 */
package com.dalretec.doctor.net.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * 作用：接口返回的通用外部壳，兼容errCode以及errDesc字段
 */
public class DRNetResponseModel {

    /**
     * Defaults to Integer.MIN_VALUE, so an envelope with neither code key never counts as success,
     * which needs 0.
     */
    @SerializedName(value = "resultCode", alternate = {"errCode"})
    public int resultCode = DEFAULT_RESULT_CODE;
    @SerializedName(value = "errMsg", alternate = {"errDesc"})
    public String errMsg;
    public Object body;
    public byte[] extra;

    public static final int DEFAULT_RESULT_CODE = Integer.MIN_VALUE;


}
