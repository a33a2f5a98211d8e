/*
 * Plain data holder for one message-center entry: a title, a body and a read flag, each read and
 * written only through its own getter and setter, with no checks.
 */
package com.dalretec.doctor.module.user.message.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * @description: 消息中心的一条消息（本地生成）
 *
 */
public class UserMessageModel extends DRModel {

    private String title;
    private String message;
    /**
     * Starts false, so a new message counts as unread until setRead(true) is called.
     */
    private boolean read;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
