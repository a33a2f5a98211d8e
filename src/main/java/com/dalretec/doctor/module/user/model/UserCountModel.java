/*
 * Holds the counts shown on the user's page, plus optional question info, and derives a single
 * unread total from them.
 */
package com.dalretec.doctor.module.user.model;

import com.dalretec.doctor.module.question.QuestionInfo;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 我的页面的统计模型类
 */
public class UserCountModel extends ObservableModel {

    private int messageCount;
    private int estimateCount;
    private int estateCount;
    /**
     * May be null; getUnreadMessageCount then counts only messageCount.
     */
    private QuestionInfo questionInfo;

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getEstimateCount() {
        return estimateCount;
    }

    public void setEstimateCount(int estimateCount) {
        this.estimateCount = estimateCount;
    }

    public int getEstateCount() {
        return estateCount;
    }

    public void setEstateCount(int estateCount) {
        this.estateCount = estateCount;
    }

    public QuestionInfo getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(QuestionInfo questionInfo) {
        this.questionInfo = questionInfo;
    }

    /**
     * 最终未读数=消息中心未读数+问诊未读数
     *
     */
    public int getUnreadMessageCount(){
        // Example: messageCount 3 and unReadMsgCount 2 give 5; with no question info the result is
        // just 3.
        int unreadCount=getMessageCount();
        if(getQuestionInfo()!=null){
            unreadCount=unreadCount+getQuestionInfo().unReadMsgCount;
        }
        return unreadCount;
    }
}
