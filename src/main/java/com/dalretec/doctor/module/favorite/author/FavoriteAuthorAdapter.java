/*
 * Shows followed authors with one FavoriteAuthorViewHolder per row, whatever the item view type.
 * The fragment registers an item-click listener and an attention listener here. Each new holder
 * copies both references when it is created, so holders made before a setter call keep the earlier
 * value.
 */
package com.dalretec.doctor.module.favorite.author;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.favorite.author.bean.FavoriteAuthorModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 收藏作者adapter
 */

public class FavoriteAuthorAdapter extends BaseRecyclerAdapter<FavoriteAuthorModel> {
    public FavoriteAuthorAdapter(Context context, List<FavoriteAuthorModel> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // Taken from adapterItemType, though onCreateViewHolder never reads viewType.
        return dataList.get(position).adapterItemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavoriteAuthorViewHolder viewHolder = new FavoriteAuthorViewHolder(context, parent, R.layout.item_favorite_author);
        viewHolder.itemClickListener2 = itemClickListener3;
        viewHolder.attentionListener = attentionListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FavoriteAuthorViewHolder) {
            FavoriteAuthorViewHolder viewHolder = (FavoriteAuthorViewHolder) holder;
            // Every row but the last shows its bottom line: with 3 authors, positions 0 and 1 show
            // it and position 2 hides it. This is set before bindData, which returns early for an
            // already bound model.
            viewHolder.setLineVisible(position != (dataList.size() - 1));
            viewHolder.bindData(dataList.get(position), position);
        }
    }


    private FavoriteAuthorAdapter.ItemClickListener itemClickListener3;
    private FavoriteAuthorAdapter.AttentionListener attentionListener;

    public void setItemClickListener(FavoriteAuthorAdapter.ItemClickListener itemClickListener) {
        itemClickListener3 = itemClickListener;
    }

    /**
     * Stores the AttentionListener that holders call when their follow-status view is tapped.
     */
    public void setOnItemClickListener(FavoriteAuthorAdapter.AttentionListener onItemClickListener) {
        this.attentionListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(FavoriteAuthorModel dataBean);
    }

    public interface AttentionListener {
        void onAttentionClick(FavoriteAuthorViewHolder holder);
    }
}
