/*
 * Adapts a list of AppointItemModel to a RecyclerView. Each new row is inflated from
 * item_appoint_list through data binding, and filling the row is left to AppointItemViewHolder.
 * The list is given to BaseRecyclerAdapter and read back through its dataList field.
 */
package com.dalretec.doctor.module.user.appoint;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemAppointListBinding;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class AppointListAdapter extends BaseRecyclerAdapter<AppointItemModel> {

    public AppointListAdapter(Context context, List<AppointItemModel> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so layout params are built against it.
        ItemAppointListBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_appoint_list, parent, false);
        return new AppointItemViewHolder(parent, binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof AppointItemViewHolder) {
            AppointItemViewHolder holder1 = (AppointItemViewHolder) holder;
            // position indexes dataList directly, so it must be within the list size.
            holder1.bindData(dataList.get(position), position);
        }
    }
}
