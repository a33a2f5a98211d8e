/*
 * List wrapper for the message center whose findList creates the list lazily, so callers can add
 * items directly and always get the same instance back.
 */
package com.dalretec.doctor.module.user.message.model;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 消息中心列表model
 *
 */
public class UserMessageListModel extends DRListModel<UserMessageModel> {

    private List<UserMessageModel> list;

    @Override
    public List<UserMessageModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
