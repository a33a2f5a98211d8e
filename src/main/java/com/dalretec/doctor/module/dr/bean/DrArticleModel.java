/*
 * Holds one article entry: the server fields have getters only, readStatus also has a setter, and
 * showLine, recommend and position are set by list code for display.
 */
package com.dalretec.doctor.module.dr.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 资讯（文章）条目：资讯列表、相关文章、大咖文章、收藏文章共用
 */
public class DrArticleModel extends DRModel {

    private int id;
    private String title;
    private String image;
    private String author;
    private String pubTime;
    /**
     * 阅读数
     */
    private int count;
    /**
     * 阅读状态：1 已读
     */
    private int readStatus;

    /**
     * 以下为列表展示用，不由接口返回
     */
    private boolean showLine;
    private boolean recommend;
    private int position;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAuthor() {
        return author;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getCount() {
        return count;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * Only the value 1 counts as read; 0 and any other value report unread.
     */
    public boolean isArticleRead() {
        return readStatus == 1;
    }

    public boolean isShowLine() {
        return showLine;
    }

    /**
     * BigCastListActivity sets this true for every article except the first one shown in its list,
     * so a divider is drawn above it.
     */
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
