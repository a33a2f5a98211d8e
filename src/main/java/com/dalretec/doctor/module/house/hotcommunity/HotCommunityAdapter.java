/*
 * Shows hot-community rows from a list of UI models and hands each row holder the click listener
 * set on the adapter. Call setOnItemClickListener before any holder is created, because the
 * listener is copied into each holder only when that holder is made.
 */
package com.dalretec.doctor.module.house.hotcommunity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.hotcommunity.bean.HotCommunityUIModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class HotCommunityAdapter extends BaseRecyclerAdapter<HotCommunityUIModel> {

    private OnHotCommunityClickListener listener;

    public HotCommunityAdapter(Context context, List<HotCommunityUIModel> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each model, but onCreateViewHolder ignores it and builds the
        // same holder for every type.
        return dataList.get(position).adapterItemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotCommunityItemHolder commentHolder = new HotCommunityItemHolder(context, parent, R.layout.layout_hot_community_item);
        commentHolder.listener = listener;
        return commentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotCommunityItemHolder) {
            HotCommunityItemHolder itemHolder = (HotCommunityItemHolder) holder;
            // Every row except the last shows its bottom divider. For a list of 4, positions 0 to
            // 2 show it and position 3 hides it.
            itemHolder.setBottomLineVisible(position != dataList.size() - 1);
            itemHolder.bindData(dataList.get(position), position);
        }
    }

    public interface OnHotCommunityClickListener {
        void onItemClick(HotCommunityUIModel model);
    }

    public void setOnItemClickListener(OnHotCommunityClickListener listener) {
        this.listener = listener;
    }

}
