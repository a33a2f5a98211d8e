/*
 * Turns a VillageCommentAgentModel into values ready to show. fromModel formats the timestamp,
 * builds the styled agent title and copies the rest. The boolean helpers decide which contact
 * buttons and divider appear, based on whether the mobile number and chat id are empty.
 */
package com.dalretec.doctor.module.house.second.bean;

import android.text.SpannableString;

import com.dalretec.doctor.utils.DateUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;

public class VillageCommentAgentModelDB {

    public String date;//格式化后的日期
    public String imgUrl;//经纪人头像地址
    public String mobile;//电话
    public String rongCloudId;
    public SpannableString agentTitle;
    public String agentIntroduce;//经纪人介绍
    public String houseIntroduce;
    public int grade;
    public String name;//经纪人名称
    public String avatar;//经纪人头像地址
    public SpannableString agentCompany;//标题：经纪人-公司店长
    public String address;
    public String districtName;

    /**
     * Builds the title as name, dash, company and 店长, then passes getFontSpan the range from the
     * first dash to the end. For agent Li at company X the title is Li-X店长 and the range is 2 to
     * 6, leaving the name outside it. agentCompany receives the same span object as agentTitle,
     * and avatar and imgUrl both take imgUrl.
     */
    public static VillageCommentAgentModelDB fromModel(VillageCommentAgentModel agentModel) {

        VillageCommentAgentModelDB db = new VillageCommentAgentModelDB();
        String agentTitle = agentModel.agentName + "-" + agentModel.companyName + "店长";
        db.agentTitle = RabbitStringUtils.getFontSpan(agentTitle, 12, agentTitle.indexOf("-"), agentTitle.length());
        db.date = DateUtils.getMonthDayTime5(agentModel.date);
        db.mobile = agentModel.mobile;
        db.rongCloudId = agentModel.rongCloudId;
        db.agentIntroduce = agentModel.agentIntroduce;
        db.houseIntroduce = agentModel.houseIntroduce;
        db.imgUrl = agentModel.imgUrl;
        db.grade = agentModel.grade;
        db.name = agentModel.agentName;
        db.avatar = agentModel.imgUrl;
        db.agentCompany = db.agentTitle;
        db.address = agentModel.address;
        db.districtName = agentModel.districtName;

        return db;
    }

    //无有聊天功能
    public boolean isRongCloudIdEmpty() {
        return StringUtils.isEmpty(rongCloudId);
    }

    //无电话
    public boolean isMobileEmpty() {
        return StringUtils.isEmpty(mobile);
    }

    /**
     * True only when neither a chat id nor a mobile number is present.
     */
    public boolean isContactEmpty(){
        return isRongCloudIdEmpty()&& isMobileEmpty();
    }

    //有电话时显示拨打按钮
    public boolean isCallVisible() {
        return !isMobileEmpty();
    }

    //有聊天功能时显示聊天按钮
    public boolean isChatVisible() {
        return !isRongCloudIdEmpty();
    }

    //拨打和聊天都有时显示两者之间的分隔线
    public boolean isLineVisible() {
        return isCallVisible() && isChatVisible();
    }
}
