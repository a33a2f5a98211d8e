/*
 * Builds the message list locally instead of loading it from a server. Each first-page load yields
 * at most one entry, a prompt to bind a mobile number, and only while the current user has no
 * mobile number. Its read state comes from a SharedPreferences flag that UserMessageViewHolder
 * sets when the row is clicked.
 */
package com.dalretec.doctor.module.user.message;

import android.text.TextUtils;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.user.message.model.UserMessageListModel;
import com.dalretec.doctor.module.user.message.model.UserMessageModel;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.SPUtils;

import java.util.List;

/**
 * @description: 消息中心数据源
 *
 */
public class UserMessageDataSource extends BaseDataSource<UserMessageListModel, UserMessageModel> {
    @Override
    protected void onDataRefreshed(List<UserMessageModel> items, int operation) {

    }

    @Override
    protected void onDataAppended(List<UserMessageModel> items, int operation) {

    }

    @Override
    public void release() {

    }

    @Override
    protected void loadData(rx.Observer<UserMessageListModel> observable, boolean isLoadMore) {
        UserMessageListModel messageListModel = new UserMessageListModel();
        //未绑定手机号时添加提示消息
        if (!isLoadMore && TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {
            UserMessageModel mobileBindMessage = new UserMessageModel();
            mobileBindMessage.setTitle("手机号没有绑定");
            mobileBindMessage.setMessage("此账号尚未绑定手机号，请前往个人中心进行设置");
            mobileBindMessage.setRead(SPUtils.getInstance().getBoolean("key_user_message_read_mobile_bind_status", false));
            messageListModel.findList().add(mobileBindMessage);
        }

        // Emits exactly one onNext per call, with an empty list model when no message applies.
        observable.onNext(messageListModel);
    }

    @Override
    protected boolean loadCache(rx.Observer<UserMessageListModel> observable) {
        //总共只有一页消息
        return false;
    }
}
