/*
 * Observable model shared by two screens: the profile screen reads targetUrl and unReadMsgCount,
 * and the ask screen binds content and hint.
 */
package com.dalretec.doctor.module.question;

import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.StringUtils;

/**
 * 问答信息：我的页面的问答入口（targetUrl、未读数），以及提问页正在编辑的问题（content、hint）
 */
public class QuestionInfo extends ObservableModel {

    public String targetUrl;
    public int unReadMsgCount;

    private String content;
    private String hint;

    @Override
    public boolean dataCanUse() {
        // UserActivity shows its question entry only when this is true, which means targetUrl is
        // non-empty.
        return !StringUtils.isEmpty(targetUrl);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
