/*
 * Read-only author profile from the server list; BigCastListActivity uses the first entry for the
 * page title and copies the rest into BigCastProfileModel2 for binding.
 */
package com.dalretec.doctor.module.dr.bigcast;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 大咖信息（rabbit/v1/dr2/author/getAuthor 返回的列表项）
 */
public class BigCastProfileModel extends DRModel {

    private int id;
    private String name;
    /**
     * 头像url
     */
    private String avatar;
    /**
     * 简介
     */
    private String intro;
    private List<String> tags;
    /**
     * 粉丝数
     */
    private int fansCount;
    private int answerCount;
    private int rate;
    /**
     * 当前用户是否已关注
     */
    private boolean subscribed;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getRate() {
        return rate;
    }

    /**
     * Only the initial follow state; follow changes made on the page are recorded in
     * BigCastProfileModel2, not here.
     */
    public boolean isSubscribed() {
        return subscribed;
    }
}
