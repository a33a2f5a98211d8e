/*
 * Adapter for the message list that gives every row a UserMessageViewHolder and hands it the model
 * at that position from the inherited dataList.
 */
package com.dalretec.doctor.module.user.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.module.user.message.model.UserMessageModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class UserMessageAdapter extends BaseRecyclerAdapter<UserMessageModel> {
    public UserMessageAdapter(Context mContext, List<UserMessageModel> data) {
        super(mContext, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder type and layout.
        return new UserMessageViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        UserMessageViewHolder messageViewHolder = (UserMessageViewHolder) holder;
        messageViewHolder.bindData(dataList.get(position), position);
    }
}
