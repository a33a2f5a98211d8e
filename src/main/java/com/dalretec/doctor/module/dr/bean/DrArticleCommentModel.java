/*
 * Plain holder for one article comment: id, the commenter's avatar and name, the text, the
 * creation time, the like count and whether the current user liked it. Every field except id has a
 * setter, so id is filled only from outside this class.
 */
package com.dalretec.doctor.module.dr.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 文章评论
 */
public class DrArticleCommentModel extends DRModel {

    private int id;
    /**
     * 评论人头像
     */
    private String avatarUrl;
    /**
     * 评论人名字
     */
    private String author;
    private String content;
    /**
     * 评论时间（毫秒）
     */
    private long generateTime;
    /**
     * 点赞数
     */
    private int praiseCount;
    /**
     * 当前用户是否已点赞
     */
    private boolean praise;

    public int getId() {
        return id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    /**
     * Stored as given in milliseconds; no conversion or formatting is done here.
     */
    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        // The count and the praise flag are set separately; nothing here keeps them in step when a
        // like is toggled.
        this.praiseCount = praiseCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }
}
