/*
 * Turns a list of reply models into RecyclerView rows. Each row is inflated from a data-binding
 * layout and wrapped in a ManagerReplyViewHolder. That holder then receives the item at its
 * position. The list itself is kept by the base adapter as dataList.
 */
package com.dalretec.doctor.module.question;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemManagerReplyQuestionBinding;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ManagerReplyAdapter extends BaseRecyclerAdapter<SecondHouseManagerReplyModel.ReplyModel> {

    public ManagerReplyAdapter(Context context, List<SecondHouseManagerReplyModel.ReplyModel> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout params resolve.
        ItemManagerReplyQuestionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_manager_reply_question, parent, false);
        return new ManagerReplyViewHolder(parent, binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // viewType is ignored above, so every holder created here passes this check and gets its
        // item.
        if (holder instanceof ManagerReplyViewHolder)
            ((ManagerReplyViewHolder) holder).bindData(dataList.get(position), position);
    }
}
