/*
 * Profile fields that Gson reads from the sns/userinfo response; sex is kept as the raw integer
 * the API returns.
 */
package com.dalretec.doctor.platform.wx.model;

public class WXUserModel extends WXBaseModel{
    public String openid;
    public String nickname;
    public int sex;
    public String city;
    public String country;
    public String province;
    public String headimgurl;
    public String unionid;

}
