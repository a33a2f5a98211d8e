/*
 * Error code and message fields that the session and user response models inherit, filled by Gson
 * from a response.
 */
package com.dalretec.doctor.platform.wx.model;

public class WXBaseModel {
    public int    errcode;
    public String errmsg;
}
