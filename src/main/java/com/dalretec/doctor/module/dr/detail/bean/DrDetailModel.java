/*
 * Data for an article detail page: article URL and header image, author info with labels and
 * follow state, favorite state and count, comment count with hot comments, keywords and a bottom
 * advertisement. Only the follow state, favorite state, favorite count and comment count have
 * setters; the rest is read-only apart from the public advertisement field.
 */
package com.dalretec.doctor.module.dr.detail.bean;

import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.module.dr.bean.DrArticleCommentModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 文章详情
 */
public class DrDetailModel extends DRModel {

    /**
     * 文章网页地址（以mp4结尾时为视频）
     */
    private String url;
    /**
     * 顶部背景图
     */
    private String bkImgUrl;

    private int authorId;
    private String author;
    private String authorPortrait;
    private List<AuthorLabelModel> authorLabelName;
    /**
     * 是否已关注作者
     */
    private boolean state;

    /**
     * 是否已收藏
     */
    private boolean collectStatus;
    private int collectCount;

    /**
     * 评论数
     */
    private int evaluationCount;
    /**
     * 热门评论
     */
    private List<DrArticleCommentModel> hotEvaluationList;
    /**
     * 关键词，点击查看相关文章
     */
    private List<KeywordsModel> keywords;

    /**
     * 底部广告
     */
    public DRAdvertisementModel advertisement;

    public String getUrl() {
        return url;
    }

    public String getBkImgUrl() {
        return bkImgUrl;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorPortrait() {
        return authorPortrait;
    }

    public List<AuthorLabelModel> getAuthorLabelName() {
        return authorLabelName;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    /**
     * Hot comments use the same model as the full comment list in DrCommentActivity.
     */
    public List<DrArticleCommentModel> getHotEvaluationList() {
        return hotEvaluationList;
    }

    public List<KeywordsModel> getKeywords() {
        return keywords;
    }

    /**
     * 作者标签
     */
    public static class AuthorLabelModel {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * 文章关键词
     */
    public static class KeywordsModel {
        private int labelId;
        private String labelName;

        public int getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}
