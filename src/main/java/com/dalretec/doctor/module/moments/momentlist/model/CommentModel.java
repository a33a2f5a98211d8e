/*
 * Comment list response: list holds CommentBean entries, each a BaseObservable with plain getters
 * and setters for avatar URL, reviewer name, content and publish time.
 */
package com.dalretec.doctor.module.moments.momentlist.model;

import android.databinding.BaseObservable;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 动态的评论列表（rabbit/v1/2bossmoments/commentreply/list）
 */
public class CommentModel extends DRModel {

    private List<CommentBean> list;

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<CommentBean> getList() {
        return list;
    }

    /**
     * 一条评论
     */
    public static class CommentBean extends BaseObservable {
        /**
         * 评论人头像
         */
        private String headUrl;
        /**
         * 评论人名字
         */
        private String reviewerName;
        private String content;
        private String publishTime;

        public String getHeadUrl() {
            return headUrl;
        }

        /**
         * The setters here only store the value and raise no change notification, so views bound
         * to a bean do not update on their own after a setter call.
         */
        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getReviewerName() {
            return reviewerName;
        }

        public void setReviewerName(String reviewerName) {
            this.reviewerName = reviewerName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
