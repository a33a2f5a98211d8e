package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * @描述 小区评论的想问经济人
 */

public class VillageCommentAgentModel extends ObservableModel {

    /**
     * Raw timestamp, formatted into a display date by VillageCommentAgentModelDB.fromModel.
     */
    public long date;//时间戳
    public String imgUrl;//经纪人头像地址
    public String mobile;//电话
    public String agentName;//经纪人名称
    public String companyName;//公司名称
    public String rongCloudId;//融云ID
    public int grade;//评分
    public String agentIntroduce;//经纪人介绍
    public String houseIntroduce;
    public String address;//地址
    public String districtName;//区域名称
}
