/*
 * Fetches the count info for the customer and user ids currently held by UserManager and delivers
 * it to the callback the caller passes in.
 */
package com.dalretec.doctor.module.user;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.user.model.UserCountModel;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

/**
 * 请求用户中心统计信息，用于显示未读消息数
 */
public class UnreadCountRequest {

    public void requestUserCount(DataCallback2<UserCountModel> callback) {
        // No observeOn is applied here, so the callback runs on whatever thread the controller's
        // observable emits on.
        UserController.getUserCountInfo(UserManager.getInstance().getCustomerId(),
                UserManager.getInstance().getUserId(), UserCountModel.class).subscribe(callback);
    }

    public void load(DataCallback2<UserCountModel> callback) {
        requestUserCount(callback);
    }
}
