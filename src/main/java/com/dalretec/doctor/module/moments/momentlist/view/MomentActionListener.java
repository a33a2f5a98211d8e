/*
 * Callbacks that moment list rows raise for user actions, each taking the list position of the row
 * the action came from.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

public interface MomentActionListener {
    void onArticleClick(int myPosition);//文章
    void onEstateClick(int myPosition);//楼盘推荐
    void onDealClick(int myPosition);//成交分享
    void onCommentClick(int myPosition);//评论
    void onQuestionClick(int position);//看点
    void onBargainClick(int position);//砍价
}
