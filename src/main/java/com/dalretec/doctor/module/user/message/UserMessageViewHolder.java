/*
 * Binds one message row: the title, the body, and an unread marker that is visible while the
 * model's read flag is false. Clicking the row opens BindMobileActivity and records the message as
 * read under the same SharedPreferences key that UserMessageDataSource reads, so the next load
 * builds the message as read.
 */
package com.dalretec.doctor.module.user.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.user.bind.BindMobileActivity;
import com.dalretec.doctor.module.user.message.model.UserMessageModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.SPUtils;

public class UserMessageViewHolder extends BaseViewHolder<UserMessageModel> {
    private TextView titleView;
    private TextView contentView;
    private View statusView;

    public UserMessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_user_message);
    }

    @Override
    public void initView2(View itemView) {
        // The casts assume item_user_message declares these ids as TextViews.
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        statusView = itemView.findViewById(R.id.tv_unread_status);
    }

    @Override
    public void bindData(UserMessageModel data, int position) {
        titleView.setText(data.getTitle());
        contentView.setText(data.getMessage());
        statusView.setVisibility(data.isRead() ? View.GONE : View.VISIBLE);
        // Each bind installs a new listener that replaces the old one, so a recycled holder does
        // not keep the previous row's action; every row's click leads to the bind screen.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                //跳转到绑定界面
                BindMobileActivity.launchActivity(context, true);
                //设置已读
                SPUtils.getInstance().putBoolean("key_user_message_read_mobile_bind_status", true);
                // Hides the marker at once instead of waiting for a reload.
                statusView.setVisibility(View.GONE);
            }
        });
    }
}
