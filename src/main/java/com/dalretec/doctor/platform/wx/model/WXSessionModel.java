/*
 * Fields that Gson reads from the sns/oauth2/access_token response, on top of the inherited error
 * code and message.
 */
package com.dalretec.doctor.platform.wx.model;

public class WXSessionModel extends WXBaseModel{
    public String access_token;
    public int    expires_in;
    public String refresh_token;
    public String openid;
    public String scope;


}
